/*
 * Shows a full-screen image over an activity once per process, then removes it after about two
 * seconds on screen or on the first tap. show starts a thread that gets image bytes from
 * Guard.openLogo, decodes them and adds the view as content through runOnUiThread; a
 * SecurityException there means nothing is shown. While the view is attached, onDraw keeps
 * requesting frames and sums the time between consecutive draws, and focus and visibility changes
 * break that chain so hidden periods are not counted.
 */
package org.lorvolin.jumpking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class Logo extends ImageView implements Runnable {
    /**
     * Set before the thread starts, so a refused or failed load is never retried in this process.
     */
    private static boolean shown;
    private Bitmap bitmap;
    private boolean finished;
    private boolean drawn;
    private long lastNs;
    private long frames;
    private long visibleNs;
    
    private Logo(final Activity activity, final Bitmap bitmap) {
        super(activity);
        avInit(activity, bitmap);
    }
    
    private void avInit(Activity activity, Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }
    
    private void finish() {
        // finished prevents a second removal, and after removal getParent is no longer a
        // ViewGroup, so nothing is removed again.
        if (!finished && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        finished = true;
    }
    
    static void lambda$show$0(Activity activity, WeakReference reference) {
        try {
            final byte[] bytes = Guard.openLogo(activity);
            final Activity target = (Activity) reference.get();
            // A null target means the activity was collected during loading, so the bitmap is
            // dropped.
            if (target != null) {
                target.runOnUiThread(new Logo$0(target, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
            }
        } catch (SecurityException refused) {
            // The guard refused: no logo.
        }
    }
    
    static void lambda$show$1(Activity activity, Bitmap bitmap) {
        activity.addContentView(new Logo(activity, bitmap), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    public static void show(Activity activity) {
        if (!shown) {
            shown = true;
            new Thread(new Logo$1(activity, new WeakReference(activity))).start();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        finished = true;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final long now = SystemClock.elapsedRealtimeNanos();
        // Only a second or later draw in an unbroken chain adds time. At 60 frames a second each
        // draw adds about 16.7 ms, so roughly 120 frames reach two seconds and run is then posted.
        if (drawn) {
            visibleNs += now - lastNs;
        }
        drawn = true;
        lastNs = now;
        frames++;
        if (visibleNs < 2_000_000_000L) {
            postInvalidateOnAnimation();
        } else {
            post(this);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true consumes every touch, so views beneath the logo receive none while it is
        // shown.
        return true;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Resetting drawn makes the next onDraw start a new chain instead of counting the
        // unfocused gap as visible time.
        drawn = false;
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        drawn = false;
    }
    
    @Override
    public boolean performClick() {
        super.performClick();
        finish();
        return true;
    }
    
    @Override
    public void run() {
        finish();
    }
}
