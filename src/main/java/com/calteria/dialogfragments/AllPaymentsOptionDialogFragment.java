/*
 * Shows a bottom sheet of payment options, built from the saved-card rows of SavedCardContract and
 * the allowed modes passed in the arguments, and turns the user's pick into a
 * PaymentSelector.select call with a mode key and a COD or ONLINE type. Picks arrive through
 * onResult as position codes. Some finish at once; others first open the add-card or Paytm
 * registration screen and finish in onActivityResult when it returns. In onAttach the host becomes
 * the target for relayed balance responses and for PaymentOptionsCallbacks, which hear of cancel
 * and close. setPaymentSelector must be called before selections arrive.
 */
package com.calteria.dialogfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.activities.AddADebitCreditCardActivity;
import com.calteria.activities.PaytmRegistrationActivity;
import com.calteria.adapters.PaymentOptionsAdapter;
import com.calteria.network.EspressoApi;
import com.calteria.pojo.PaymentModeObject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import logging.AppLogger;

import java.util.ArrayList;

import javax.inject.Inject;

import com.calteria.utils.AppPreferences;

import app.payment.PaymentHelper;

import paymentflow.PaymentOptionsCallbacks;
import paymentflow.PaymentSelector;

import contracts.SavedCardContract;

public class AllPaymentsOptionDialogFragment extends BottomDialogFragment implements PaymentHelper.PaymentResultCallback,
        PaymentHelper.PaymentErrorListener, HasAndroidInjector {
    /**
     * Log tag for this sheet, separate from the inherited TAG.
     */
    public static final String TAG2
            = "com.calteria.dialogfragments.AllPaymentsOptionDialogFragment";

    @Inject
    public EspressoApi espressoApi;

    @Inject
    public DispatchingAndroidInjector<Object> childInjector;

    public RecyclerView recyclerView;
    public PaymentOptionsAdapter adapter;
    /**
     * Holds an empty list until onCreateDialog replaces it with the list read from the arguments.
     */
    public ArrayList<PaymentModeObject> allowedPaymentModes = new ArrayList<>();
    public boolean paymentSelectionMode;
    public PaymentSelector paymentSelector;

    /**
     * Writes into the caller's own bundle. The selection-mode flag is set only when the bundle
     * lacks it, so an existing value wins: a bundle already holding true stays true even when
     * false is passed. The modes list always overwrites any earlier one.
     */
    public static AllPaymentsOptionDialogFragment newInstance(Bundle bundle, PaymentHelper.PaymentResultCallback listener,
            ArrayList<PaymentModeObject> modes, boolean paymentSelectionMode) {
        AllPaymentsOptionDialogFragment dialogFragment = new AllPaymentsOptionDialogFragment();
        if (!bundle.containsKey("isPaymentSelectionMode")) {
            bundle.putBoolean("isPaymentSelectionMode", paymentSelectionMode);
        }
        bundle.putSerializable("allowedPaymentMethods", modes);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Same as the four-argument form with selection mode false, which still yields to a flag
     * already in the bundle.
     */
    public static AllPaymentsOptionDialogFragment newInstance(Bundle bundle,
            PaymentHelper.PaymentResultCallback listener,
            ArrayList<PaymentModeObject> modes) {
        return newInstance(bundle, listener, modes, false);
    }

    public void setPaymentSelector(PaymentSelector mPaymentSelector) {
        this.paymentSelector = mPaymentSelector;
    }

    public PaymentHelper.PaymentResultCallback responseListener;
    public PaymentOptionsCallbacks callbacks;

    /**
     * The androidx Fragment calls this from onAttach(Context) when the host is an Activity, so the
     * host receives relayed balance responses if it implements the result callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PaymentHelper.PaymentResultCallback) {
            responseListener = (PaymentHelper.PaymentResultCallback) activity;
        }
    }

    @Override
    public void onResult(final int position, String identifier, Bundle bundle) {
        AppLogger.debug(TAG2, "selection : " + position + ", identifier " + identifier);

        // Code 99 closes the sheet and reports a close, not a cancel, to the host callbacks.
        if (position == 99) {
            dismiss();
            notifyClosed();
        }
        // Opens the add-card screen under request code 101; the sheet stays open until
        // onActivityResult handles the result.
        if (position == 1) {
            //its an add a card navigation;
            Intent intent = new Intent(getActivity(), AddADebitCreditCardActivity.class);
            intent.putExtra("EXTRA_PAYMENT_MODE", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        }
        // Codes 3 to 8 call the selector without a null check, so setPaymentSelector must have run
        // before these codes arrive.
        if (position == 4) {
            //go back and make this a cod screen;
            paymentSelector.select("cod", "COD");
            dismiss();
        }

        // For example identifier abc gives the key card_reference-abc, the same form used when a
        // newly added card returns in onActivityResult.
        if (position == 3) {
            //when card is selcted
            paymentSelector.select("card_reference-" + identifier, "ONLINE");
            dismiss();
        }

        if (position == 5) {
            paymentSelector.select("last_payment_simpl", "ONLINE");
            dismiss();
        }

        if (position == 7) {
            paymentSelector.select("last_payment_tez", "ONLINE");
            dismiss();
        }

        if (position == 8) {
            paymentSelector.select("last_payment_upi", "ONLINE");
            dismiss();
        }

        // Paytm is chosen directly only when a Paytm access token is stored; without one the
        // registration screen opens under request code 10008 and the token is checked again on
        // return.
        if (position == 6) {
            if (TextUtils.isEmpty(AppPreferences.getInstance().getPaytmAccessToken())) {
                Intent intent = new Intent(getActivity(), PaytmRegistrationActivity.class);
                intent.putExtra("is_paytm", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10008);
            } else {
                paymentSelector.select("last_payment_paytm", "ONLINE");
                dismiss();
            }

        }
    }

    /**
     * Cancelling the dialog reports onPaymentCancelled, distinct from the close reported for code
     * 99.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancel();
    }

    public final void notifyCancel() {
        if (callbacks != null) {
            callbacks.onPaymentCancelled();
        }
    }

    public final void notifyClosed() {
        if (callbacks != null) {
            callbacks.onPaymentClosed();
        }
    }

    /**
     * Injection runs before super.onAttach so the injected fields are set before the rest of
     * attach, including the onAttach(Activity) call made from super.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        if (context instanceof PaymentOptionsCallbacks) {
            callbacks = (PaymentOptionsCallbacks) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Value 1 is not above 1, so BottomDialogFragment.onStart installs no back key listener
        // for this sheet and back keeps the dialog's default cancel.
        keyListenMode = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_payment_options, null);
        builder.setView(view);

        // The saved-card cursor goes to the adapter along with this fragment as its listeners; the
        // adapter is released in onDestroy.
        Cursor data = getActivity().getContentResolver().query(SavedCardContract.CONTENT_URI,
                null, null, null, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.payment_options_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final Bundle arguments = getArguments();
        // Arguments must be set, as newInstance does; a fragment created any other way has null
        // arguments and fails here.
        paymentSelectionMode = arguments.getBoolean("isPaymentSelectionMode");
        allowedPaymentModes = (ArrayList<PaymentModeObject>) arguments.getSerializable("allowedPaymentMethods");
        adapter = new PaymentOptionsAdapter(getActivity(), arguments, data, this, this, PaymentHelper.hasCodMode
                (allowedPaymentModes), allowedPaymentModes, paymentSelectionMode, this);
        recyclerView.setAdapter(adapter);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only once onCreateDialog has run, so this relies on the dialog having
        // been built.
        adapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter each time the sheet returns to the foreground, for example after
        // the add-card screen closes.
        adapter.refresh();
    }

    @Override
    public void getResponse(double balance, int status, String message) {
        // Status 2 refreshes the options before the response goes on to the host listener, if any;
        // other statuses are only relayed.
        if (status == 2) {
            if (adapter != null)
                adapter.refresh();
        }
        if (responseListener != null) {
            responseListener.getResponse(balance, status, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 from the add-card screen carries the new card's reference; the sheet is
        // dismissed whether or not a card was added.
        if (requestCode == 101) {
            if (resultCode == 200) {
                String cardReference = data.getStringExtra("card_reference");
                AppLogger.debug(TAG2, "card - reference  " + cardReference);
                if (paymentSelector != null) {
                    paymentSelector.select("card_reference-" + cardReference, "ONLINE");
                }
                dismiss();
            } else {
                AppLogger.debug(TAG2, "unable to add a card;");
            }
            dismiss();
        }

        // Paytm registration counts as done only if an access token is now stored; otherwise the
        // sheet stays open and an error is logged.
        if (requestCode == 10008) {
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getPaytmAccessToken())) {
                paymentSelector.select("last_payment_paytm", "ONLINE");
                dismiss();
            } else AppLogger.error(TAG2, "Problem in PayuSelection");
        }

        // Request code 10004 applies the same token check with the Simpl token, and allows a null
        // selector.
        if (requestCode == 10004) {
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getSimplToken())) {
                if (paymentSelector != null) {
                    paymentSelector.select("last_payment_simpl", "ONLINE");
                }
                dismiss();
            } else AppLogger.error(TAG2, "Problem in PayuSelection");
        }

    }

    /**
     * Child fragments are injected from the injector Dagger supplies to this fragment.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return childInjector;
    }
}
