package com.calteria.utils;

import android.content.Context;

/**
 * Shows the shared LoadingDialog over a screen: init with the screen, then show; hide from any
 * callback once the work is done.
 */
public abstract class LoaderHelper {

    private static LoadingDialog loadingDialog;

    /**
     * Only an Activity gets a dialog; with any other context show does nothing.
     */
    public static void init(Context context) {
        loadingDialog = LoadingDialog.getInstance(context);
    }

    public static void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing, so every path of a request may call it.
     */
    public static void hide() {
        LoadingDialog.dismiss();
        loadingDialog = null;
    }
}
