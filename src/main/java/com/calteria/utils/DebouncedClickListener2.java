/*
 * A click listener that passes a click on to onSafeClick, which subclasses override, only if more
 * than 1000 ms have passed since the last click it let through.
 */
package com.calteria.utils;

import android.view.View;

import logging.CrashlyticsLogger;

public abstract class DebouncedClickListener2 implements View.OnClickListener {

    public static final String TAG = "com.calteria.utils.u1";
    public long lastClickTime;

    public void onSafeClick(View v) {

    }

    @Override
    public void onClick(View v) {


        if (shouldBlockClick()) {
            return;
        }
        onSafeClick(v);


    }

    /**
     * Blocked clicks leave lastClickTime unchanged. For example, clicks at 5000, 5800 and 6100 ms
     * are passed, blocked and passed.
     */
    public boolean shouldBlockClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        if (timeDiff <= 1000) {
            CrashlyticsLogger.infoTagged(TAG, "Blocking Click because time diff between simultaneous click is " + timeDiff);
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
