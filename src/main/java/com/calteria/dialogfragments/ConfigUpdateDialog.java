/*
 * Shows a non-cancelable progress dialog while a fresh app configuration is fetched, with a
 * spinning runner image as feedback. The dialog is built in onCreateDialog, and onActivityCreated
 * then starts loadConfig. A successful response clears the stored preferences, clears the
 * pending-update flag and dismisses the dialog. A null response opens a retry alert that loops
 * back into loadConfig. A background thread and the UI share the stopped flag: onDismiss sets it,
 * and so does the thread itself once no activity is attached.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calteria.utils.ConnectivityUtils;
import com.calteria.user.R;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import com.calteria.pojo.userconfig.ConfigResponse;
import logging.AppLogger;

public class ConfigUpdateDialog extends BottomDialogFragment {

    public static final String TAG = ConfigUpdateDialog.class.getName();

    /**
     * Indeterminate bar whose drawable is tinted yellow once the view is inflated.
     */
    private ProgressBar progressBar;
    /**
     * Turned 10 degrees backward about every 50 ms by the animation thread, always on the UI
     * thread.
     */
    ImageView runnerImage;
    /**
     * Ends the animation loop; it is set by onDismiss or by the thread itself when the fragment
     * has no activity.
     */
    boolean stopped = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before the dialog is built so the base dialog fragment sees the mode from the start.
        keyListenMode = 5;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_NoTitle_SyncDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.config_update_dialog_fragment, null);
        builder.setView(v);
        progressBar = v.findViewById(R.id.sync_progress_bar);
        runnerImage = v.findViewById(R.id.runner_image);
        // Spins the runner image until the dialog is dismissed or detached
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    while (!stopped) {
                        // About 20 updates a second; at 10 degrees per tick the image turns once
                        // in roughly 1.8 seconds.
                        Thread.sleep(50);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    if (runnerImage != null)
                                        runnerImage.setRotation((runnerImage.getRotation() - 10) % 360);
                                }
                            });
                        } else {
                            // With no activity there is no UI thread to post to, so the loop ends
                            // for good.
                            stopped = true;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The user can't back out while the fetch is running; only a successful response or the
        // retry alert closes this stage.
        setCancelable(false);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.sync_color_yellow), PorterDuff.Mode.SRC_IN);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadConfig();
    }

    void loadConfig(){
        CalteriaUtils.fetchConfig(4, new CalteriaUtils.ConfigCallback() {
            @Override
            public void onConfigReceived(ConfigResponse configResponse) {
                if(configResponse != null) {
                    // The old stored preferences are wiped only after a non-null response has
                    // arrived, so a failed fetch leaves them as they were.
                    CalteriaPreferences.clear();
                    CalteriaPreferences.setConfigUpdatePending(false);
                    dismissAllowingStateLoss();
                }else{
                    if (getActivity() == null) {
                        // The fragment is detached, so there is no window that could show the
                        // retry alert.
                        return;
                    }
                    AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                            .setTitle("")
                            .setMessage("Unable to get new app configuration.")
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry re-fetches only when a connection is reported; otherwise the alert is shown again.
                                    if(ConnectivityUtils.isConnected(getActivity())){
                                        loadConfig();
                                    } else {
                                        onConfigReceived(null);
                                    }
                                }
                            })
                            .create();
                    // The alert has only a retry button and can't be canceled, so the user stays
                    // on this screen until a fetch succeeds.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Setting stopped after the base dismiss lets the animation thread end on its next loop
        // check.
        super.onDismiss(dialog);
        stopped = true;
        AppLogger.log(TAG, "this is onDismiss method");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Clearing the key listener removes any handler the base class may have set up through
            // keyListenMode.
            getDialog().setOnKeyListener(null);
        }
    }
}
