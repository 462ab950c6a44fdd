/*
 * Receives activity lifecycle and component callbacks for the application, with nearly all
 * behaviour, including every callback and the setup of the shared INSTANCE, carried out by native
 * methods from the avm library. The static block loads that library and runs avClinit before any
 * member is used, and each constructor call runs avInit. The only Java bodies are b, f and h: b
 * stores token, settings and prefs on INSTANCE and then passes the settings to the listener
 * through f, and h unregisters both callback interfaces and clears initialized.
 */
package io.avm.r7;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONObject;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    // Assigned by the native class initializer.
    public static final ActivityTracker INSTANCE = null;
    
    public Handler handler;
    public HashSet activities;
    public WeakReference activityRef;
    public Application application;
    public Session session;
    public JSONObject settings;
    public SharedPreferences prefs;
    public String token;
    public String sessionId;
    public boolean foreground;
    public boolean enabled;
    public boolean initialized;
    public long startTime;
    public ActivityEntry current;
    public ActivityEntry previous;
    public SettingsListener listener;
    
    static {
        // The library must be loaded before avClinit runs, since avClinit and every other native
        // method here are bound from it.
        System.loadLibrary("avm");
        avClinit();
    }
    
    public ActivityTracker() {
        avInit();
    }
    
    private static native void avClinit();
    
    private native void avInit();
    
    /**
     * The three fields are written before f runs, so a listener sees the new settings object;
     * INSTANCE must already be assigned, or the first write throws NullPointerException.
     */
    public static void b(String token, JSONObject settings, SharedPreferences prefs) {
        INSTANCE.token = token;
        INSTANCE.settings = settings;
        INSTANCE.prefs = prefs;
        INSTANCE.f();
    }
    
    public final native void a(Activity p0);
    
    public final native void c();
    
    public final native void d(boolean p0);
    
    public final native void e();
    
    public final void f() {
        // With no listener set, the settings are only stored and no one is notified.
        if (listener != null) {
            listener.onSettings(settings);
        }
    }
    
    public final native void g();
    
    public final void h() {
        application.unregisterActivityLifecycleCallbacks(this);
        application.unregisterComponentCallbacks(this);
        // initialized is cleared only after both unregister calls have returned.
        initialized = false;
    }
    
    @Override
    public final native void onActivityCreated(Activity p0, Bundle p1);
    
    @Override
    public final native void onActivityDestroyed(Activity p0);
    
    @Override
    public final native void onActivityPaused(Activity p0);
    
    @Override
    public final native void onActivityResumed(Activity p0);
    
    @Override
    public final native void onActivitySaveInstanceState(Activity p0, Bundle p1);
    
    @Override
    public final native void onActivityStarted(Activity p0);
    
    @Override
    public final native void onActivityStopped(Activity p0);
    
    @Override
    public final native void onConfigurationChanged(Configuration p0);
    
    @Override
    public final native void onLowMemory();
}
