package org.lorvolin.jumpking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {
    private static View showOn(Activity activity) {
        Logo._lambda$show$1(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View logo = content.getChildAt(content.getChildCount() - 1);
        assertTrue(logo instanceof Logo);
        return logo;
    }

    @Test
    public void leavesAfterTwoSecondsShownOrATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View timed = showOn(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        timed.draw(canvas);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        timed.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(timed.getParent());

        View tapped = showOn(activity);
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(tapped.getParent());
    }
}
