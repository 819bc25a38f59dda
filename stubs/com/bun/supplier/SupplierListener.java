// Stand-in for the MSA id SDK's listener, told when the ids are ready.
package com.bun.supplier;

public interface SupplierListener {
}
