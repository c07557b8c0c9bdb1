/*
 * Sets how a window's layout treats the display cutout by writing the mode straight into the given
 * LayoutParams. That field exists only on Android API 28 and later.
 */
package com.calteria.useronboarding.fragments;

import android.view.WindowManager;

public abstract class WindowLayoutParamsUtils {
    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams layoutParams,
            int mode
    ) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
