/*
 * Holds native checks that Logo reaches through openLogo on a background thread, where a
 * SecurityException is taken as a refusal and nothing is shown. Every method is native and is
 * bound once the static block loads the avm library.
 */
package org.lorvolin.jumpking;

import android.content.Context;

public final class Guard {
    // Assigned by the native class initializer.
    private static final byte[] EXPECTED = null;
    /**
     * Being volatile, a value written on one thread is seen by the others without locking.
     */
    private static volatile byte[] trusted;
    
    static {
        System.loadLibrary("avm");
        avClinit();
    }
    
    private static native boolean admit(byte[] p0);
    
    private static native void avClinit();
    
    static native byte[] decode(byte[] p0);
    
    private static native byte[] hex(String p0);
    
    private static native byte[] logoKey(byte[] p0);
    
    public static native byte[] openLogo(Context p0);
    
    public static native void require(Context p0);
}
