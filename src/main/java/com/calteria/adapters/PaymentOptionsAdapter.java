/*
 * Builds a RecyclerView list of payment choices and routes a tap on each row to the matching
 * payment flow. Each saved card in the cursor gets a row, followed by optional and fixed method
 * rows. buildItems fills items with view-type integers, which getItemViewType hands back,
 * onCreateViewHolder maps to a holder subclass, and bindItem fills from the cursor, stored
 * preferences or a balance request. When callbackMode is set, a tap is reported to errorListener.
 * Otherwise it starts a PaymentHelper flow and usually closes dialogFragment. The args bundle
 * supplies the task id, amount and screen data read by the analytics calls and the payment flows.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PayNowTaskData;
import app.payment.PaymentHelper;
import com.calteria.R;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.activities.SimplPaymentScreen;
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.PaymentModeObject;
import com.calteria.pojo.SimplCreditData;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.CardUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.ViewUtils;
import com.google.gson.Gson;
import logging.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PaymentOptionsAdapter extends RecyclerView.Adapter {
    public final int TYPE_NEW_CARD = 1;
    public final int TYPE_UPI = R.layout.row_payments_upi;
    public final int TYPE_CARD = 3;
    public final int TYPE_COD = 4;
    public final int TYPE_SIMPL = 5;
    public final int TYPE_PAYTM = 6;
    public final int TYPE_TEZ = 7;
    public String TAG = PaymentOptionsAdapter.class.getName();
    public Activity activity;
    /**
     * Holds boxed Integer view types in display order. The index in items is the adapter position,
     * and for card rows it is also the cursor row, because buildItems adds cards first.
     */
    public List items = new ArrayList();
    public Bundle args;
    public Cursor cursor;
    public DialogFragment dialogFragment;
    public PaymentHelper.PaymentResultCallback paymentListener;
    public boolean codEnabled;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final ArrayList paymentModes;
    /**
     * When true, every handled tap ends in errorListener.onResult with a type code, args and, for
     * cards, the card reference, instead of launching a flow here.
     */
    public boolean callbackMode;
    public PaymentHelper.PaymentErrorListener errorListener;

    /**
     * Items are built before the page-load event so that the logged list of mode names matches the
     * rows that will be shown.
     */
    public PaymentOptionsAdapter(Activity activity, Bundle args, Cursor cursor,
                                 DialogFragment dialogFragment, PaymentHelper.PaymentResultCallback paymentListener,
                                 boolean codEnabled, ArrayList paymentModes, boolean callbackMode,
                                 PaymentHelper.PaymentErrorListener errorListener) {
        this.activity = activity;
        this.args = args;
        this.cursor = cursor;
        this.dialogFragment = dialogFragment;
        this.paymentListener = paymentListener;
        this.codEnabled = codEnabled;
        this.paymentModes = paymentModes;
        this.callbackMode = callbackMode;
        this.errorListener = errorListener;

        buildItems();
        logPageLoad();
    }

    /**
     * Dismisses only when the fragment exists and its dialog is present and showing, so it can
     * follow a dismissAllowingStateLoss call in the same click handler.
     */
    public final void dismissDialog() {
        if (dialogFragment != null) {
            if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the Integer stored by buildItems; onCreateViewHolder and bindItem branch on this
        // value.
        return (Integer) items.get(position);
    }

    /**
     * Logs one page-load event whose first argument is a JSON array of mode names. For example,
     * two cards with COD on gives a list starting ["cc","cc","COD",...]. Nothing is logged when
     * args lack "screen" data or it has no PayNowTaskData. The amount is narrowed from double to
     * float.
     */
    public final void logPageLoad() {
        PaymentsWrapperActivity.PaymentScreenData screen = getPaymentScreen();
        if (screen == null) {
            return;
        }
        PayNowTaskData taskData = screen.getPayNowTaskData();
        if (taskData == null) {
            return;
        }

        Analytics.logPaymentPageLoad(
                new Gson().toJson(toPaymentNames(items)),
                null,
                null,
                taskData.getSourcePage(),
                null,
                taskData.getTag(),
                taskData.getSubtag(),
                null,
                null,
                false,
                args.getString("task_id"),
                (float) args.getDouble("amount"),
                null,
                null,
                null, "", "");
    }

    /**
     * Maps each view type through paymentModeName and keeps order and duplicates, e.g. [3, 3, 1]
     * becomes ["cc", "cc", "new-card"].
     */
    public final List toPaymentNames(List types) {
        List names = new ArrayList();
        Iterator itemIt = types.iterator();
        while (itemIt.hasNext()) {
            Integer type = (Integer) itemIt.next();
            names.add(paymentModeName(type));
        }
        return names;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PaymentHolder) holder, position);
    }

    /**
     * Rebuilds items from the current cursor, codEnabled and stored config, then redraws every
     * row, since no finer change notifications are sent.
     */
    public void refresh() {
        buildItems();
        notifyDataSetChanged();

    }

    /**
     * Resolves the SIMPL row state from findPaymentMode. If that returns a mode whose payment mode
     * is "ONLINE", the state comes from the stored config's status.visibility_status as is, and
     * "NONE" is returned when the config is absent, fails to parse or has no status. Otherwise the
     * mode's own visibility_status is used, and any value other than "DISABLED" or "VISIBLE"
     * collapses to "NONE". A missing mode also gives "NONE".
     */
    public final String getSimplStatus() {
        PaymentModeObject simplMode = findPaymentMode(paymentModes, "SIMPL");
        if (simplMode != null) {

            if ("ONLINE".equals(simplMode.getPaymentMode())) {
                String simpl = ConfigPreferences.INSTANCE.getSimplConfig();
                if (simpl != null) {
                    ConfigResponseData.Simpl simplData = null;
                    try {
                        // A Gson parse failure is printed and leaves simplData null, which falls
                        // through to "NONE".
                        simplData = new Gson().fromJson(simpl, ConfigResponseData.Simpl.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (simplData != null && simplData.getStatus() != null) {
                        return simplData.getStatus().getVisibility_status();
                    }
                }
                return "NONE";
            }

            if ("DISABLED".equals(simplMode.getVisibility_status())) {
                return "DISABLED";
            } else if ("VISIBLE".equals(simplMode.getVisibility_status())) {
                return "VISIBLE";
            }
        }

        return "NONE";
    }

    /**
     * Fixed order: one TYPE_CARD per cursor row, COD when codEnabled, TEZ when the config flag is
     * set, then UPI and PAYTM always, SIMPL unless the status is "NONE", and new-card last.
     * Example: two cards, COD off, flag off and status "VISIBLE" gives [3, 3, TYPE_UPI, 6, 5, 1].
     * Cards must stay first because bindItem uses the adapter position as the cursor row.
     */
    public final void buildItems() {
        // Clearing first lets refresh call this again without duplicating rows.
        items.clear();
        if (cursor != null && cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                items.add(TYPE_CARD);
            }
        }

        if (codEnabled) {
            items.add(TYPE_COD);
        }

        if (ConfigPreferences.INSTANCE.isTezStatus()) {
            items.add(TYPE_TEZ);
        }
        items.add(TYPE_UPI);
        items.add(TYPE_PAYTM);
        if (!"NONE".equals(getSimplStatus())) {
            items.add(TYPE_SIMPL);
        }

        items.add(TYPE_NEW_CARD);


    }

    /**
     * Returns null for a type with no branch; every value buildItems can add has one.
     */
    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NEW_CARD) {
            return new NewCardHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_add_card, parent, false), viewType);
        } else if (viewType == TYPE_CARD) {
            return new CardHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_payment_card, parent, false), viewType);
        } else if (viewType == TYPE_COD) {
            return new CodHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_cod, parent, false), viewType);
        } else if (viewType == TYPE_SIMPL) {
            return new SimplHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_simpl_payment, parent, false), viewType);
        } else if (viewType == TYPE_PAYTM) {
            return new PaytmHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_paytm, parent, false), viewType);
        } else if (viewType == TYPE_TEZ) {
            return new TezHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_teztm, parent, false), viewType);
        } else if (viewType == TYPE_UPI) {
            return new UpiHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_payments_upi, parent, false), viewType);
        }
        return null;
    }

    /**
     * Only card, SIMPL and PAYTM rows receive data here; the other rows keep their layout's static
     * content.
     */
    public void bindItem(PaymentHolder holder, int position) {
        if (holder.viewType == TYPE_CARD) {
            CardHolder cardHolder = (CardHolder) holder;
            cardHolder.position = position;
            // The adapter position is used directly as the cursor row; this holds because card
            // rows occupy positions 0 to count-1.
            cursor.moveToPosition(position);
            String cardReference = cursor.getString(cursor.getColumnIndex("card_reference"));
            String last4Digits = cursor.getString(cursor.getColumnIndex("last_four_digit"));
            cardHolder.cardReference = cardReference;
            cardHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("name_on_card")));
            String brand = cursor.getString(cursor.getColumnIndex("card_brand"));
            // Brand matching ignores case. Both layouts get their visibility set each time because
            // holders are recycled between rows of different brands.
            if ("AMEX".equalsIgnoreCase(brand)) {
                cardHolder.plainLayout.setVisibility(View.GONE);
                cardHolder.amexLayout.setVisibility(View.VISIBLE);
                // Keeps the last four characters, e.g. "XX1234" becomes "1234". A value shorter
                // than four characters makes substring throw.
                cardHolder.amexDigitsView.setText(last4Digits.substring(last4Digits.length() - 4));
            } else {
                cardHolder.amexLayout.setVisibility(View.GONE);
                cardHolder.plainLayout.setVisibility(View.VISIBLE);
                cardHolder.plainDigitsView.setText(last4Digits.substring(last4Digits.length() - 4));
            }


            // The brand icon is set only when a brand string is present.
            if (!TextUtils.isEmpty(brand)) {
                cardHolder.brandIcon.setImageResource(CardUtils.getCardIconRes(brand));
            }
        } else if (holder.viewType == TYPE_SIMPL) {
            SimplHolder simplHolder = (SimplHolder) holder;
            // The stored token JSON is parsed into credit data; when no token is stored, the
            // amount line is hidden further down.
            String simpl = AppPreferences.getInstance().getSimplToken();
            SimplCreditData simplCreditData = null;
            if (simpl != null) {
                simplCreditData = new Gson().fromJson(simpl, SimplCreditData.class);
            }

            // The prefix stays empty when the status is neither "VISIBLE" nor "DISABLED", so the
            // amount then shows without a label.
            String str = "";
            // getSimplStatus is evaluated again here rather than cached, so the row reflects the
            // config at bind time. "VISIBLE" restores full opacity and removes the error drawable
            // that a recycled "DISABLED" row may have set.
            if ("VISIBLE".equals(getSimplStatus())) {

                if (simplHolder.titleView != null) {
                    simplHolder.titleView.setAlpha(1f);
                }

                if (simplHolder.iconView != null) {
                    simplHolder.iconView.setAlpha(1f);
                }
                if (simplHolder.amountView != null) {
                    simplHolder.amountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    simplHolder.amountView.setCompoundDrawablePadding(ViewUtils.dpToPx(activity, 0));
                }

                str = "Available Credit ₹";

            } else if ("DISABLED".equals(getSimplStatus())) {
                if (simplHolder.titleView != null) {
                    simplHolder.titleView.setAlpha(0.5f);
                }
                if (simplHolder.iconView != null) {
                    simplHolder.iconView.setAlpha(0.5f);
                }
                if (simplHolder.amountView != null) {
                    simplHolder.amountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
                    simplHolder.amountView.setCompoundDrawablePadding(10);
                }
                str = "Low Credit ₹";

            }
            // The title text is the same in both branches; only whether the amount line is shown
            // depends on the parsed credit data.
            if (simplCreditData == null) {
                if (simplHolder.titleView != null) {
                    simplHolder.titleView.setText("Pay in a Click - Simpl");
                    simplHolder.titleView.setVisibility(View.VISIBLE);
                }
                if (simplHolder.amountView != null) {
                    simplHolder.amountView.setVisibility(View.GONE);
                }
            } else {

                if (simplHolder.titleView != null) {
                    simplHolder.titleView.setText("Pay in a Click - Simpl");
                    simplHolder.titleView.setVisibility(View.VISIBLE);
                }
                if (simplHolder.amountView != null) {

                    simplHolder.amountView.setVisibility(View.VISIBLE);


                    if (simplCreditData.getAmount() != null) {
                        // intValue truncates the amount, e.g. 1500.7 with status "VISIBLE" shows
                        // "Available Credit ₹1500".
                        simplHolder.amountView.setText(str + simplCreditData.getAmount().intValue());
                    } else {
                        simplHolder.amountView.setText(str + "-");
                    }

                }

            }


        } else if (holder.viewType == TYPE_PAYTM) {
            PaytmHolder paytmHolder = (PaytmHolder) holder;

            // A balance request is made only when an access token is stored. onStart first shows
            // the amount cached in preferences, and getResponse replaces it with the fresh one;
            // without a token the text is cleared.
            if (!(TextUtils.isEmpty(AppPreferences.getInstance().getPaytmAccessToken()))) {

                PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {
                    @Override
                    public void onStart() {
                        AppPreferences preferences = AppPreferences.getInstance();
                        paytmHolder.textView.setText(String.format(activity.getString(R.string.txt_payment_paytm_balance), PaytmPaymentHelper.formatAmount(PaytmPaymentHelper.getApiStatus(), PaytmPaymentHelper.getAmountFromPreferences(preferences))));

                    }

                    @Override
                    public void getResponse(Double balance, String currency) {
                        // The balance is saved before it is displayed, so PaytmHolder.onClick
                        // later reads this value from preferences when checking funds.
                        PaytmPaymentHelper.saveBalance(balance.toString(), currency);
                        paytmHolder.textView.setText(String.format(activity.getString(R.string.txt_payment_paytm_balance), PaytmPaymentHelper.formatAmount(currency, balance.toString())));
                    }
                });

            } else {
                //Hide the balance from view
                paytmHolder.textView.setText("");

            }

        }
    }


    /**
     * Returns the same strings as each holder's getPaymentMode, so the page-load names match the
     * names in click events; any other value becomes "unknown-payment".
     */
    public final String paymentModeName(int viewType) {

        switch (viewType) {
            case TYPE_NEW_CARD:
                return "new-card";
            case TYPE_CARD:
                return "cc";
            case TYPE_COD:
                return "COD";
            case TYPE_SIMPL:
                return "simpl";
            case TYPE_PAYTM:
                return "paytm";
            case TYPE_TEZ:
                return "tez";
            case TYPE_UPI:
                return "upi";
            default:
                return "unknown-payment";
        }
    }

    /**
     * Disposes the composite; with RxJava, anything added to it afterwards is disposed at once.
     */
    public void release() {
        disposables.dispose();
    }

    /**
     * Returns null for a null name. For a null or empty list, it builds an "ONLINE" mode from the
     * stored config's status.visibility_status; optString yields "" when that key is missing. A
     * config JSON without "status", or one that fails to parse, returns null. Otherwise it returns
     * the first entry whose mode equals the name or is "ONLINE", whichever comes first. For
     * example, searching "SIMPL" in [CARD, ONLINE, SIMPL] returns the ONLINE entry.
     */
    public PaymentModeObject findPaymentMode(ArrayList modes, String existing) {

        if (existing == null) {
            return null;
        }

        if (modes == null || modes.isEmpty()) {
            try {
                String str = ConfigPreferences.INSTANCE.getSimplConfig();
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has("status")) {
                    jsonObject = jsonObject.getJSONObject("status");
                    return new PaymentModeObject("ONLINE", jsonObject.optString("visibility_status"));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        Iterator modeIt = modes.iterator();

        while (modeIt.hasNext()) {
            PaymentModeObject mode = (PaymentModeObject) modeIt.next();
            if (mode.getPaymentMode() != null && mode.getPaymentMode().equals(existing)) {
                return mode;
            } else if ("ONLINE".equals(mode.getPaymentMode())) {
                return mode;

            }

        }

        return null;
    }


    /**
     * Reads the Serializable under "screen" from args. When it is absent, the log methods return
     * without logging.
     */
    public final PaymentsWrapperActivity.PaymentScreenData getPaymentScreen() {
        return (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableCompat(args, "screen", PaymentsWrapperActivity.PaymentScreenData.class);
    }

    /**
     * Base row holder that registers itself as the row's click listener. Subclasses call
     * super.onClick before isBlocked, so the tapped mode is stored and a click event is logged
     * even when the tap is then blocked.
     */
    public abstract class PaymentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int viewType;
        /**
         * Starting at 0 means the first tap is never blocked, since the current time is far beyond
         * 1000 ms.
         */
        public long lastClickTime = 0;

        public PaymentHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            itemView.setOnClickListener(this);
        }

        // Ignores a click that follows the previous one within a second
        public boolean isBlocked() {
            long currentTimeMillis = System.currentTimeMillis();
            // A tap within 1000 ms of the last accepted one is blocked, and lastClickTime is not
            // updated. With taps at t, t+600 and t+1200, the second is blocked and the third
            // passes, because 1200 > 1000.
            if (currentTimeMillis - lastClickTime <= 1000) {
                CrashlyticsLogger.infoTagged(TAG, "Blocking Click because time diff between simultaneous click is " + (currentTimeMillis - lastClickTime));
                return true;
            }
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        /**
         * Logs an element-click event for this row's mode. The boxed amount is turned into a
         * string such as "250.0", and a missing "amount" key reads as 0.0.
         */
        public final void logElementClick() {
            PaymentsWrapperActivity.PaymentScreenData screen = getPaymentScreen();
            if (screen == null) {
                return;
            }
            PayNowTaskData taskData = screen.getPayNowTaskData();
            if (taskData == null) {
                return;
            }

            String taskId = args.getString("task_id");
            Double amount = args.getDouble("amount");

            Analytics.logPaymentPageElementClicked(
                    getPaymentMode(),
                    taskId,
                    amount + "",
                    taskData.getSourcePage(),
                    null,
                    taskData.getTag(),
                    taskData.getSubtag(),
                    null);
        }

        @Override
        public void onClick(View v) {
            // Stores the tapped mode's name in a static field on PaymentHelper before logging, so
            // it always holds the most recently tapped row.
            PaymentHelper.savedPaymentState = getPaymentMode();
            logElementClick();
        }

        public abstract String getPaymentMode();

    }

    public class NewCardHolder extends PaymentHolder {
        public TextView textView;

        public NewCardHolder(View itemView, int viewType) {
            super(itemView, viewType);
            textView = itemView.findViewById(R.id.text);
        }

        /**
         * In callbackMode, reports TYPE_NEW_CARD with no reference. Otherwise it closes the dialog
         * first and then opens the add-card screen with args.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isBlocked()) return;
            //New card
            if (callbackMode) {
                errorListener.onResult(TYPE_NEW_CARD, null, args);
            } else {
                dismissDialog();
                PaymentHelper.startAddCardActivity(activity, args);
            }
        }

        @Override
        public String getPaymentMode() {
            return "new-card";
        }
    }

    public class UpiHolder extends PaymentHolder {

        public UpiHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        /**
         * Acts only in callbackMode, passing the literal code 8. Outside it, a tap only records
         * and logs the selection.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);

            if (callbackMode) {
                errorListener.onResult(8, null, args);
            }
        }

        @Override
        public String getPaymentMode() {
            return "upi";
        }
    }

    public class CardHolder extends PaymentHolder {
        public View itemView;
        public ImageView brandIcon;
        public TextView nameView;
        /**
         * Set in bindItem and used on click to move the cursor back to this card's row.
         */
        public int position;
        public String cardReference;
        public View plainLayout;
        public TextView amexDigitsView;
        public View amexLayout;
        public TextView plainDigitsView;

        public CardHolder(View itemView, int viewType) {
            super(itemView, viewType);
            this.itemView = itemView;
            brandIcon = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            plainLayout = itemView.findViewById(R.id.row_digits_plain);
            amexLayout = itemView.findViewById(R.id.row_digits_amex);
            amexDigitsView = amexLayout.findViewById(R.id.digits);
            plainDigitsView = plainLayout.findViewById(R.id.digits);

        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isBlocked()) return;

            // In callbackMode, reports TYPE_CARD with the bound card reference. Otherwise it moves
            // the cursor to this row, starts payment with code 3 and the reference, and then
            // dismisses the dialog.
            if (callbackMode) {
                if (errorListener == null) {
                    CrashlyticsLogger.warningTagged(TAG, "Listener is null");
                }
                errorListener.onResult(TYPE_CARD, cardReference, args);
            } else {
                cursor.moveToPosition(position);
                PaymentHelper.payWithPaymentMode(3, activity, args, paymentListener, cardReference, paymentModes, errorListener);
                dismissDialog();
            }
        }

        @Override
        public String getPaymentMode() {
            return "cc";
        }
    }

    public class CodHolder extends PaymentHolder {
        public TextView textView;

        public CodHolder(View itemView, int viewType) {
            super(itemView, viewType);
            textView = itemView.findViewById(R.id.text);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isBlocked()) return;

            // In callbackMode, reports TYPE_COD. Otherwise it closes the dialog and shows the COD
            // confirmation dialog with the same listeners.
            if (callbackMode) {
                errorListener.onResult(TYPE_COD, null, args);
            } else {
                dismissDialog();
                PaymentHelper.showCodConfirmationDialog(activity, args, paymentListener, errorListener);
            }
        }

        @Override
        public String getPaymentMode() {
            return "COD";
        }
    }

    public class PaytmHolder extends PaymentHolder {
        public TextView textView;

        public PaytmHolder(View itemView, int viewType) {
            super(itemView, viewType);
            textView = itemView.findViewById(R.id.text);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isBlocked()) return;

            // Without a stored access token, starts registration. With a token and a cached
            // balance, it compares the balance to the args amount: sufficient funds dismiss and
            // pay with code 7, and insufficient funds pay with code 8 without dismissing first.
            // With no cached balance nothing is started. Double.valueOf throws if the cached value
            // is not numeric.
            if (callbackMode) {
                errorListener.onResult(TYPE_PAYTM, null, args);
            } else {
                if (TextUtils.isEmpty(AppPreferences.getInstance().getPaytmAccessToken())) {
                    dialogFragment.dismissAllowingStateLoss();
                    PaymentHelper.startPaytmRegistration(activity, args, true);
                } else {
                    //if the user is registered
                    String balanceStr = PaytmPaymentHelper.getAmountFromPreferences(AppPreferences.getInstance());
                    if (balanceStr != null) {
                        boolean sufficientBal = PaymentHelper.hasSufficientBalance(Double.valueOf(balanceStr), args.getDouble("amount"));
                        if (sufficientBal) {
                            dialogFragment.dismissAllowingStateLoss();
                            PaymentHelper.payWithPaymentMode(7, activity, args, paymentListener, null, paymentModes, errorListener);
                        } else {
                            //no enough balance
                            PaymentHelper.payWithPaymentMode(8, activity, args, paymentListener, null, paymentModes, errorListener);
                        }

                        // Bundle.getDouble returns 0.0 when "balance" is absent.
                        CrashlyticsLogger.infoTagged(TAG, "Payu money" + args.getDouble("balance"));

                    }
                }
                // Runs after every non-callback branch; its showing check covers the cases where
                // the dialog was already dismissed above.
                dismissDialog();
            }
        }

        @Override
        public String getPaymentMode() {
            return "paytm";
        }
    }

    public class TezHolder extends PaymentHolder {
        public TezHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        /**
         * Logs a pay-button event for this row, adding the app name string as the last argument;
         * it is skipped under the same conditions as logElementClick.
         */
        public final void logPayButtonClick() {
            PaymentsWrapperActivity.PaymentScreenData screen = getPaymentScreen();
            if (screen == null) {
                return;
            }
            PayNowTaskData taskData = screen.getPayNowTaskData();
            if (taskData == null) {
                return;
            }

            String taskId = args.getString("task_id");
            Double amount = args.getDouble("amount");

            Analytics.logPaymentPagePayButtonClicked(
                    getPaymentMode(),
                    taskId,
                    amount + "",
                    taskData.getSourcePage(),
                    null,
                    taskData.getTag(),
                    taskData.getSubtag(),
                    null,
                    activity.getString(R.string.app_name));

        }

        /**
         * The pay-button event is logged in both modes. Outside callbackMode no payment flow is
         * started here.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (callbackMode) {
                errorListener.onResult(TYPE_TEZ, null, args);
            }
            logPayButtonClick();
        }

        @Override
        public String getPaymentMode() {
            return "tez";
        }
    }

    public class SimplHolder extends PaymentHolder {
        public TextView titleView;
        public TextView amountView;
        public ImageView iconView;
        public LinearLayout container;

        public SimplHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // Any of these views may be missing from the layout, in which case findViewById
            // returns null; bindItem checks each one before use.
            titleView = itemView.findViewById(R.id.profile_item_name);
            amountView = itemView.findViewById(R.id.menu_item_price);
            iconView = itemView.findViewById(R.id.profile_item_icon);
            container = itemView.findViewById(R.id.container);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (isBlocked()) return;

            // The status is re-read at tap time, so a row that became "DISABLED" or "NONE" after
            // binding ignores the tap.
            if ("DISABLED".equals(getSimplStatus()) || "NONE".equals(getSimplStatus())) {
                return;
            }
            // Without a stored token, both modes close the dialog and start registration, and only
            // the non-callback path passes args.
            if (callbackMode) {
                if (TextUtils.isEmpty(AppPreferences.getInstance().getSimplToken())) {
                    dialogFragment.dismissAllowingStateLoss();
                    PaymentHelper.startSimplRegistration(activity);
                } else {
                    errorListener.onResult(TYPE_SIMPL, null, args);
                }

            } else {

                if (TextUtils.isEmpty(AppPreferences.getInstance().getSimplToken())) {
                    dialogFragment.dismissAllowingStateLoss();
                    PaymentHelper.startSimplRegistrationWithBundle(activity, args);
                } else {
                    // With one-click turned off, opens the confirmation screen for a result with
                    // args as extras and request code 10006. Otherwise it pays directly.
                    if (!AppPreferences.getInstance().isSimplOneClickEnabled()) {
                        Intent intent = new Intent(activity, SimplPaymentScreen.class);
                        intent.putExtras(args);
                        activity.startActivityForResult(intent, 10006);
                    } else {
                        PaymentHelper.paySimpl(activity, args, paymentListener);
                    }
                }
                dismissDialog();
            }

        }

        @Override
        public String getPaymentMode() {
            return "simpl";
        }
    }
}
