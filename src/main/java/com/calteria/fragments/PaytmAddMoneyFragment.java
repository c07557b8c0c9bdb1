/*
 * Lets the user enter an amount, asks the backend to start a wallet top-up, and runs the returned
 * payment form in an embedded WebView. The page in that WebView reports the outcome through a
 * JavaScript bridge. A pay click flows through onClick, requestLoadMoney, then loadPaymentForm,
 * and finally handlePayuResult, which returns a result to the host activity or shows a toast. When
 * paymentMode is set, the arguments describe a pending payment, and the input is prefilled with
 * the shortfall. The balance shown comes from the "balance" argument or from stored amount data,
 * refreshed through PaytmUtils balance callbacks.
 */
package com.calteria.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteria.R;
import com.calteria.activities.PaytmFundActivity;
import com.calteria.network.API;
import com.calteria.pojo.PaytmAmountData;
import com.calteria.pojo.PaytmLoadMoneyRequest;
import com.calteria.pojo.PaytmLoadMoneyResponse;
import com.calteria.pojo.PayuLoadMoneyPostParams;
import com.calteria.utils.Analytics;
import com.google.gson.Gson;

import logging.AppLogger;

import java.util.ArrayList;

import k9.DialogUtils;
import k9.JsonUtils;
import k9.LocationProvider;
import k9.ProgressUtils;
import k9.ScreenUtils;

import m8.PaymentConstants;

import org.json.JSONException;
import org.json.JSONObject;

