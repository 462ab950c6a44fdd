/*
 * Robolectric tests that drive the tracker through activity lifecycles, check that Guard rejects
 * the test application's signature, and check that the logo view removes itself after enough shown
 * time or a tap.
 */
package org.lorvolin.jumpking;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.avm.r7.ActivityTracker;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launchTracksActivitiesAndSessions() {
        var tracker = ActivityTracker.INSTANCE;
        var prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
        var settings = new JSONObject();
        var heard = new JSONObject[1];
        // Stores whatever the listener receives so the next assertion can prove b passes the same
        // object through.
        tracker.listener = s -> heard[0] = s;
        ActivityTracker.b("token", settings, prefs);
        assertSame(settings, heard[0]);
        var main = buildActivity(MainActivity.class).setup();
        assertTrue(tracker.foreground);
        assertEquals(MainActivity.class.getName(), tracker.current.name);
        var other = buildActivity(Activity.class).setup();
        assertEquals(MainActivity.class.getName(), tracker.previous.name);
        // With two started activities, stopping one keeps foreground true; only stopping the last
        // clears it and gives the session a nonzero end.
        main.pause().stop();
        assertTrue(tracker.foreground);
        other.pause().stop();
        assertFalse(tracker.foreground);
        assertNotEquals(0, tracker.session.end);
        // b's prefs receive the current session id under the key "session".
        assertEquals(tracker.session.id, prefs.getString("session", null));
        // After h, a newly started activity no longer sets foreground.
        tracker.h();
        buildActivity(Activity.class).setup();
        assertFalse(tracker.foreground);
    }

    @Test
    public void guardRefusesTheUnknownSignature() {
        assertThrows(SecurityException.class, () -> Guard.openLogo(RuntimeEnvironment.getApplication()));
    }

    /**
     * Calls Logo.lambda$show$1 directly with a blank 4x4 bitmap and returns the last child of the
     * content frame, which is the view it added.
     */
    private static View showLogo(Activity activity) {
        Logo.lambda$show$1(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void logoLeavesAfterTwoSecondsShownOrATap() {
        Activity activity = buildActivity(Activity.class).setup().get();
        View timed = showLogo(activity);
        // The view is drawn before and after three seconds pass; removal only shows after the main
        // looper idles, so the test idles it before checking.
        timed.draw(new Canvas());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        timed.draw(new Canvas());
        ShadowLooper.idleMainLooper();
        assertNull(timed.getParent());
        View tapped = showLogo(activity);
        // A single ACTION_UP removes the view without idling the looper.
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(tapped.getParent());
    }
}
