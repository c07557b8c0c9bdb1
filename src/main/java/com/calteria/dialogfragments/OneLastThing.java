/*
 * Shows the one_last_thing layout in a dialog that closes itself after the number of seconds given
 * in the time argument. The Handler made in onCreateView must exist before onResume posts the
 * timed dismissal. onPause removes every pending callback, so each resume restarts the full
 * countdown rather than continuing it.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calteria.user.R;

public class OneLastThing extends BottomDialogFragment {
    public static final String TAG = "com.calteria.dialogfragments.OneLastThing";
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_CVV);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.one_last_thing, null);
        handler = new Handler();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setOnKeyListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // Arguments must be set. A missing time key reads as 0, so the dismissal is posted with no
        // delay, while a time of 5 gives 5000 ms.
        int time = arguments.getInt("time");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, time * 1000);
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private OneLastThingCallback listener;

    public interface OneLastThingCallback {

    }

}
