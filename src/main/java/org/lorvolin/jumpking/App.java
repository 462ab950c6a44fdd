package org.lorvolin.jumpking;

import android.app.Application;

public final class App extends Application {
    static {
        System.loadLibrary("avm");
    }
}
