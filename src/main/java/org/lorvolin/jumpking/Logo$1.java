/*
 * Runnable used as the body of the thread that Logo.show starts. run passes the activity and a
 * weak reference to it to Logo.lambda$show$0, which loads the logo bytes and posts the view only
 * if the referenced activity is still alive.
 */
package org.lorvolin.jumpking;

import android.app.Activity;

import com.android.tools.r8.annotations.LambdaMethod;

import java.lang.ref.WeakReference;

@LambdaMethod(holder = "Lorg/lorvolin/jumpking/Logo;", method = "lambda$show$0", proto = "(Landroid/app/Activity;Ljava/lang/ref/WeakReference;)V")
public final class Logo$1 implements Runnable {
    public Activity f$0;
    public WeakReference f$1;
    
    public Logo$1(final Activity activity, final WeakReference reference) {
        avInit(activity, reference);
    }
    
    private void avInit(Activity activity, WeakReference reference) {
        f$0 = activity;
        f$1 = reference;
    }
    
    @Override
    public final void run() {
        Logo.lambda$show$0(f$0, f$1);
    }
}
