/*
 * Static helpers that drive checkout: they pick a default method from the stored last method, then
 * start a saved-card, cash-on-delivery, Simpl or paytm payment through API calls, dialogs and
 * activities started for result. One volatile field, lastPaymentMethod, is written as each flow
 * starts, expanded or reset by handlePaymentResult, and copied into AppPreferences at set points.
 * getPaymentModeCode reads that stored copy on a later checkout, and payWithPaymentMode turns the
 * code into a flow. Results return through PaymentResultCallback (amount, code, message) or
 * PaymentErrorListener (code 99 with the caller's Bundle). The card, cash and Simpl requests show
 * the shared LoadingDialog and dismiss it in both Retrofit callbacks.
 */
package app.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calteria.dialogfragments.AllPaymentsOptionDialogFragment;
import com.calteria.dialogfragments.EnterCvvDialogFragment;
import app.dialogs.PayNowTaskData;

import com.calteria.activities.AddADebitCreditCardActivity;
import com.calteria.activities.ChatApplication;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.activities.PaytmFundActivity;
import com.calteria.activities.PaytmRegistrationActivity;
import com.calteria.activities.SimplRegistrationActivity;
import com.calteria.network.API;
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.CODRequest;
import com.calteria.pojo.CODResponse;
import com.calteria.pojo.CardData;
import com.calteria.pojo.CardDetailResponse;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.GetCardDetailRequest;
import com.calteria.pojo.PaymentModeObject;
import com.calteria.pojo.PayuDebitRequest;
import com.calteria.pojo.SimplCreditEligibilityRequest;
import com.calteria.pojo.SimplPaymentRequest;
import com.calteria.pojo.SimplPaymentResponse;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.google.gson.Gson;
import com.simpl.android.fingerprint.SimplFingerprint;

import analytics2.AnalyticsTracker;
import logging.CrashlyticsLogger;
import preferences.DunzoPreferences;
import helpers.AnalyticsLogger;
import com.calteria.utils.ConnectivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so callers use only the static methods and nested interfaces; being
 * abstract only prevents direct instantiation.
 */
public abstract class PaymentHelper {

    public static final String TAG = "r9.h";

    public static String ERROR_CODE_4004 = "4004";
    public static String ERROR_CODE_4003 = "4003";
    public static String SUCCESS_CODE = "200";

    /**
     * Tag of the payment method in progress, read by handlePaymentResult and getPaymentModeType;
     * volatile so a write on one thread is seen by reads on others. Values set here are
     * "card_reference", "card_reference-<ref>", "new_unsaved_card", "none_method",
     * "last_payment_paytm", "last_payment_lazypay" and "last_payment_simpl", plus anything passed
     * to setLastPaymentMethod.
     */
    public static volatile String lastPaymentMethod;

    /**
     * One-shot guard: checkSimplCreditEligibility stores the first fingerprint here and ignores
     * later ones until initSimplFingerprint resets it to null.
     */
    public static String simplFingerprint;

    public static volatile String savedPaymentState;

