package com.calteria.utils;

import android.content.Context;
import android.view.View;

/**
 * Small view helpers of the chat bubble, the contact lists and the interstitial overlay.
 */
public abstract class CountFormatter {

    /**
     * Counts above this show as "99+" so the badge keeps its size.
     */
    private static final int MAX_SHOWN_COUNT = 99;

    /**
     * For example 7 gives "7" and 120 gives "99+".
     */
    public static String formatCount(int count) {
        if (count > MAX_SHOWN_COUNT) {
            return MAX_SHOWN_COUNT + "+";
        }
        return String.valueOf(count);
    }

    /**
     * Closes the soft keyboard that may still be open for the dismissed overlay's screen.
     */
    public static void handleDismiss(Context context) {
        View focusView = ViewUtils.getCurrentFocusView(context);
        if (focusView != null) {
            ViewUtils.hideKeyboard(focusView);
        }
    }

    /**
     * A colour of 0 (none given) leaves the view's own background.
     */
    public static void applyBackground(View view, int color) {
        if (view != null && color != 0) {
            view.setBackgroundColor(color);
        }
    }
}
