/*
 * Runnable that carries an activity and a decoded bitmap from the loading thread to the UI thread,
 * where run hands both to Logo.lambda$show$1 to add the logo view.
 */
package org.lorvolin.jumpking;

import android.app.Activity;
import android.graphics.Bitmap;

import com.android.tools.r8.annotations.LambdaMethod;

@LambdaMethod(holder = "Lorg/lorvolin/jumpking/Logo;", method = "lambda$show$1", proto = "(Landroid/app/Activity;Landroid/graphics/Bitmap;)V")
public final class Logo$0 implements Runnable {
    public Activity f$0;
    public Bitmap f$1;
    
    public Logo$0(final Activity activity, final Bitmap bitmap) {
        avInit(activity, bitmap);
    }
    
    private void avInit(Activity activity, Bitmap bitmap) {
        f$0 = activity;
        f$1 = bitmap;
    }
    
    @Override
    public final void run() {
        // Runs on the UI thread because it is posted through runOnUiThread, and changes to the
        // view hierarchy must be made there.
        Logo.lambda$show$1(f$0, f$1);
    }
}
