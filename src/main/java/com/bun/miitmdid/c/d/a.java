/*
 * Implements InnerIdSupplier with every overriding method declared native, so the id getters,
 * support check, listener registration and shutdown all run in native code. Java only keeps the
 * Context passed to the constructor.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

/**
 * Id supplier implemented in native code; the class, field and method names are bound by the native library.
 */
public class a implements InnerIdSupplier {

    private SupplierListener f;
    /**
     * Java never writes these fields after their initializers, so any change from false or the
     * empty strings happens in native code.
     */
    private boolean e = false;

    private String b = "";
    private String c = "";
    private String d = "";

    private Context a;

    public a(Context context) {
        this.a = context;
    }

    static native Context access$9900(a p0);

    static native String access$10000(a p0, String p1);

    private native void b();

    static native void access$10100(a p0);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();

}
