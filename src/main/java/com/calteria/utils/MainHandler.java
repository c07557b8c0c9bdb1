package com.calteria.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper, so posted work runs on the UI thread whichever thread made it.
 */
public class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
