/*
 * Shows one shared progress dialog, kept in static fields with the context it was built for.
 * getInstance builds a new instance when the saved context is null or differs by reference, and
 * the constructor dismisses any dialog still showing before building one. dismiss clears the saved
 * context, so the next getInstance builds a fresh dialog.
 */
package com.calteria.utils;

import com.calteria.user.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import logging.CrashlyticsLogger;

public class LoadingDialog {

        public static LoadingDialog instance;

        public static Dialog dialog;

    public static Context context;

    /**
     * Builds a dialog only for an Activity context; for any other context the static dialog stays
     * as it was.
     */
    public LoadingDialog(Context context) {
        try {
            if (context instanceof Activity) {
                // Checks the dialog left by the previous instance, so only one is ever on screen.
                if (isShowing())
                    dialog.dismiss();
                dialog = new Dialog(context,
                        R.style.CustomProgressDialogStyle);
                View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout,
                        null, false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                // White background at alpha 200 of 255, leaving the screen behind faintly visible.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.argb(200, 255, 255, 255))); // ARGB Values
            }
        } catch (Exception e) {
            CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
        }
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            context = null;
        } catch (Exception e) {
            CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
        }
    }

    public static LoadingDialog getInstance(Context context) {
        // Compares by reference, so any other context object rebuilds the dialog.
        if (instance == null || LoadingDialog.context == null || LoadingDialog.context != context) {
            LoadingDialog.context = context;
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public Boolean isShowing() {
        try {
            return dialog != null && dialog.isShowing();
        } catch (Exception e) {
            CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Does nothing when no dialog was built.
     */
    public void show() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
        }
    }
}