    /**
     * Reads the outcome from the "result" extra, a possibly HTML-escaped JSON string that must
     * hold "status". Only "success" shows a toast, fixes up and persists lastPaymentMethod and
     * logs timePayNowToSuccess; "cod" is accepted but does nothing, and any other status logs the
     * failure events. A missing "result" returns after a log line; a missing "status" or bad JSON
     * throws a JSONException that the catch only prints, so nothing is persisted.
     */
    public static void handlePaymentResult(Bundle data) {
        try {
            final AppPreferences preferences = AppPreferences.getInstance();
            String cardReference = "";
            String status, amount = "0";
            String message = "";
            if (data.get("result") == null) {
                CrashlyticsLogger.debugTagged(TAG, "in the process of payment 'result' key is not present ");
                return;
            }
            // Html.fromHtml turns entities such as &quot; back into characters so the text parses
            // as JSON.
            String result = Html.fromHtml(data.getString("result")).toString();
            JSONObject resultObject = new JSONObject(result);
            status = resultObject.getString("status");
            // The JSON amount comes back as a double, so 150 becomes "150.0" and the fallback
            // toast reads "Rs.150.0 Payment success". Otherwise the Bundle's "amount" is used
            // through toString, and with neither the text stays "0".
            if (resultObject.has("amount"))
                amount = "" + resultObject.getDouble("amount");
            else if (data.get("amount") != null)
                amount = data.get("amount").toString();

            // message comes only from "success_message"; when that is absent it stays empty, which
            // switches the toast below to the amount text and is what the failure branch logs.
            if (resultObject.has("success_message"))
                message = resultObject.getString("success_message");

            if ("success".equalsIgnoreCase(status) || "cod".equalsIgnoreCase(status)) {
                if ("success".equalsIgnoreCase(status)) {
                    if (resultObject.has("cardReference"))
                        cardReference = resultObject.getString("cardReference");

                    // A saved card was paid: fetchCardDetails left "card_reference", and this
                    // turns it into, for example, "card_reference-abc", so getCardReference can
                    // later split out "abc"; the saved-card list is then refreshed.
                    if (cardReference != null && !TextUtils.isEmpty(cardReference) && "card_reference".equalsIgnoreCase(lastPaymentMethod)) {
                        lastPaymentMethod = "card_reference-" + cardReference;
                        CalteriaUtils.fetchSavedCardsAsync();
                    } else if (lastPaymentMethod != null && "new_unsaved_card".equalsIgnoreCase(lastPaymentMethod)) {
                        lastPaymentMethod = "none_method";
                    }

                    String success_message = TextUtils.isEmpty(message) ? "Rs." + amount + " Payment " + status : message;
                    CalteriaUtils.showToast(ChatApplication.getInstance(), success_message);

                    // Persisted only on success, so a failed payment leaves the earlier default in
                    // place.
                    preferences.setLastPaymentMethodUsed(lastPaymentMethod);

                    AnalyticsTracker.logSimpleEvent("timePayNowToSuccess");
                }
            } else {
                AnalyticsTracker.logSimpleEvent("timePayNowToFailure");
                AnalyticsLogger.logPaymentStatus(ChatApplication.getInstance(), 0, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLastPaymentSimpl() {
        try {
            lastPaymentMethod = "last_payment_simpl";
            AppPreferences.getInstance().setLastPaymentMethodUsed(lastPaymentMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between direct debit and top-up. "balance" defaults to -1 and "amount" to 0, and
     * either default returns without calling the listener. With balance 200 and amount 150 the
     * difference 50 is not negative, so the debit runs; with amount 250 it is -50 and the fund
     * screen opens. Both branches set "last_payment_paytm" before the last step persists it.
     */
    public static void payWithPaytmBalance(final Activity activity, final Bundle data, final PaymentHelper.PaymentResultCallback listener) {
        try {
            // Logs the tag left by the earlier flow, before either branch overwrites it.
            CrashlyticsLogger.infoTagged(TAG, "Last payment method selected : " + lastPaymentMethod);
            double paytmBalance = data.getDouble("balance", -1d);
            double amount = data.getDouble("amount", 0.0);
            if (amount == 0 || paytmBalance == -1) {
                CrashlyticsLogger.debugTagged(TAG, "amount is 0, something went wrong and balance didn't got during registration");
                return;
            }
            final boolean isEnoughBalance = (paytmBalance - amount) >= 0;
            if (isEnoughBalance) {
                payWithPaytmDebit(activity, data, listener);
            } else {
                startPaytmFundActivity(activity, data);
            }
            AppPreferences.getInstance().setLastPaymentMethodUsed(lastPaymentMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the debit request from the Bundle and passes it, with the listener, to
     * PaytmPaymentHelper.debitPaytmMoney. A missing "amount" reads as 0.0 through
     * Bundle.getDouble, and no check happens here.
     */
    public static void payWithPaytmDebit(Activity activity, Bundle data, PaymentResultCallback paymentListener) {
        lastPaymentMethod = "last_payment_paytm";

        double amount = data.getDouble("amount");
        String taskId = data.getString("task_id");
        String optionId = data.getString("option_id");

        PayuDebitRequest request = new PayuDebitRequest();
        request.setAmount(amount);
        request.setTask_id(taskId);
        request.setOption_id(optionId);

        LoadingDialog.getInstance(activity).show();
        PaytmPaymentHelper.debitPaytmMoney(request, paymentListener);
    }

    /**
     * Result channel for the flows; Serializable so an implementation can be stored in a Bundle.
     * Here code 1 comes from a failed Simpl payment, 10 from a cancelled confirmation dialog, and
     * 0 from everything else, including card-detail errors and a successful cash order; only
     * paySimpl passes an amount other than 0.0.
     */
    public interface PaymentResultCallback extends Serializable {
        void getResponse(double amount, int code, String message);
    }

    /**
     * Opens the top-up screen with every extra of data plus "extras_add_fund_and_pay". The result
     * comes back under request code 10001, which startAddCardActivity also uses, so
     * onActivityResult cannot tell the two apart by request code alone.
     */
    public static void startPaytmFundActivity(Activity activity, Bundle data) {
        lastPaymentMethod = "last_payment_paytm";

        Intent paytmFundingIntent = new Intent(activity, PaytmFundActivity.class);
        paytmFundingIntent.putExtras(data);
        paytmFundingIntent.putExtra("extras_add_fund_and_pay", true);
        activity.startActivityForResult(paytmFundingIntent, 10001);
    }

    /**
     * Looks up the saved card behind cardReference, then opens the CVV dialog. "card_reference" is
     * set first so handlePaymentResult can append the reference on success.
     */
    public static void fetchCardDetails(final Activity activity, String cardReference, final Bundle data,
                                        final PaymentResultCallback listener, final ArrayList<PaymentModeObject> paymentOptions) {

        lastPaymentMethod = "card_reference";

        LoadingDialog.getInstance(activity).show();

        GetCardDetailRequest detailRequest = new GetCardDetailRequest();
        detailRequest.setCard_reference(cardReference);

        API.getInstanceWithContext(activity).getPaymentApi().dortarixGetCardDetails(detailRequest).enqueue(new Callback<CardDetailResponse>() {
            @Override
            public void onResponse(Call<CardDetailResponse> call, Response<CardDetailResponse> response) {
                LoadingDialog.dismiss();
                // If the app has gone to the background, the reply is dropped once the loading
                // dialog closes, and the listener is not called.
                if (!ChatApplication.inForeground) {
                    return;
                }
                CardDetailResponse cardDetailResponse = response.body();
                // Code "200" with card data opens the CVV dialog. "200" without card data only
                // toasts the error and leaves the listener uncalled. Any other code, or an HTTP
                // failure, calls the listener with code 0 and toasts the server error or the HTTP
                // message.
                if (response.isSuccessful() && cardDetailResponse != null) {
                    if (cardDetailResponse.getCode().equalsIgnoreCase("200")) {
                        CardData cardData = cardDetailResponse.getData().getCardData();
                        if (cardData != null) {
                            showCardPaymentDialog(activity, cardData, data, listener, paymentOptions);
                        } else {
                            CalteriaUtils.showToast(activity, cardDetailResponse.getError());
                        }
                    } else {
                        listener.getResponse(0.0, 0, "");
                        CalteriaUtils.showToast(activity, cardDetailResponse.getError());
                    }
                } else {
                    listener.getResponse(0.0, 0, "");
                    CalteriaUtils.showToast(activity, response.message());
                }
            }

            @Override
            public void onFailure(Call<CardDetailResponse> call, Throwable t) {
                LoadingDialog.dismiss();
                CalteriaUtils.showToast(activity, t.getMessage());
                CrashlyticsLogger.debugTagged("Pending Payment Dialog", "retrofit error " + t);
                listener.getResponse(0.0, 0, "");
            }
        });
    }

    /**
     * Writes "card_reference-<ref>" under "last_payment_method" into data before the dialog
     * receives it. The activity must be an AppCompatActivity, since the cast needs its support
     * FragmentManager.
     */
    public static void showCardPaymentDialog(Activity activity, CardData cardData, Bundle data,
                                             PaymentResultCallback listener, ArrayList<PaymentModeObject> paymentOptions) {
        data.putString("last_payment_method", "card_reference-" + cardData.getCard_reference());
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        // Removing any fragment already tagged "pending_dialog" leaves at most one dialog under
        // that tag. commitAllowingStateLoss lets both transactions commit even after the activity
        // has saved its state.
        Fragment pendingDialog = fragmentManager.findFragmentByTag("pending_dialog");
        if (pendingDialog != null) {
            fragmentManager.beginTransaction().remove(pendingDialog).commitAllowingStateLoss();
        }
        EnterCvvDialogFragment cvvDialog = EnterCvvDialogFragment.newInstance(listener, cardData, data, paymentOptions);
        fragmentManager.beginTransaction().add(cvvDialog, "pending_dialog").commitAllowingStateLoss();
    }

    /**
     * Returns the part after "-" in the stored method, so "card_reference-abc" gives "abc". A
     * plain "card_reference" splits into one piece and a reference containing "-" into more than
     * two, and both give "", as do null and any other method.
     */
    public static String getCardReference(DunzoPreferences calteriaPreferences) {
        String paymentMode = calteriaPreferences.getLastPaymentMethodUsed();
        if (paymentMode != null && paymentMode.startsWith("card_reference")) {
            String[] results = paymentMode.split("-");
            if (results.length == 2) {
                return results[1];
            }
        }
        return "";
    }

    /**
     * Maps the persisted last method to a mode code, checked in this order: "last_payment_tez" 9,
     * "last_payment_upi" 10, a card reference 3, "cod" 5, Simpl 6 or 4, paytm 7 or 8, and 4 for
     * anything else. payWithPaymentMode acts only on 3, 4, 6, 7 and 8.
     */
    public static int getPaymentModeCode(DunzoPreferences calteriaPreferences, Double taskPayAmount, Double availableBalance) {
        String recentPaymentMethod = calteriaPreferences.getLastPaymentMethodUsed();
        if ("last_payment_tez".equals(recentPaymentMethod)) {
            return 9;
        }

        if ("last_payment_upi".equals(recentPaymentMethod)) {
            return 10;
        }

        if (CalteriaUtils.isCardReference(recentPaymentMethod)) {
            return 3;
        }

        if ("cod".equals(recentPaymentMethod)) {
            return 5;
        }

        if ("last_payment_simpl".equals(recentPaymentMethod)) {
            // Simpl is used directly only with a stored token and a balance that covers the
            // amount. A balance of 500 for a 300 payment gives 6, while a balance of 200 gives 4,
            // as does a missing token or either value being null.
            if (calteriaPreferences.getSimplToken() != null && taskPayAmount != null && availableBalance != null && availableBalance >= taskPayAmount) {
                return 6;
            }
            return 4;
        }

        // Needs a stored access token and a cached balance string. With a cached balance of
        // "120.0", a 100 payment gives 7 and a 150 payment gives 8; without the token or the
        // cached balance, control falls through to 4.
        if ("last_payment_paytm".equals(recentPaymentMethod) && calteriaPreferences.getPaytmAccessToken() != null) {
            String balance = PaytmPaymentHelper.getAmountFromPreferences(calteriaPreferences);
            if (balance != null) {
                if (Double.parseDouble(balance) >= taskPayAmount)
                    return 7;
                return 8;
            }
        }
        return 4;
    }

    /**
     * Places a cash-on-delivery order for the Bundle's task and option. With no connection it
     * returns at once and calls neither listener.
     */
    public static void payWithCashOnDelivery(Activity activity, Bundle data, PaymentResultCallback listener, PaymentErrorListener errorListener) {
        if (!ConnectivityUtils.isConnected(activity)) {
            return;
        }

        final String task_id = data.getString("task_id");
        final String option_id = data.getString("option_id");

        LoadingDialog loadingDialog = LoadingDialog.getInstance(activity);
        loadingDialog.show();
        CODRequest codRequest = new CODRequest(option_id);
        API.getInstanceWithContext(activity).getPaymentApi().payUsingCashOnDelivery(task_id, codRequest).enqueue(new Callback<CODResponse>() {
            @Override
            public void onResponse(Call<CODResponse> call, Response<CODResponse> response) {
                LoadingDialog.dismiss();
                CODResponse codResponse = response.body();
                boolean isPaySuccess = false;
                // Success needs an HTTP success, a body and code "200". isPaySuccess is set only
                // after the listener returns, so if the listener throws, the error path below runs
                // as well.
                if (response.isSuccessful() && codResponse != null && codResponse.getCode().equalsIgnoreCase("200")) {
                    try {
                        if (listener != null) {
                            listener.getResponse(0.0, 0, "");
                        }
                        isPaySuccess = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each failure shows the API error and reports code 99 with the original Bundle to
                // errorListener.
                if (!isPaySuccess) {
                    CalteriaUtils.showApiError(response, null, null);
                    errorListener.onResult(99, null, data);
                }
            }

            @Override
            public void onFailure(Call<CODResponse> call, Throwable t) {
                LoadingDialog.dismiss();
                CalteriaUtils.showToast(activity, t.getMessage());
                CrashlyticsLogger.debugTagged(TAG, "retrofit error" + t);

                errorListener.onResult(99, null, data);
            }
        });
    }

    /**
     * The amount is formatted into the confirmation text. Confirm places the order, and Cancel
     * reports code 99 to errorListener through cancelPaymentDialog.
     */
    public static void showCodConfirmationDialog(Activity activity, Bundle data, PaymentResultCallback listener, PaymentErrorListener errorListener) {
        String message = String.format(activity.getResources().getString(R.string.cod_confirmation_message),
                Double.valueOf(data.getDouble("amount")));
        new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle("").setMessage(message)
                .setPositiveButton(activity.getResources().getString(R.string.payment_confirm),
                        (dialog, which) -> payWithCashOnDeliveryFromDialog(activity, data, listener, errorListener, dialog, which))
                .setNegativeButton(activity.getResources().getString(R.string.payment_cancel),
                        (dialog, which) -> cancelPaymentDialog(errorListener, data, dialog, which))
                .create().show();
    }

    public static void showPaytmConfirmationDialog(Activity activity, Bundle data, PaymentResultCallback listener) {
        Double amount = data.getDouble("amount");
        String message = String.format(Locale.getDefault(), activity.getResources().getString(R.string.paytm_confirmation_message), amount);
        // setCancelable(false) stops the back key from closing the dialog without a choice; Cancel
        // reports code 10 to the listener.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle("").setMessage(message).setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.payment_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        payWithPaytmDebit(activity, data, listener);
                        // Runs after the debit has started; nothing is logged when the "screen"
                        // data in the Bundle holds no PayNowTaskData.
                        logPayButtonClicked();
                    }

                    public final void logPayButtonClicked() {
                        PayNowTaskData taskData = getScreen().getPayNowTaskData();
                        if (taskData == null) {
                            return;
                        }
                        Analytics.logPaymentPagePayButtonClicked("paytm", data.getString("task_id"),
                                String.valueOf(Double.valueOf(data.getDouble("amount"))), taskData.getSourcePage(),
                                null, taskData.getTag(), taskData.getSubtag(), null,
                                activity.getResources().getString(R.string.payment_confirm));
                    }

                    // Reads the Serializable that the caller stored in data under "screen".
                    public final PaymentsWrapperActivity.PaymentScreenData getScreen() {
                        return (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableCompat(data, "screen", PaymentsWrapperActivity.PaymentScreenData.class);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.payment_cancel), (dialog, which) -> dismissAndCancel(listener, dialog, which))
                .create().show();
    }

    /**
     * Same shape as the paytm dialog: it cannot be cancelled with the back key, Confirm runs
     * paySimpl, and Cancel reports code 10.
     */
    public static void showSimplConfirmationDialog(Activity activity, Bundle data, PaymentResultCallback listener) {
        Double amount = data.getDouble("amount");
        String message = String.format(Locale.getDefault(), activity.getResources().getString(R.string.simpl_confirmation_message), amount);
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle("Payment Confirmation").setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.payment_confirm),
                        (dialog, which) -> confirmSimplPayment(activity, data, listener, dialog, which))
                .setNegativeButton(activity.getResources().getString(R.string.payment_cancel),
                        (dialog, which) -> dismissAndCancelConfirmation(listener, dialog, which))
                .create().show();
    }

    /**
     * Pays with the amount, task and option taken from data; with null data the request goes out
     * without them. The listener receives the request amount, with code 0 only when the server
     * answers "200" and code 1 for every other reply or failure.
     */
    public static void paySimpl(final Context context, final Bundle data, final PaymentResultCallback paymentListener) {
        final SimplPaymentRequest request = new SimplPaymentRequest();
        if (data != null) {
            request.setAmount(data.getDouble("amount"));
            request.setTask_id(data.getString("task_id"));
            request.setOption_id(data.getString("option_id"));
        }
        LoadingDialog.getInstance(context).show();
        API restapi = API.getInstance();
        restapi.getPaymentApi().payThroughSimpl(request).enqueue(new Callback<SimplPaymentResponse>() {
            @Override
            public void onResponse(Call<SimplPaymentResponse> call, Response<SimplPaymentResponse> response) {
                LoadingDialog.dismiss();
                SimplPaymentResponse simplPaymentResponse = response.body();

                int paymentResultCode = 1;
                if (response.isSuccessful() && simplPaymentResponse != null) {
                    // On "200", the caller's data gains "order_id" and "success_message" and Simpl
                    // becomes the stored last method, both only when data and the response data
                    // exist. The promise-screen flag is then set, and
                    // initSimplFingerprintIfVisible may regenerate the fingerprint, which runs the
                    // eligibility check again.
                    if ("200".equals(simplPaymentResponse.getCode())) {
                        if (simplPaymentResponse.getData() != null) {
                            if (data != null) {
                                data.putString("order_id", simplPaymentResponse.getData().getOrder_id());
                                data.putString("success_message", simplPaymentResponse.getData().getSuccess_message());
                                setLastPaymentSimpl();
                            }
                        }
                        AppPreferences.getInstance().setSimplPromiseScreenShown(true);
                        initSimplFingerprintIfVisible();
                        paymentResultCode = 0;
                    } else {
                        CalteriaUtils.showApiError(response, null, null);
                    }
                } else {
                    CalteriaUtils.showApiError(response, null, null);
                }
                if (paymentListener != null) {
                    paymentListener.getResponse(request.getAmount(), paymentResultCode, "");
                }
            }

            @Override
            public void onFailure(Call<SimplPaymentResponse> call, Throwable t) {
                LoadingDialog.dismiss();
                CalteriaUtils.showApiError(null, t, null);
                if (paymentListener != null) {
                    paymentListener.getResponse(request.getAmount(), 1, "");
                }
            }
        });
    }

    /**
     * Fetches a fresh balance before paying, while payWithPaytmBalance takes it from data. The
     * balance is saved whatever the status, but only STATUS_NONE goes on. A balance that covers
     * the amount opens the confirmation dialog rather than debiting at once; a short one opens the
     * fund screen.
     */
    public static void fetchPaytmBalanceAndPay(final Activity activity, final Bundle data,
                                               final PaymentResultCallback listener, final PaymentErrorListener errorListener) {
        try {
            LoadingDialog.getInstance(activity).show();
            PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {
                @Override
                public void getResponse(Double balance, String status) {
                    LoadingDialog.dismiss();
                    PaytmPaymentHelper.saveBalance(balance.toString(), status);
                    if (PaytmPaymentHelper.STATUS_NONE.equals(status)) {
                        double amount = data.getDouble("amount", 0.0);
                        // Same guards as payWithPaytmBalance: a zero amount or a -1 balance
                        // returns quietly after the loading dialog closes, and neither listener is
                        // called.
                        if (amount == 0.0 || balance.doubleValue() == -1.0) {
                            CrashlyticsLogger.debugTagged(getTag(),
                                    "amount is 0, something went wrong and balance didn't got during registration");
                            return;
                        }
                        lastPaymentMethod = "last_payment_paytm";
                        if (hasSufficientBalance(balance, amount)) {
                            showPaytmConfirmation(activity, data, listener);
                        } else {
                            startPaytmFund(activity, data);
                        }
                        // Both branches store "last_payment_paytm".
                        AppPreferences.getInstance().setLastPaymentMethodUsed(lastPaymentMethod);
                    } else {
                        // Any other status, and any exception thrown while starting the request,
                        // reports code 99 to errorListener.
                        Toast.makeText(activity, "Error in fetching Paytm balance. Please try again", Toast.LENGTH_SHORT).show();
                        errorListener.onResult(99, null, data);
                    }
                }

                @Override
                public void onStart() {
                    CrashlyticsLogger.infoTagged(getTag(), "Payment is in progress");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onResult(99, null, data);
        }
    }

    /**
     * Regenerates the fingerprint only when a Simpl token is stored and the stored config parses
     * with Gson to a status whose visibility_status is not "NONE"; a null config or status skips
     * it.
     */
    public static void initSimplFingerprintIfVisible() {
        String simplConfig = ConfigPreferences.INSTANCE.getSimplConfig();
        ConfigResponseData.Simpl simpl = null;
        if (simplConfig != null) {
            simpl = new Gson().fromJson(simplConfig, ConfigResponseData.Simpl.class);
        }
        if (AppPreferences.getInstance().getSimplToken() != null && simpl != null && simpl.getStatus() != null && !"NONE".equals(simpl.getStatus().getVisibility_status())) {
            initSimplFingerprint();
        }
    }

    /**
     * Maps the in-memory lastPaymentMethod, not the persisted one, to a short type. An expanded
     * tag such as "card_reference-abc" matches no case and gives "", as do null and "none_method".
     */
    public static String getPaymentModeType() {
        if ("new_unsaved_card".equals(lastPaymentMethod)) {
            return "card";
        } else if ("card_reference".equals(lastPaymentMethod)) {
            return "card";
        } else if ("last_payment_method".equals(lastPaymentMethod)) {
            return "card";
        } else if ("cod".equals(lastPaymentMethod) || "last_payment_cod".equals(lastPaymentMethod)) {
            return "COD";
        } else if ("last_payment_simpl".equals(lastPaymentMethod)) {
            return "simpl";
        } else if ("last_payment_paytm".equals(lastPaymentMethod)) {
            return "paytm";
        } else if ("last_payment_tez".equals(lastPaymentMethod)) {
            return "tez";
        } else if ("last_payment_upi".equals(lastPaymentMethod)) {
            return "upi";
        } else if ("last_payment_lazypay".equals(lastPaymentMethod)) {
            return "lazypay";
        } else {
            return "";
        }
    }

    /**
     * Opens card entry with data's extras plus "EXTRA_PAYMENT_MODE". The tag "new_unsaved_card" is
     * what makes handlePaymentResult store "none_method" after a success.
     */
    public static void startAddCardActivity(Activity activity, Bundle data) {
        Intent addCardIntent = new Intent(activity, AddADebitCreditCardActivity.class);
        addCardIntent.putExtras(data);
        addCardIntent.putExtra("EXTRA_PAYMENT_MODE", true);
        lastPaymentMethod = "new_unsaved_card";
        activity.startActivityForResult(addCardIntent, 10001);
    }

    /**
     * The flag picks the tag and the request code: true gives "last_payment_paytm" and 10010,
     * false gives "last_payment_lazypay" and 10014. It is also written into the caller's Bundle as
     * "is_paytm".
     */
    public static void startPaytmRegistration(Activity activity, Bundle data, boolean isPaytm) {
        if (isPaytm) {
            lastPaymentMethod = "last_payment_paytm";
        } else {
            lastPaymentMethod = "last_payment_lazypay";
        }
        Intent paytmRegIntent = new Intent(activity, PaytmRegistrationActivity.class);
        data.putBoolean("is_paytm", isPaytm);
        paytmRegIntent.putExtras(data);
        int reqCode = isPaytm ? 10010 : 10014;
        activity.startActivityForResult(paytmRegIntent, reqCode);
    }

    /**
     * Uses request code 10004 with no extras, while startSimplRegistrationWithBundle uses 10006
     * and forwards data, so onActivityResult can tell the two apart.
     */
    public static void startSimplRegistration(final Activity activity) {
        Intent simplIntent = new Intent(activity, SimplRegistrationActivity.class);
        activity.startActivityForResult(simplIntent, 10004);
    }

    public static void startSimplRegistrationWithBundle(final Activity activity, Bundle data) {
        Intent simplIntent = new Intent(activity, SimplRegistrationActivity.class);
        simplIntent.putExtras(data);
        activity.startActivityForResult(simplIntent, 10006);
    }

    /**
     * Resets lastPaymentMethod to "none_method" before the picker opens, so the earlier tag does
     * not stay in place while the user picks. The activity must be an AppCompatActivity.
     */
    public static void showPaymentModeDialog(Activity activity, Bundle data, PaymentResultCallback listener, ArrayList<PaymentModeObject> paymentOptions) {
        AnalyticsTracker.logSimpleEvent("numPaymentModeSwitch");
        lastPaymentMethod = "none_method";
        AllPaymentsOptionDialogFragment dialogFragment = AllPaymentsOptionDialogFragment.newInstance(data, listener, paymentOptions);
        dialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "dialog");
    }

    /**
     * Runs after getPaymentModeCode. A non-positive amount stops here with a toast. Code 3 fetches
     * card details, 4 opens the picker, 6 confirms Simpl or, without a token, starts registration
     * with data, and 7 and 8 both fetch the balance. Codes 5, 9 and 10 start nothing here but
     * still log numDefaultVisible, as every code except 4 does.
     */
    public static void payWithPaymentMode(int paymentModeCode, Activity activity, Bundle data, PaymentResultCallback listener,
                                          String cardReference, ArrayList<PaymentModeObject> paymentOptions,
                                          PaymentErrorListener errorListener) {
        if (!isValidAmount(data.getDouble("amount"))) {
            return;
        }
        if (paymentModeCode == 3) {
            fetchCardDetails(activity, cardReference, data, listener, paymentOptions);
        } else if (paymentModeCode == 4) {
            showPaymentModeDialog(activity, data, listener, paymentOptions);
        } else if (paymentModeCode == 6) {
            if (AppPreferences.getInstance().getSimplToken() != null) {
                showSimplConfirmationDialog(activity, data, listener);
            } else {
                startSimplRegistrationWithBundle(activity, data);
            }
        } else if (paymentModeCode == 7 || paymentModeCode == 8) {
            fetchPaytmBalanceAndPay(activity, data, listener, errorListener);
        }
        if (paymentModeCode != 4) {
            AnalyticsTracker.logSimpleEvent("numDefaultVisible");
        }
    }

    /**
     * Sends the eligibility request only for the first fingerprint after a reset;
     * SimplCreditCallback stores the reply as the Simpl token.
     */
    public static void checkSimplCreditEligibility(String fingerprint) {
        if (simplFingerprint != null) {
            return;
        }
        simplFingerprint = fingerprint;
        SimplCreditEligibilityRequest request = new SimplCreditEligibilityRequest(simplFingerprint);
        API.getInstance().getPaymentApi().CreditEligibilityAmountV2(request).enqueue(new SimplCreditCallback());
    }

    /**
     * Persists the given method without changing lastPaymentMethod; setLastPaymentMethod below
     * does the reverse.
     */
    public static void saveLastPaymentMethod(String paymentMode) {
        AppPreferences.getInstance().setLastPaymentMethodUsed(paymentMode);
    }

    public static void setLastPaymentMethod(String option) {
        lastPaymentMethod = option;
    }

    /**
     * Clears the guard first so that the next fingerprint passes checkSimplCreditEligibility,
     * which generateFingerprint calls back with the result.
     */
    public static void initSimplFingerprint() {
        simplFingerprint = null;

        SimplFingerprint.init(ChatApplication.getInstance(), "", "");
        SimplFingerprint.getInstance().generateFingerprint(PaymentHelper::checkSimplCreditEligibility);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Passes its arguments unchanged to showCardPaymentDialog; the next two wrappers do the same
     * for their targets.
     */
    public static void showCardPayment(Activity activity, CardData cardData, Bundle data,
                                       PaymentResultCallback listener, ArrayList<PaymentModeObject> paymentOptions) {
        showCardPaymentDialog(activity, cardData, data, listener, paymentOptions);
    }

    public static void showPaytmConfirmation(Activity activity, Bundle data, PaymentResultCallback listener) {
        showPaytmConfirmationDialog(activity, data, listener);
    }

    public static void startPaytmFund(Activity activity, Bundle data) {
        startPaytmFundActivity(activity, data);
    }

    /**
     * Cancel handler of the paytm dialog: amount 0.0, code 10.
     */
    public static void dismissAndCancel(PaymentResultCallback listener, DialogInterface dialog, int id) {
        dialog.dismiss();
        listener.getResponse(0.0, 10, "");
    }

    /**
     * Cancel from the cash dialog goes to the error listener with code 99 and a null message, like
     * every failure path here.
     */
    public static void cancelPaymentDialog(final PaymentErrorListener listener, final Bundle data, final DialogInterface dialog, final int which) {
        dialog.dismiss();
        listener.onResult(99, null, data);
    }

    public static void confirmSimplPayment(Activity activity, Bundle data, PaymentResultCallback listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        paySimpl(activity, data, listener);
    }

    public static void dismissAndCancelConfirmation(PaymentResultCallback listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.getResponse(0.0, 10, "");
    }

    /**
     * An AlertDialog closes itself after a button click, so this handler, unlike the others, does
     * not dismiss it.
     */
    public static void payWithCashOnDeliveryFromDialog(Activity activity, Bundle data, PaymentResultCallback listener, PaymentErrorListener errorListener, DialogInterface dialog, int which) {
        payWithCashOnDelivery(activity, data, listener, errorListener);
    }

    /**
     * Compares each mode with "COD" ignoring case; a null or empty list gives false.
     */
    public static boolean hasCodMode(ArrayList<PaymentModeObject> paymentModes) {
        if (paymentModes != null && paymentModes.size() > 0) {
            for (PaymentModeObject mode : paymentModes) {
                if (mode.getPaymentMode().equalsIgnoreCase("COD"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Equal values count as enough: a balance of 100 against an amount of 100 leaves 0, which
     * passes.
     */
    public static boolean hasSufficientBalance(double balance, double amount) {
        return (balance - amount) >= 0;
    }

    /**
     * Only amounts above zero pass; 0, negatives and NaN fail and show a toast that names the
     * amount.
     */
    public static boolean isValidAmount(double amount) {
        if (amount > 0) {
            return true;
        }
        CalteriaUtils.showMessageToast("Invalid Amount to pay" + " : Amount : " + amount);
        return false;
    }

    /**
     * Failure channel; every call in this class passes code 99, a null message and the Bundle the
     * flow started with.
     */
    public interface PaymentErrorListener {
        void onResult(int code, String message, Bundle data);
    }
}