import p7.PaytmUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaytmAddMoneyFragment extends Fragment implements View.OnClickListener, PaymentConstants.PaymentCallback {
    public static final String TAG = PaytmAddMoneyFragment.class.getCanonicalName();

    public EditText amountInput;
    public WebView payuWebView;
    public TextView payButton;
    public Activity hostActivity;
    public TextView balanceText;
    /**
     * Becomes true once the backend accepts a load request and the form starts loading, and false
     * again when the WebView is hidden or the transaction is cancelled.
     */
    public boolean paymentPending = false;
    public String source;


    /**
     * Bound to the thread that creates the fragment; onSuccess, which WebView calls on a
     * background thread, posts through it to get back to that thread.
     */
    public Handler uiHandler = new Handler();
    /**
     * Set through setPaymentMode; it has to be set before onCreateView for prefillRemainingAmount
     * to act.
     */
    public boolean paymentMode = false;
    /**
     * Holds the last balance string shown. Each pay click passes it to analytics, so it starts as
     * "0" to have a value before any balance is read.
     */
    public String amountText = "0";

    public static PaytmAddMoneyFragment newInstance() {
        return new PaytmAddMoneyFragment();
    }

    /**
     * Clears and hides the WebView and resets the pending flag, so a new load can start from a
     * blank view.
     */
    public void onTransactionCancelled() {
        ScreenUtils.showToast(hostActivity, "The transaction was cancelled");
        payuWebView.clearView();
        payuWebView.setVisibility(View.GONE);
        paymentPending = false;
    }

    /**
     * True only when arguments exist and contain "balance". In that case the argument wins over
     * the stored balance in getMinimumAmount, refreshBalanceText and prefillRemainingAmount.
     */
    public final boolean hasBalanceArgument() {
        return getArguments() != null && getArguments().containsKey("balance");
    }

    /**
     * Returns the balance argument when one is present. Otherwise it parses the stored balance
     * string, and Double.parseDouble throws NumberFormatException if that string is not numeric.
     */
    public final double getMinimumAmount() {
        if (hasBalanceArgument()) {
            return getArguments().getDouble("balance");
        }

        String storedBalance = PaytmUtils.getStoredBalance(LocationProvider.getInstance());
        return Double.parseDouble(storedBalance);
    }

    public void hideWebView() {
        try {
            payuWebView.setVisibility(View.GONE);
            paymentPending = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the load request from the access token and the entered amount and, in payment mode,
     * adds the payment's details. It then enqueues the network call, whose callback either opens
     * the payment form or reports the error. Payment mode reads the arguments without a null
     * check, so they must be present.
     */
    public final void requestLoadMoney(final double amount) {
        ScreenUtils.hideKeyboard(getActivity(), amountInput);

        PaytmLoadMoneyRequest loadMoneyRequest = new PaytmLoadMoneyRequest();
        loadMoneyRequest.setAccess_token(LocationProvider.getInstance().getAccessToken());
        loadMoneyRequest.setLoad_amount(amount);

        if (paymentMode) {
            Bundle b = getArguments();
            boolean isV2Flow = b.getBoolean("is_v2_payment_flow", false);
            // The auto-debit flag is the string opposite of the v2 flag: "false" for the v2 flow
            // and "true" otherwise.
            loadMoneyRequest.setIs_auto_debit(isV2Flow ? "false" : "true");
            loadMoneyRequest.setOption_id(b.getString("option_id"));
            loadMoneyRequest.setTask_id(b.getString("task_id"));
            loadMoneyRequest.setTotal_debit_amount(b.getDouble("amount"));
            double minimumAmount = getMinimumAmount();
            // The shortfall is the payment amount minus the current balance. With a payment of 500
            // and a balance of 200 the shortfall is 300. Entering 250 then cancels the host
            // activity, passing back its original extras, while 300 or more carries on.
            double shortAmount = b.getDouble("amount") - minimumAmount;
            if (shortAmount > amount) {
                ScreenUtils.showToast(getActivity(), "amount is lesser than minimum amount");
                Intent intent = new Intent();
                intent.putExtras(hostActivity.getIntent().getExtras());
                hostActivity.setResult(Activity.RESULT_CANCELED, intent);
                hostActivity.finish();
                return;
            }
        }

        // The progress indicator shows before the call, and both callbacks hide it.
        ProgressUtils.forActivity(getActivity()).show();
        API.getInstance().getPaytmApi().paytmLoadMoney(loadMoneyRequest).enqueue(new Callback<PaytmLoadMoneyResponse>() {
            @Override
            public void onFailure(Call<PaytmLoadMoneyResponse> call, Throwable t) {
                ProgressUtils.forActivity(hostActivity);
                // A transport failure only hides the progress and logs the message when one
                // exists; no dialog is shown.
                ProgressUtils.hide();

                if (t.getMessage() != null) {
                    AppLogger.logError(TAG, t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<PaytmLoadMoneyResponse> call,
                                   Response<PaytmLoadMoneyResponse> response) {
                ProgressUtils.forActivity(hostActivity);
                ProgressUtils.hide();

                final PaytmLoadMoneyResponse loadMoneyResponse = response.body();
                // A non-2xx response and an empty body both get the same generic toast and error
                // dialog.
                if (!response.isSuccessful() || loadMoneyResponse == null) {
                    String message = "Loading Money in Paytm failed";
                    ScreenUtils.showToast(hostActivity, message);
                    DialogUtils.showErrorDialog(hostActivity, message, "OK", "Error");
                    return;
                }

                // Only code "200" together with a data status of exactly "success" opens the
                // payment form. The code is compared ignoring case and must be non-null here.
                if (loadMoneyResponse.getCode().equalsIgnoreCase("200") &&
                        loadMoneyResponse.getData() != null &&
                        "success".equals(loadMoneyResponse.getData().getStatus())) {
                    paymentPending = true;
                    loadPaymentForm(loadMoneyResponse);
                } else if (PaymentConstants.SESSION_EXPIRED_CODE.equalsIgnoreCase(loadMoneyResponse.getCode())) {
                    // An expired session is flagged, and when the host is PaytmFundActivity its
                    // flow is ended.
                    ScreenUtils.setSessionExpired(true);
                    if (PaytmAddMoneyFragment.this.getActivity() instanceof PaytmFundActivity) {
                        ((PaytmFundActivity) hostActivity).finishFlow();
                    }
                } else {
                    // Any other code shows the server's error text as both a toast and a dialog.
                    ScreenUtils.showToast(hostActivity, loadMoneyResponse.getError());
                    DialogUtils.showErrorDialog(hostActivity, loadMoneyResponse.getError(), "OK", "Error");
                }


            }
        });
    }

    /**
     * Turns the bridge's result into plain text with Html.fromHtml, removing markup and decoding
     * entities, then parses it as JSON. Under RESULT_OK it reads "status" and "amount", registers
     * a balance callback, and returns the JSON to the host in payment mode or toasts the amount
     * otherwise. Any other code shows the result's "message", or a default text. A JSON error is
     * printed and skipped.
     */
    public void handlePayuResult(int success, String result, String orderId) {
        String payuAddMoneyResponse = Html.fromHtml(result).toString();

        AppLogger.logDebug(TAG, " Payu----------- payuAddMoney Data  ------ " + payuAddMoneyResponse);

        try {
            if (success == Activity.RESULT_OK) {
                JSONObject addMoneyResponse = new JSONObject(payuAddMoneyResponse);
                // getString throws when "status" is absent, so such a result goes to the catch
                // block and nothing reaches the host.
                addMoneyResponse.getString("status");
                double amount = addMoneyResponse.getDouble("amount");

                if (addMoneyResponse.has("auto_debit_status")) {
                    // When the result carries "auto_debit_status", its value overwrites "status",
                    // so the JSON passed on reports the auto-debit outcome.
                    addMoneyResponse.put("status", addMoneyResponse.getString("auto_debit_status"));
                }

                // Saves the new balance string with its status and redraws the balance text once
                // the balance fetch reports back.
                PaytmUtils.addBalanceCallback(new PaytmUtils.BalanceCallback() {
                    @Override
                    public void onStart() {
                        refreshBalanceText();
                    }

                    @Override
                    public void getResponse(Double amount, String status) {
                        PaytmUtils.saveBalance(amount.toString(), status);
                        refreshBalanceText();
                    }
                });

                final String json = JsonUtils.toJsonString(addMoneyResponse);
                // The host activity gets the same result code, its original extras, the order id
                // and the JSON, and then finishes.
                if (paymentMode) {
                    Intent intent = new Intent();
                    intent.putExtras(hostActivity.getIntent().getExtras());
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("result", json);
                    hostActivity.setResult(success, intent);
                    hostActivity.finish();
                } else {
                    ScreenUtils.showToast(hostActivity, "Rs " + amount + " has been successfully added to your Paytm wallet");
                }

                // Clears the input after a successful load, so the same amount isn't sent twice by
                // accident.
                amountInput.setText("");

            } else {
                JSONObject failureResponse = new JSONObject(payuAddMoneyResponse);
                String message = "There was an error & the amount has Not been added.";
                if (failureResponse.has("message")) {
                    message = failureResponse.getString("message");
                }
                ScreenUtils.showToast(hostActivity, message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after both branches and after a JSON error, so the WebView is always hidden once a
        // result arrives.
        hideWebView();
    }

    /**
     * With a balance argument, shows it with the default status. Otherwise it parses the stored
     * JSON into PaytmAmountData and updates the text only when an API status is present; with no
     * stored data the text stays as it was.
     */
    public final void refreshBalanceText() {
        if (hasBalanceArgument()) {
            amountText = String.valueOf(getMinimumAmount());
            balanceText.setText(PaytmUtils.formatBalanceText(PaytmUtils.DEFAULT_STATUS, amountText));
            return;
        }

        String amount = LocationProvider.getInstance().getPaytmAmountData();
        PaytmAmountData amountData = amount != null ? new Gson().fromJson(amount, PaytmAmountData.class) : null;
        if (amountData != null && amountData.getApiStatus() != null) {
            amountText = amountData.getAmount();
            balanceText.setText(PaytmUtils.formatBalanceText(amountData.getApiStatus(), amountData.getAmount()));
        }
    }

    /*- -------------------------------------------------------------------------------- -
     * |                                                                                  |
     * |                                       PAYU                                       |
     * |                                                                                  |
     * - -------------------------------------------------------------------------------- */

    public final void loadPaymentForm(final PaytmLoadMoneyResponse loadMoneyResponse) {

        // A result can come back after the user leaves the screen, so the form is loaded only
        // while the fragment is visible and its WebView still exists.
        boolean fragmentNotVisible = !isVisible();
        if (fragmentNotVisible) {
            AppLogger.logWarning("Paytm AddMoney Fragment is not visible");
            return;
        }


        boolean notInitialized = payuWebView == null;
        // onDestroy sets the WebView to null, which is what this check catches.
        if (notInitialized) {
            AppLogger.logWarning("Paytm Add Money WebView not initialized");
            return;
        }

        payuWebView.setVisibility(View.VISIBLE);
        // Joins the returned parameters in order as "param=value" pairs separated by "&"; a list
        // of a→1 and b→2 gives "a=1&b=2". The result is the POST body.
        final StringBuilder formPostParameters = new StringBuilder();
        ArrayList<PayuLoadMoneyPostParams> values = loadMoneyResponse.getData().getDataList();

        for (int i = 0; i < values.size(); i++) {
            formPostParameters.append(values.get(i).getParam()).append("=").append(values.get(i).getValue());
            if (i < values.size() - 1) {
                formPostParameters.append("&");
            }
        }


        AppLogger.logDebug(TAG, "payu---- Load URL Params:- " + formPostParameters);

        payuWebView.getSettings().setSupportMultipleWindows(true);
        payuWebView.getSettings().setCacheMode(2);
        payuWebView.getSettings().setAllowContentAccess(true);
        payuWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // This later call replaces the cache mode set a few lines above, so the WebView ends up
        // with the default cache mode.
        payuWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        payuWebView.getSettings().setDomStorageEnabled(true);
        payuWebView.getSettings().setDefaultTextEncodingName("utf-8");
        WebView.setWebContentsDebuggingEnabled(false);

        // JavaScript must be enabled for the form page to call the bridge registered below.
        payuWebView.getSettings().setJavaScriptEnabled(true);
        // A single non-cancellable dialog is shown now, shown again on each redirect, and
        // dismissed when a page finishes.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", true);
        progressDialog.setCancelable(false);
        payuWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                AppLogger.logDebug(TAG, "Payu------ Redirect URL : " + url);
                view.loadUrl(url);
                if (isResumed()) {
                    progressDialog.show();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {

                AppLogger.logDebug(TAG, "Payu------ Redirect URL : finish : " + url);
                // Dismisses only while the activity is alive and the dialog is actually showing.
                if (progressDialog != null && getActivity() != null && !getActivity().isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, then shows a dialog naming the
                // primary error; any other error type keeps the generic message.
                handler.cancel();
                if (getActivity() == null) {
                    return;
                }

                String errorMessage = "SSL Certificate error.";

                try {
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            errorMessage = " The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            errorMessage = " The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            errorMessage = " The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            errorMessage = " The certificate is not yet valid.";
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", null);
                builder.create().show();
                AppLogger.logDebug(TAG, "Payu------ SSl Error " + error);
            }
        });
        // Registered for page script under the name "PayU". The page calls onSuccess or onFailure
        // with a result string on a background thread, so each method moves the work to the UI
        // thread before touching views or the activity.
        payuWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onMerchantHashReceived(final String result) {

            }

            @JavascriptInterface
            public void onFailure(final String result) {
                AppLogger.logDebug(TAG, "Payu------ ----------------onFailure" + result);

                getActivity().runOnUiThread(() -> finishWithResult(result, loadMoneyResponse));

            }

            // Cancels the host activity with the raw result. It then passes the result on with
            // RESULT_FIRST_USER, which handlePayuResult treats as a failure and answers by showing
            // the "message" toast.
            private void finishWithResult(String result, PaytmLoadMoneyResponse loadMoneyResponse) {
                Intent response = new Intent();
                response.putExtra("result", result);
                getActivity().setResult(Activity.RESULT_CANCELED, response);
                getActivity().finish();
                handlePayuResult(Activity.RESULT_FIRST_USER, result, loadMoneyResponse.getData().getOrder_id());
            }

            @JavascriptInterface
            public void onSuccess(final String payuResult) {
                // Without a handler there is no way back to the UI thread, so the result is only
                // logged.
                if (uiHandler == null) {
                    AppLogger.logError(TAG, "mWebView.addJavascriptInterface " + "onSuccess() mUIHandler is null");
                    return;
                }
                uiHandler.post(() -> handleSuccess(payuResult, loadMoneyResponse));
            }

            private void handleSuccess(String payuResult, PaytmLoadMoneyResponse loadMoneyResponse) {
                AppLogger.logDebug(TAG, "Payu------ -----------------onSuccess" + payuResult);
                handlePayuResult(Activity.RESULT_OK, payuResult, loadMoneyResponse.getData().getOrder_id());
            }
        }, "PayU");
        // Sends the joined parameters as the POST body to the action URL returned by the backend.
        payuWebView.postUrl(loadMoneyResponse.getData().getACTION_URL(), formPostParameters.toString().getBytes());
    }

    /**
     * Works only in payment mode with stored amount data, which must exist even when a balance
     * argument is present. It fills the input with the payment amount minus the available balance,
     * where the argument takes priority. For example, 750 minus 200 prefills 550, then enables and
     * relabels the pay button. A negative result leaves the input alone.
     */
    public final void prefillRemainingAmount() {
        String amountString = LocationProvider.getInstance().getPaytmAmountData();
        PaytmAmountData amountData = amountString != null ? new Gson().fromJson(amountString, PaytmAmountData.class) : null;
        if (paymentMode && amountData != null && amountData.getAmount() != null) {
            double remainingAmount;
            double availableAmount = Double.parseDouble(amountData.getAmount());
            if (hasBalanceArgument()) {
                availableAmount = getMinimumAmount();
            }
            remainingAmount = getArguments().getDouble("amount") - availableAmount;
            if (remainingAmount >= 0) {
                amountInput.setText(ScreenUtils.formatAmount(remainingAmount));
                payButton.setEnabled(true);
                payButton.requestFocus();
                payButton.setText("Add Money and Pay");
            }
        }
    }

    @Override
    public void getResponse(double amount, int addMoneyStatus, String reason) {
        if (addMoneyStatus == 0) {
            hostActivity.finish();
        }
        if (addMoneyStatus == 1) {
            hostActivity.finish();
        }
        if (addMoneyStatus == 2) {
            if (hostActivity instanceof PaytmFundActivity) {
                ((PaytmFundActivity) hostActivity).finishFlow();
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Casts the context to Activity, so attaching to a context that is not an activity throws
        // ClassCastException.
        hostActivity = (Activity) activity;
    }

    @Override
    public void onClick(View view) {
        // Parses the trimmed input. Above 10000 it rewrites the input to 10000 and stops without a
        // request, while unparsable text shows a toast. The analytics call after the try runs for
        // every pay click, including capped and invalid ones.
        if (view.getId() == R.id.btn_load) {
            AppLogger.logDebug(TAG, "Recharge of Rs. " + amountInput.getText().toString());

            String amountString = amountInput.getText().toString().trim();
            try {
                final double amount = Double.parseDouble(amountString);
                if (amount > 10000) {
                    ScreenUtils.showToast(getActivity(), "We have a maximum one time load limit of Rs " + ScreenUtils.formatAmount(10000d));
                    amountInput.setText(ScreenUtils.formatAmount(10000d));
                    return;
                }

                requestLoadMoney(amount);
            } catch (Exception e) {
                e.printStackTrace();
                ScreenUtils.showToast(getActivity(), "Please enter a valid amount");
            }
            Analytics.logPaytmActivatedConfirmClicked(amountText, amountString, null, source, null);
        } else {
            // Empty input counts as 0, and the quick-add buttons add 500, 1000 or 2000. Text of
            // "300" plus the thousand button gives 1300.
            double amount = amountInput.getText().toString().isEmpty() ? 0 : Double.parseDouble(amountInput.getText().toString());
            if (view.getId() == R.id.btn_5_hundred) {
                amount += 500;
            } else if (view.getId() == R.id.btn_1_thousand) {
                amount += 1000;
            } else if (view.getId() == R.id.btn_2_thousand) {
                amount += 2000;
            }

            amountInput.setText(ScreenUtils.formatAmount(amount));
            try {
                // Moves the cursor to the end of the new text.
                amountInput.setSelection(amountInput.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final View addMoneyView = inflater.inflate(2131559038, container, false);
        payuWebView = (WebView) addMoneyView.findViewById(R.id.payu_web_view_holder);
        balanceText = (TextView) addMoneyView.findViewById(R.id.abt_paytm_balance);
        TextView paytmPhoneText = (TextView) addMoneyView.findViewById(R.id.tv_paytm_phone);

        paytmPhoneText.setText("+91 " + LocationProvider.getInstance().getPhoneNumber());

        // refresh balance
        refreshBalanceText();

        amountInput = (EditText) addMoneyView.findViewById(R.id.et_paytm_recharge_amount);
        addMoneyView.findViewById(R.id.btn_5_hundred).setOnClickListener(this);
        addMoneyView.findViewById(R.id.btn_1_thousand).setOnClickListener(this);
        addMoneyView.findViewById(R.id.btn_2_thousand).setOnClickListener(this);
        payButton = (TextView) addMoneyView.findViewById(R.id.btn_load);
        payButton.setOnClickListener(this);
        // Runs after both amountInput and payButton are bound, because it writes to both.
        prefillRemainingAmount();

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // for each new character added
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clears a lone leading "0" and disables the button. Clearing triggers this
                // listener again with empty text, which keeps the button disabled. Otherwise the
                // button is enabled whenever the input has text and disabled when it is empty.
                if (charSequence.length() == 1 && charSequence.toString().equals("0")) {
                    amountInput.setText("");
                    payButton.setEnabled(false);
                } else {
                    if (charSequence.length() > 0 && !payButton.isEnabled()) {
                        payButton.setEnabled(true);
                    }
                    if (charSequence.length() == 0 && payButton.isEnabled()) {
                        payButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Redraws the balance both when a balance fetch starts and when it answers.
        PaytmUtils.addBalanceCallback(new PaytmUtils.BalanceCallback() {
            @Override
            public void getResponse(Double amount, String status) {
                refreshBalanceText();
            }

            @Override
            public void onStart() {
                refreshBalanceText();
            }
        });

        if (getArguments() != null) {
            // The source is passed on to analytics on each pay click.
            source = getArguments().getString("SOURCE", null);
        }

        return addMoneyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null lets loadPaymentForm tell that the view is gone when a late
        // response comes back.
        payuWebView = null;
    }

    /**
     * Must be called before onCreateView, since prefillRemainingAmount reads the flag there.
     */
    public void setPaymentMode(boolean paymentMode) {
        this.paymentMode = paymentMode;
    }
}
