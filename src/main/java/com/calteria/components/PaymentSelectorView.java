/*
 * Shows the currently chosen payment mode as a title, subtitle and icon, and lets the user pick
 * another one from a dialog. The constructor inflates the layout, then bindViews finds the tagged
 * child views, wires the chevron through setEditable and draws the mode through refresh, which
 * only calls updateSelectedView. The displayed mode comes from AppPreferences and PaymentHelper,
 * not from fields of this view, so a redraw reflects whatever is stored at that moment.
 * setPaymentData stores the amount and raw payment map that buildPaymentModes turns into the
 * dialog's options. The listener must be set before the chevron is tapped, because
 * showPaymentDialog and onPaymentSelected call it directly.
 */
package com.calteria.components;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calteria.dialogfragments.AllPaymentsOptionDialogFragment;
import app.payment.PaymentHelper;
import com.jakewharton.rxbinding2.view.RxView;
import app.scheduler.MainScheduler;

import com.calteria.activities.ChatApplication;
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.PaymentModeObject;
import com.calteria.pojo.SimplCreditData;
import com.calteria.user.R;
import com.calteria.utils.CardUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.AppPreferences;
import com.google.gson.Gson;

import logging.CrashlyticsLogger;

import in.calteria.pillion.ridecharges.PaymentSelectorListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import contracts.SavedCardContract;

public class PaymentSelectorView extends BaseOFView {

    public static final String TAG = PaymentSelectorView.class.getName();
    /**
     * Starts true, so the bindViews call made during construction shows the chevron and subscribes
     * to its clicks.
     */
    public boolean editable = true;
    public ImageView iconView;
    public TextView titleView, subtitleView;
    /**
     * Read when the dialog opens and passed to buildPaymentModes, where it decides whether the
     * credit option fits; as a primitive it is boxed to a non-null Float there.
     */
    public float amount;
    public AllPaymentsOptionDialogFragment dialog;
    /**
     * Stays null until setPaymentData runs; in that case the get in buildPaymentModes throws, the
     * exception is caught, and only the credit step can add an option.
     */
    public TreeMap paymentData;
    /**
     * Holds the chevron click subscriptions; after clearSubscriptions disposes it, anything later
     * added to it is disposed at once by RxJava, so clicks stop for good.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public PaymentSelectorListener listener;

    public PaymentSelectorView(Context context) {
        this(context, null);
    }

    public PaymentSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The super call inflates the layout before bindViews runs, so the tagged children exist when
     * they are looked up.
     */
    public PaymentSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.o_f_payment_selector, context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * Callback handed to the dialog; the listener hears the choice first, then it is stored as the
     * last method, and refresh comes last so the redraw reads the newly stored value.
     */
    private void onPaymentSelected(String method, String onlineMode) {
        CrashlyticsLogger.verboseTagged(TAG, "Selected payment Method :" + method + ", isOnline " + onlineMode);
       listener.onPaymentSelection(method);
       AppPreferences.getInstance().setLastPaymentMethodUsed(method);
        refresh();
    }

    /**
     * The options are rebuilt from amount and paymentData on every click, so data set after the
     * last click is used; the context must be an AppCompatActivity or the cast throws.
     */
    private void showPaymentDialog(Unit unit) {
        listener.onPaymentSelectionClicked();
        Bundle arguments = new Bundle();
        dialog = AllPaymentsOptionDialogFragment.newInstance(arguments, null, buildPaymentModes(amount), true);
        dialog.setPaymentSelector(this::onPaymentSelected);
        final AppCompatActivity caller = (AppCompatActivity) getContext();
        dialog.show(caller.getSupportFragmentManager(), "dialog");
    }

