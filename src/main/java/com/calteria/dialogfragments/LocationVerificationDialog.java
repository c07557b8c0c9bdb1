/*
 * Shows a dialog whose message, mpi and mpiType come from its arguments, with a not-now button and
 * a continue button. Each step is logged as an Analytics2 event in category NLS, tagged with mpi
 * and mpiType. The actionTaken flag is set on the creation, click and back paths and read in
 * onDismiss, where any dismissal that leaves it false is logged as CANCEL. Continue logs CONTINUE
 * and back logs BACK, and both set the flag so no CANCEL follows.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteria.user.R;
import com.calteria.utils.Analytics2;

public class LocationVerificationDialog extends BottomDialogFragment {
    public static final String TAG = "com.calteria.dialogfragments.LocationVerificationDialog";
    private String mpi;
    private String mpiType;
    private boolean actionTaken = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        keyListenMode = 9;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_CVV);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_verification_dialog, null);
        final TextView messageView = view.findViewById(R.id.message);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mpi = arguments.getString("mpi");
            mpiType = arguments.getString("mpiType");
            messageView.setText(arguments.getString("message"));
        } else {
            // With no arguments the dialog closes at once. Setting the flag first keeps onDismiss
            // from logging CANCEL, though the INIT event below still logs, with null mpi and
            // mpiType.
            actionTaken = true;
            dismissAllowingStateLoss();
        }
        Analytics2.log(new Analytics2.AnalyticsEvent("INIT").category("NLS").mpi(mpi).mpiType(mpiType));
        // Button clicks arrive through RxView click streams and go straight to the two handlers
        // below.
        com.jakewharton.rxbinding2.view.RxView.clicks(view.findViewById(R.id.not_now)).subscribe(this::onNotNowClicked);
        com.jakewharton.rxbinding2.view.RxView.clicks(view.findViewById(R.id.yes_run_task)).subscribe(this::onContinueClicked);
        return view;
    }


    private void onNotNowClicked(Object o) throws Exception {
        // Not now leaves the flag false, so the onDismiss that follows logs CANCEL for this
        // choice.
        actionTaken = false;
        dismissAllowingStateLoss();
    }

    private void onContinueClicked(Object o) throws Exception {
        Analytics2.log(new Analytics2.AnalyticsEvent("CONTINUE").category("NLS").mpi(mpi).mpiType(mpiType));
        actionTaken = true;
        dismissAllowingStateLoss();
    }


    @Override
    public final paymentflow.BackKeyAction onBackKeyPressed() {
        super.onBackKeyPressed();
        actionTaken = true;
        Analytics2.log(new Analytics2.AnalyticsEvent("BACK").category("NLS").mpi(mpi).mpiType(mpiType));
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!actionTaken) {
            Analytics2.log(new Analytics2.AnalyticsEvent("CANCEL").category("NLS").mpi(mpi).mpiType(mpiType));
        }
    }
}
