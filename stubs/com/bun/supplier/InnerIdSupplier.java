// Stand-in for the MSA id SDK's id supplier interface.
package com.bun.supplier;

public interface InnerIdSupplier {
    void a(SupplierListener listener);

    boolean a();

    String getAAID();

    String getOAID();

    String getUDID();

    String getVAID();

    boolean isSupported();

    void shutDown();
}
