/*
 * Activity that, on creation, first passes itself to ActivityTracker.INSTANCE.a and then shows the
 * logo over itself.
 */
package org.lorvolin.jumpking;

import android.app.Activity;
import android.os.Bundle;

import io.avm.r7.ActivityTracker;

public final class MainActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.a(this);
        Logo.show(this);
    }
}
