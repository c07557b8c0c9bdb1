/*
 * Base for the payment dialogs. When the dialog starts it pins the window to the bottom of the
 * screen at full width and content height with a 0.6 dim. Only for subclasses that set
 * keyListenMode above 1, it installs a back key handler that calls onBackKeyPressed, cancels the
 * dialog and records a timestamp.
 */
package com.calteria.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import logging.AppLogger;

import java.util.Calendar;

import com.calteria.utils.BaseUrlProvider;

import paymentflow.BackKeyAction;

public class BottomDialogFragment extends DialogFragment {
    public static String TAG = "com.calteria.dialogfragments.BottomDialogFragment";

    /**
     * The default of -1 leaves back handling to the dialog's own behaviour.
     */
    public int keyListenMode = -1;

    /**
     * Hook called on back release before the cancel; the default does nothing, and the listener
     * does not read the returned value.
     */
    public BackKeyAction onBackKeyPressed() {
        return null;
    }

    /**
     * Overridable source of the time that recordTimestamp stores.
     */
    public Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            AppLogger.error(TAG, "Dialog is null somehow");
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.6f;

        //here we set layout params
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);

        if (keyListenMode > 1) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the release of the back key counts. A release the system marked as
                    // canceled still calls the hook but does not cancel the dialog or consume the
                    // event.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        onBackKeyPressed();
                    }

                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event
                            .isCanceled()) {
                        dialog.cancel();
                        recordTimestamp();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void recordTimestamp() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseUrlProvider.KEY_TIMESTAMP, getCurrentCalendar());
    }
}
