/*
 * Shows a themed two-button confirmation dialog and reports the choice through ConfirmListener,
 * passing true for the positive button and false for the negative one.
 */
package com.calteria.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calteria.R;

public abstract class AlertDialogHelper {
    /**
     * Only the two buttons call the listener; closing the dialog with back or an outside tap
     * dismisses it without any callback, so callers must not wait on one.
     */
    public static void showConfirmDialog(final Activity context, final String positiveLabel, final String negativeLabel, final String title, final String description, final ConfirmListener listener) {
        new AlertDialog.Builder(context, R.style.AppTheme_AlertDialogStyle)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The dialog is dismissed before the listener runs, so it is already
                        // closing when the caller reacts.
                        dialog.dismiss();
                        listener.onConfirm(true);
                    }
                })
                .setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        listener.onConfirm(false);
                    }
                }).create().show();
    }

    public interface ConfirmListener {
        void onConfirm(boolean accepted);
    }
}
