/*
 * Groups static constants and static native methods, all bound from the avm library, with no Java
 * bodies. The static block loads that library and runs avClinit, which must happen before any
 * constant here is read, since none of them is set in Java.
 */
package io.avm.r7;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import org.json.JSONObject;

public final class Router {
    // Assigned by the native class initializer.
    public static final String PREF_KEY = null;
    public static final String SCHEME = null;
    public static final String HOST = null;
    public static final Handler mainHandler = null;
    
    static {
        System.loadLibrary("avm");
        avClinit();
    }
    
    public static native String a(String p0);
    
    private static native void avClinit();
    
    public static native void b();
    
    private static native String c(String p0);
    
    public static native void d(JSONObject p0, String p1, int p2);
    
    public static native JSONObject e(String p0);
    
    public static native Uri f(String p0);
    
    public static native void g(Activity p0);
    
    public static native void h(JSONObject p0, String p1);
    
    public static native JSONObject i(String p0, String p1);
    
    public static native void v(JSONObject p0, String p1, int p2);
}
