package org.lorvolin.jumpking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Because the view is itself a Runnable, it can be posted to a Handler as a task.
 */
public final class Logo extends ImageView implements Runnable {
    /**
     * Static, so one flag is shared by every Logo in the process, not kept per view.
     */
    private static boolean shown;
    private Bitmap bitmap;
    private boolean finished;
    private boolean drawn;
    private long lastNs;
    private long frames;
    private long visibleNs;
    
    /**
     * Private: only code inside this class can create a Logo.
     */
    private Logo(final Activity activity, final Bitmap bitmap) {
        super(activity);
        avInit(activity, bitmap);
    }
    
    private native void avInit(Activity p0, Bitmap p1);
    
    private native void finish();
    
    static native void _lambda$show$0(Activity p0, WeakReference p1);
    
    static native void _lambda$show$1(Activity p0, Bitmap p1);
    
    public static native void show(Activity p0);
    
    @Override
    protected native void onDetachedFromWindow();
    
    @Override
    protected native void onDraw(Canvas p0);
    
    @Override
    public native boolean onTouchEvent(MotionEvent p0);
    
    @Override
    public native void onWindowFocusChanged(boolean p0);
    
    @Override
    protected native void onWindowVisibilityChanged(int p0);
    
    @Override
    public native boolean performClick();
    
    @Override
    public native void run();
}
