/*
 * Decides from a stored config string whether to prompt for an app update and shows or dismisses
 * the prompt. showIfRequired is the entry point: it parses the config, limits how often an
 * optional prompt appears through counters in CalteriaPreferences, and adds the fragment under
 * FRAGMENT_TAG only while the app is in the foreground. A forced update makes the dialog
 * non-cancelable. In every case the back key and the Update button finish the host activity, and
 * Update then opens the store listing. The static instance field keeps the last created fragment
 * so that it can be dismissed once an update is no longer required.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calteria.activities.ChatApplication;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaPreferences;
import logging.AppLogger;

public class AppUpdateDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = AppUpdateDialogFragment.class.getCanonicalName();
    private static AppUpdateDialogFragment instance;
    private boolean dismissed = false;

    public static void showIfRequired(AppCompatActivity activity) {
        if (!BaseUrlProvider.updateCheckEnabled) {
            return;
        }

        String updateConfInfo = CalteriaPreferences.getInstance().getAppUpdateConfig();
        if (TextUtils.isEmpty(updateConfInfo)) {
            return;
        }
        // The config is underscore-separated: the first part says whether an update is required
        // and the second whether it is forced. For example, "true_false" gives an optional prompt,
        // "true_true" a forced one, and "true" alone an optional one.
        String[] parts = updateConfInfo.split("_");
        boolean updateRequired = false;
        boolean mustUpdate = false;
        if (parts.length > 0) {
            updateRequired = "true".equalsIgnoreCase(parts[0]);

            if (parts.length > 1)
                mustUpdate = "true".equalsIgnoreCase(parts[1]);
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        AppUpdateDialogFragment dialog = null;
        if (fragment != null) {
            dialog = (AppUpdateDialogFragment) fragment;
        }

        // When no update is required, only a prompt that is already visible through the static
        // instance is dismissed; otherwise nothing changes.
        if (!updateRequired) {
            if (dialog == null) {
                return;
            }

            if (instance != null && instance.isVisible()) {
                instance.getDialog().dismiss();
                instance = null;
                return;
            }
            return;
        }

        // Only optional prompts are counted. For example, with a max of 3 and a shown count of 2,
        // the prompt is shown and the count becomes 3; later calls return early. Forced prompts
        // ignore both the reminder setting and the cap.
        int shown = CalteriaPreferences.getInstance().getUpdateDialogShownCount();

        if (!mustUpdate) {
            if (!CalteriaPreferences.getInstance().isUpdateReminderEnabled()) {
                return;
            }

            int shownMax = CalteriaPreferences.getInstance().getUpdateDialogMaxShowCount();
            if (shown >= shownMax) {
                return;
            }
            CalteriaPreferences.getInstance().setUpdateDialogShownCount(shown + 1);
        }

        // A fragment found by tag is reused; only when none exists is a new one built, with the
        // message and the forced flag in its arguments.
        if (dialog == null) {
            Bundle args = new Bundle();
            args.putString("message", "We will need you to update to the newer version.");
            args.putBoolean("force_update", mustUpdate);
            instance = new AppUpdateDialogFragment();
            instance.setArguments(args);
            dialog = instance;
        }

        dialog.setCancelable(!mustUpdate);
        // The fragment is added only when its dialog is not already showing. An existing tagged
        // fragment that has a dialog is removed in the same transaction, so the tag is not added
        // twice. commitAllowingStateLoss lets the commit go through even after the activity state
        // was saved.
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            try {
                if (ChatApplication.inForeground) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    AppUpdateDialogFragment appUpdateDialogFragment =
                            (AppUpdateDialogFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
                    if (appUpdateDialogFragment != null && appUpdateDialogFragment.getDialog() != null) {
                        fragmentTransaction.remove(appUpdateDialogFragment);
                    }
                    // Cancelability is applied again from the fragment's own arguments; for a
                    // reused fragment these are the ones it was created with.
                    dialog.setCancelable(!dialog.getArguments().getBoolean("force_update"));
                    fragmentTransaction.add(dialog, FRAGMENT_TAG);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    AppLogger.log(FRAGMENT_TAG, "current activity  is not AppCompatActivity ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no attached activity there is no context for the builder, so no dialog is created.
        if (getActivity() == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        try {
            builder.setTitle("We have changed a Lot");
            builder.setMessage(getArguments().getString("message"));
            // Update finishes the current activity and then opens the app's store listing through
            // a market URI. If no app handles that URI, it opens the listing as a web page
            // instead.
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        final String appPackageName = getActivity().getPackageName();
                        try {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                }
            });

            // The listener returns true for every key, so the dialog consumes all key events; the
            // back key finishes the activity rather than just closing the dialog.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    return true;
                }
            });
        } catch (Exception  e) {
            e.printStackTrace();
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // super.onStart shows the dialog, and only then does the AlertDialog have its positive
        // button, so the colour is set after that call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }
}