    /**
     * Disposes every click subscription at once; calling it again is a no-op thanks to the
     * isDisposed check.
     */
    public void clearSubscriptions() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Accepts two shapes of paymentData. With {"data": [{"type":"CARD"}, {"x":1}]} the list branch
     * yields one CARD entry and then goes on to the credit step. With {"a": {"type":"UPI"}} "data"
     * is missing, get returns null, and the keyed branch returns UPI early. If an element of the
     * data list is not a Map, the outer catch stops the loop, keeps the entries gathered so far
     * and still runs the credit step.
     */
    public ArrayList buildPaymentModes(Float amount) {
        ArrayList oriPaymentModes = new ArrayList();
        try {
            Object rawPaymentModes = paymentData.get("data");
            if (rawPaymentModes instanceof ArrayList) {
                for (Object oriPaymentModeData : (ArrayList) rawPaymentModes) {
                    Map eachPaymentData = (Map) oriPaymentModeData;
                    if (eachPaymentData.containsKey("type")) {
                        PaymentModeObject obj = new PaymentModeObject();
                        obj.setPaymentMode(eachPaymentData.get("type").toString());
                        oriPaymentModes.add(obj);
                    }
                }
            } else {
                if (paymentData instanceof Map) {
                    Map paymentDataMap = this.paymentData;
                    for (Object key : paymentDataMap.keySet()) {
                        try {
                            // A key whose value is not a Map, such as a "data" entry that is not a
                            // list, fails only its own cast here and is skipped.
                            Map eachPaymentData = (Map) paymentDataMap.get(key);
                            PaymentModeObject obj = new PaymentModeObject();
                            if (eachPaymentData.containsKey("type")) {
                                obj.setPaymentMode(eachPaymentData.get("type").toString());
                                oriPaymentModes.add(obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // keyed payment data is returned without the Simpl option
                return oriPaymentModes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // The credit option is added only while its configured visibility is not "NONE". With
            // a stored limit of 500, an amount of 320 adds it with 500 and an amount of 600 leaves
            // it out. With no stored token it is added with a null amount. A token whose amount is
            // null matches neither branch, so nothing is added.
            if (!"NONE".equals(CalteriaUtils.getSimplVisibilityStatus())) {
                SimplCreditData simplCreditData = null;
                String simpleDataString = AppPreferences.getInstance().getSimplToken();
                if(simpleDataString != null) {
                    simplCreditData
                        = new Gson().fromJson(simpleDataString, SimplCreditData.class);
                }
                if (simplCreditData != null && simplCreditData.getAmount() != null && (amount == null || amount.doubleValue() <= simplCreditData.getAmount())) {
                    PaymentModeObject obj = new PaymentModeObject();
                    obj.setPaymentMode("SIMPL");
                    obj.setSuccess_message("");
                    obj.setAmount(simplCreditData.getAmount());
                    obj.setVisibility_status("VISIBLE");
                    oriPaymentModes.add(obj);
                } else if (simplCreditData == null) {
                    PaymentModeObject obj = new PaymentModeObject();
                    obj.setPaymentMode("SIMPL");
                    obj.setSuccess_message("");
                    obj.setAmount(null);
                    obj.setVisibility_status("VISIBLE");
                    oriPaymentModes.add(obj);
                }
            }
        return oriPaymentModes;
    }

    /**
     * Lookups go by tag strings from resources, so the layout's tags must match them; a missing
     * title view throws with a message naming the tag.
     */
    public final void bindViews() {
        titleView = (TextView) this.findViewWithTag(getResources().getString(R.string.payment_title));
        if (titleView == null) {
            throw new NullPointerException("There must be a Text view with " + getResources().getString(R.string.payment_title) + "tag");
        }
        subtitleView = (TextView) this.findViewWithTag(getResources().getString(R.string.payment_description));
        if (titleView == null) {
            throw new NullPointerException("There must be a Text view with " + getResources().getString(R.string.payment_description) + "tag");
        }
        iconView = (ImageView) this.findViewWithTag(getResources().getString(R.string.payment_icon));
        if (titleView == null) {
            throw new NullPointerException("There must be a ImageView with " + getResources().getString(R.string.payment_icon) + "tag");
        }
        // Runs after the views are bound because setEditable and refresh both touch them.
        setEditable(editable);
        refresh();
    }

    /**
     * Maps the same mode code that updateSelectedView uses to a short label, and any code not
     * listed gives "Cash". As a side effect it makes the subtitle visible.
     */
    public String getCurrentPaymentMode() {
        String subtitle = "";
        final AppPreferences manager = AppPreferences.getInstance();
        SimplCreditData simplCreditData = null;
        String simpleDataString = AppPreferences.getInstance().getSimplToken();
        if(simpleDataString != null) {
            simplCreditData
                = new Gson().fromJson(simpleDataString, SimplCreditData.class);
        }
        subtitleView.setVisibility(VISIBLE);
        final int paymentMode = PaymentHelper.getPaymentModeCode(manager, 0.0, simplCreditData != null ? simplCreditData.getAmount() : null);
        switch (paymentMode) {
            default:
                subtitle = "Cash";
                break;

            case 3:
                subtitle = "Card";
                break;
            case 7:
            case 8:
                subtitle = "PayTm";
                break;
            case 9:
                subtitle = "GooglePay";
                break;
            case 10:
                subtitle = "Upi";
                break;
            case 6:
                subtitle = "Simpl";
                break;
        }
        return subtitle;
    }

    /**
     * Only "COD" or "none_method", in any letter case, count as cash; every other stored value
     * gives "ONLINE". The stored value must not be null, or equalsIgnoreCase throws.
     */
    public String getSelectedPaymentMethod() {
        String method = AppPreferences.getInstance().getLastPaymentMethodUsed();
        boolean available = method.equalsIgnoreCase("COD") || method.equalsIgnoreCase("none_method");
        return available ? "COD" : "ONLINE";
    }

    /**
     * The values are only stored; refresh redraws from preferences and does not read them.
     */
    public void setPaymentData(Float amount, TreeMap data) {
        this.amount = amount;
        paymentData = data;
        refresh();
    }

    /**
     * The subtitle is made visible first, and each branch that has no subtitle hides it again.
     */
    public void updateSelectedView() {
        final AppPreferences manager = AppPreferences.getInstance();
        SimplCreditData simplCreditData = null;
        String simpleDataString = AppPreferences.getInstance().getSimplToken();
        if(simpleDataString != null) {
            simplCreditData
                = new Gson().fromJson(simpleDataString, SimplCreditData.class);
        }
        subtitleView.setVisibility(VISIBLE);
        final int paymentMode = PaymentHelper.getPaymentModeCode(manager, 0.0, simplCreditData != null ? simplCreditData.getAmount() : null);
        switch (paymentMode) {
            default:
                titleView.setText("Cash");
                subtitleView.setVisibility(GONE);
                iconView.setImageResource(R.drawable.ic_rupees);
                break;
            case 3:
                subtitleView.setVisibility(GONE);
                String cardReference = PaymentHelper.getCardReference(manager);
                // If no saved card matches the reference, the title and icon keep whatever the
                // previous draw left there.
                Cursor query = ChatApplication.getInstance().getContentResolver().query(SavedCardContract.CONTENT_URI,
                        new String[]{"last_four_digit", "name_on_card", "card_brand"}, "card_reference=?", new String[]{cardReference}, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        String cardNum = query.getString(0);
                        // Keeps the last four characters: "4111222233334444" (length 16) gives
                        // substring(12) = "4444", while "123" is kept whole.
                        String lastFourDigit = cardNum.substring(cardNum.length() > 4 ? cardNum.length() - 4 : 0);
                        titleView.setText(String.format(this.getContext().getString(R.string.for_card_ending_with), lastFourDigit));
                        iconView.setImageResource(CardUtils.getCardIconRes(query.getString(2)));
                    }
                    query.close();
                }
                break;
            case 6:
                    if (!"NONE".equals(CalteriaUtils.getSimplVisibilityStatus())) {
                        titleView.setText("Simpl");
                        SimplCreditData simplCreditData1 = null;
                        String simpleDataString1 = AppPreferences.getInstance().getSimplToken();
                        if(simpleDataString1 != null) {
                            simplCreditData1
                                = new Gson().fromJson(simpleDataString1, SimplCreditData.class);
                        }
                        // A known limit is shown as its integer part, so 499.75 is shown as
                        // "Available Credit ₹499". Without a limit, the title changes and the
                        // subtitle is hidden.
                        if (simplCreditData1 != null && simplCreditData1.getAmount() != null) {
                            subtitleView.setText("Available Credit ₹" + simplCreditData1.getAmount().intValue());
                        } else {
                            titleView.setText("Pay in a Click - Simpl");
                            subtitleView.setVisibility(GONE);
                        }
                        iconView.setImageResource(R.drawable.ic_simpl);
                        break;

                    } else {
                        CrashlyticsLogger.verboseTagged(TAG, "Last Method is Simpl and now disabled from config.");
                    }
                    // with Simpl disabled the Paytm wallet is shown instead
            case 7:
            case 8:
                titleView.setText("PayTM Wallet");
                // onStart shows the balance cached in preferences straight away; getResponse saves
                // the fresh balance and updates the view.
                PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {
                    @Override
                    public void onStart() {
                        AppPreferences manager = AppPreferences.getInstance();
                        String amount = PaytmPaymentHelper.formatAmount(PaytmPaymentHelper.getApiStatus(), PaytmPaymentHelper.getAmountFromPreferences(manager));
                        subtitleView.setText(amount);
                    }

                    @Override
                    public void getResponse(Double amount, String status) {
                        PaytmPaymentHelper.saveBalance(amount.toString(), status);
                        // Skips the update if a later redraw has switched the view to another mode
                        // before the balance arrived.
                        if (!"PayTM Wallet".contentEquals(titleView.getText()))
                            return;
                        // Only the STATUS_NONE status gets the "Balance — " prefix.
                        if (PaytmPaymentHelper.STATUS_NONE.equals(status))
                            subtitleView.setText("Balance — " + PaytmPaymentHelper.formatAmount(status, amount.toString()));
                        else
                            subtitleView.setText(PaytmPaymentHelper.formatAmount(status, amount.toString()));
                    }
                });
                iconView.setImageResource(R.drawable.ic_paytm);
                break;
            case 9:
                titleView.setText("Google Pay");
                subtitleView.setVisibility(GONE);
                iconView.setImageResource(R.drawable.ic_google_pay);
                break;
            case 10:
                titleView.setText("UPI");
                subtitleView.setVisibility(GONE);
                iconView.setImageResource(R.drawable.ic_upi);
                break;

        }
    }

    /**
     * Each call with true adds one more click subscription to disposables, so calling it
     * repeatedly stacks subscriptions.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        final View chevron = this.findViewWithTag(getResources().getString(R.string.payment_chevron));
        if (titleView == null) {
            throw new NullPointerException("There must be a ImageView with " + getResources().getString(R.string.payment_chevron) + "tag");
        }
        if (editable) {
            chevron.setVisibility(VISIBLE);
            // debounce emits only after 400 ms with no further taps, so a quick burst opens one
            // dialog; debounce delivers on a computation thread, so observeOn brings the dialog
            // code back to the main thread.
            disposables.add(RxView.clicks(chevron).debounce(400, TimeUnit.MILLISECONDS).observeOn(MainScheduler.mainSchedulerInstance())
                    .subscribe(unit -> showPaymentDialog((Unit) unit)));
        } else {
            chevron.setVisibility(GONE);
            // Clearing the click listener replaces the listener RxView installed, so existing
            // subscriptions stop getting taps.
            chevron.setOnClickListener(null);
        }
    }

    public void refresh() {
        updateSelectedView();
    }

    public void setPaymentSelectorListener(PaymentSelectorListener listener){
        this.listener =listener;
    }
}
