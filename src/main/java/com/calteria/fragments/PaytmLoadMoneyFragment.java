/*
 * Fragment for adding money to a wallet: the user types an amount or builds it with quick-add
 * buttons, submitLoadMoney sends a load request, and a successful reply makes loadPayuWebPage post
 * the returned form fields into an embedded WebView. Page scripts report back through a JavaScript
 * bridge, and handlePayuResponse parses the returned JSON, refreshes the stored balance and either
 * finishes the host activity with a result or shows a toast. When resultRequired is set, the
 * fragment tops up toward a pending amount taken from its arguments and returns the outcome to the
 * calling activity. The balance shown comes from a "balance" argument when present, otherwise from
 * balance JSON stored in preferences.
 */
package com.calteria.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.PaytmAmountData;
import com.calteria.pojo.PaytmLoadMoneyRequest;
import com.calteria.pojo.PaytmLoadMoneyResponse;
import com.calteria.pojo.PayuLoadMoneyPostParams;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.DialogUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.JsonUtils;
import com.calteria.utils.LoadingDialog;
import com.google.gson.Gson;

import logging.CrashlyticsLogger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.PaymentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * setResultRequired must be called before onCreateView for the shortfall prefill in
 * updateRemainingAmount to happen, because that method runs only once, during view creation.
 */
public class PaytmLoadMoneyFragment extends Fragment implements View.OnClickListener, PaymentHelper.PaymentResultCallback {
    public static final String TAG = "com.calteria.fragments.f0";
    // UI references.
    public EditText amountInput;
    public TextView balanceText;
    public TextView payButton;
    public WebView webView;

    /**
     * Set to true when a load reply succeeds, just before the page is loaded. Cleared on cancel,
     * in hideWebView, and when the payment fields cannot be read.
     */
    public boolean isWebViewVisible = false;
    /**
     * Captured in onAttach. The network and bridge code uses it instead of getActivity() to reach
     * the host.
     */
    public Activity hostActivity;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * success callback from the page bridge is posted here to leave the WebView's background
     * thread.
     */
    public Handler uiHandler = new Handler();
    /**
     * Read from the "SOURCE" argument in onCreateView and passed to analytics when the pay button
     * is pressed.
     */
    public String source;

    /**
     * Switches submitLoadMoney and handlePayuResponse into the mode that pays a pending amount and
     * returns the result to the caller.
     */
    public boolean resultRequired = false;

    public PaytmLoadMoneyFragment() {
        super();
    }

    public static PaytmLoadMoneyFragment newInstance() {
        return new PaytmLoadMoneyFragment();
    }

    /**
     * Last balance string shown by updateBalanceDisplay. It is sent to analytics as the balance at
     * confirm time.
     */
    public String amountText = "0";

    @Override
    public void onClick(View v) {
        // Pay button path. Empty or unparseable text ends in the "valid amount" toast. Any amount
        // above 10000 is reset to 10000 and returns without submitting, so the user must press the
        // button again.
        if (v.getId() == R.id.addmoney) {
            CrashlyticsLogger.infoTagged(TAG, "Recharge of Rs. " + amountInput.getText().toString());
            String amount = amountInput.getText().toString().trim();
            try {
                double doubleAmount = Double.parseDouble(amount);
                if (doubleAmount > 10000) {
                    CalteriaUtils.showToast(getActivity(), "We have a maximum one time load limit of Rs " + CalteriaUtils.formatDouble(10000.0));
                    amountInput.setText(CalteriaUtils.formatDouble(10000.0));
                    return;
                } else {
                    submitLoadMoney(doubleAmount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CalteriaUtils.showToast(getActivity(), "Please enter a valid amount");
                return;
            }
            // Reached only after submitLoadMoney was called, so the clamp and parse-error paths
            // are not logged.
            Analytics.logPaytmActivatedConfirmClicked(amountText, amount, null, source, null);
            return;
        }
        // Quick-add path: the button's value is added to what is already typed. For example, "250"
        // followed by the 500 button gives 750.
        double amount = 0;
        if (!amountInput.getText().toString().isEmpty()) {
            amount = Double.parseDouble(amountInput.getText().toString());
        }
        if (v.getId() == R.id.button500)
            amount += 500;
        else if (v.getId() == R.id.button1000)
            amount += 1000;
        else if (v.getId() == R.id.button2000)
            amount += 2000;
        amountInput.setText(CalteriaUtils.formatDouble(amount));
        try {
            // Moves the cursor to the end of the reformatted text. A failure here is only printed.
            amountInput.setSelection(amountInput.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the payment page and clears the visibility flag after showing a cancellation toast.
     */
    public void onTransactionCancelled() {
        CalteriaUtils.showToast(hostActivity, "The transaction was cancelled");
        webView.clearView();
        webView.setVisibility(View.GONE);
        isWebViewVisible = false;
    }

    /**
     * True only when arguments exist and contain a "balance" key. This decides which balance
     * source the other methods use.
     */
    public final boolean hasBalanceArgument() {
        return getArguments() != null && getArguments().containsKey("balance");
    }

    /**
     * The argument balance wins. Otherwise the stored amount string is parsed as a double.
     */
    public final double getWalletBalance() {
        if (hasBalanceArgument()) {
            return getArguments().getDouble("balance");
        } else {
            return Double.parseDouble(PaytmPaymentHelper.getAmountFromPreferences(AppPreferences.getInstance()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.ac_paytm_loadmoney, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        balanceText = (TextView) v.findViewById(R.id.balance);
        ((TextView) v.findViewById(R.id.phone)).setText("+91 " + AppPreferences.getInstance().getPaytmNumber());
        // balanceText must be bound before this call, because updateBalanceDisplay writes to it.
        updateBalanceDisplay();
        amountInput = (EditText) v.findViewById(R.id.amount);

        v.findViewById(R.id.button500).setOnClickListener(this);
        v.findViewById(R.id.button1000).setOnClickListener(this);
        v.findViewById(R.id.button2000).setOnClickListener(this);
        payButton = (TextView) v.findViewById(R.id.addmoney);
        payButton.setOnClickListener(this);
        // Runs after amountInput and payButton are bound, since it may prefill the amount and
        // relabel the button.
        updateRemainingAmount();
        // Keeps the pay button enabled only while the field holds text.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone leading "0" is wiped. The resulting setText fires onTextChanged again
                // with empty text, which keeps the button disabled.
                if (s.length() == 1 && s.toString().equals("0")) {
                    amountInput.setText("");
                    payButton.setEnabled(false);
                    return;
                } else {
                    if (s.length() > 0) {
                        if (!payButton.isEnabled()) {
                            payButton.setEnabled(true);
                        }
                    }
                    if (s.length() == 0) {
                        if (payButton.isEnabled()) {
                            payButton.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Asks for a fresh balance. Both callbacks ignore the values passed in and redraw from the
        // argument or from preferences.
        PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {
            @Override
            public void getResponse(Double balance, String message) {
                updateBalanceDisplay();
            }

            @Override
            public void onStart() {
                updateBalanceDisplay();
            }

        });
        if (getArguments() != null) {
            source = getArguments().getString("SOURCE", null);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, loadPayuWebPage's null check makes a late network reply return without
        // touching the view.
        webView = null;
    }

    public void hideWebView() {
        // The catch also covers webView already being null after onDestroy.
        try {
            webView.setVisibility(View.GONE);
            isWebViewVisible = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        this.hostActivity = (Activity) context;
    }

    public void setResultRequired(boolean resultRequired) {
        this.resultRequired = resultRequired;
    }

    /**
     * Builds the load request from the stored access token and the entered amount. In result mode
     * it also copies the pending task fields from the arguments, which must therefore be set.
     */
    public final void submitLoadMoney(double amount) {
        CalteriaUtils.hideKeyboard(getActivity(), amountInput);

        PaytmLoadMoneyRequest request = new PaytmLoadMoneyRequest();
        request.setAccess_token(AppPreferences.getInstance().getPaytmAccessToken());
        request.setLoad_amount(amount);
        if (resultRequired) {
            Bundle args = getArguments();
            boolean isV2Flow = args.getBoolean("is_v2_payment_flow", false);
            // The auto-debit flag is sent as the string "true" unless the arguments mark the v2
            // payment flow.
            request.setIs_auto_debit(isV2Flow ? "false" : "true");
            request.setOption_id(args.getString("option_id"));
            request.setTask_id(args.getString("task_id"));
            request.setTotal_debit_amount(args.getDouble("amount"));

            double balance = getWalletBalance();
            // Aborts when the entered amount cannot cover the shortfall. For example, pending 800
            // with balance 300 leaves 500; entering 400 makes 500 > 400, so the host finishes with
            // RESULT_CANCELED and its original extras.
            if ((args.getDouble("amount") - balance) > amount) {
                CalteriaUtils.showToast(getActivity(), "amount is lesser than minimum amount");
                Intent intent = new Intent();
                intent.putExtras(hostActivity.getIntent().getExtras());
                hostActivity.setResult(Activity.RESULT_CANCELED, intent);
                hostActivity.finish();
                return;
            }
        }
        // Each response callback dismisses this dialog before doing anything else.
        LoadingDialog.getInstance(getActivity()).show();
        API.getInstance().getPaymentApi().paytmLoadMoney(request).enqueue(new Callback<PaytmLoadMoneyResponse>() {

            @Override
            public void onResponse(Call<PaytmLoadMoneyResponse> call, Response<PaytmLoadMoneyResponse> response) {
                LoadingDialog.getInstance(hostActivity);
                LoadingDialog.dismiss();

                PaytmLoadMoneyResponse res = response.body();
                // The page opens only when the HTTP call succeeded, the body exists, the code is
                // "200" and the data status is "success".
                if (response.isSuccessful() && res != null) {
                    if (res.getCode().equalsIgnoreCase("200") && res.getData() != null && "success".equals(res.getData().getStatus())) {
                        isWebViewVisible = true;
                        loadPayuWebPage(res);
                    } else if (PaymentHelper.ERROR_CODE_4003.equalsIgnoreCase(res.getCode())) {
                        CalteriaUtils.clearUserSession(true);
                        if (getActivity() instanceof PaytmFundActivity) {
                            ((PaytmFundActivity) hostActivity).onSessionExpired();
                        }
                    } else {
                        // The server's error text is shown twice, as a toast and as an alert.
                        CalteriaUtils.showToast(hostActivity, res.getError());
                        DialogUtils.showAlertDialog(hostActivity, res.getError(), "OK", "Error");
                    }
                } else {
                    CalteriaUtils.showToast(hostActivity, "Loading Money in Paytm failed");
                    DialogUtils.showAlertDialog(hostActivity, "Loading Money in Paytm failed", "OK", "Error");
                }
            }

            @Override
            public void onFailure(Call<PaytmLoadMoneyResponse> call, Throwable t) {
                LoadingDialog.getInstance(hostActivity);
                LoadingDialog.dismiss();
                if (t.getMessage() != null)
                    CrashlyticsLogger.debugTagged(TAG, t.getMessage());
                CalteriaUtils.showToast(hostActivity, "Loading Money in Paytm failed");
                DialogUtils.showAlertDialog(hostActivity, "Loading Money in Paytm failed", "OK", "Error");
            }
        });
    }

    @Override
    public void getResponse(double balanceAmount, int resultCode, String balanceText) {
        // Result codes 0 and 1 both finish the host. Code 2 reports an expired session. Any other
        // code is ignored.
        if (resultCode == 1) {
            hostActivity.finish();
        }
        if (resultCode == 0) {
            hostActivity.finish();
        }
        if (resultCode == 2) {
            if (hostActivity instanceof PaytmFundActivity) {
                ((PaytmFundActivity) hostActivity).onSessionExpired();
            }
        }
    }

    public final void loadPayuWebPage(PaytmLoadMoneyResponse res) {

        // When either guard returns, isWebViewVisible stays true as the caller set it, and nothing
        // is shown.
        if (!isVisible()) {
            CrashlyticsLogger.recordLog("Paytm AddMoney Fragment is not visible");
            return;
        }
        if (webView == null) {
            CrashlyticsLogger.recordLog("Paytm Add Money WebView not initialized");
            return;
        }
        ArrayList<PayuLoadMoneyPostParams> postParams;
        try {
            postParams = res.getData().getDataList();
        } catch (IllegalStateException e) {
            // A payment field is missing, so the form is not posted.
            isWebViewVisible = false;
            CrashlyticsLogger.debugTagged(TAG, e.getMessage());
            CalteriaUtils.showToast(hostActivity, "Loading Money in Paytm failed");
            DialogUtils.showAlertDialog(hostActivity, "Loading Money in Paytm failed", "OK", "Error");
            return;
        }
        webView.setVisibility(View.VISIBLE);
        StringBuilder postData = new StringBuilder();

        // Joins the fields as param=value pairs separated by "&". For example, fields (key, abc)
        // and (amount, 500) give "key=abc&amount=500".
        for (int i = 0; i < postParams.size(); i++) {
            postData.append(postParams.get(i).getParam());
            postData.append("=");
            postData.append(postParams.get(i).getValue());
            if (i < postParams.size() - 1)
                postData.append("&");
        }
        CrashlyticsLogger.infoTagged(TAG, "payu---- Load URL Params:- " + postData);

        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // This later cache-mode call replaces the LOAD_NO_CACHE setting two lines above.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebView.setWebContentsDebuggingEnabled(false);
        // JavaScript must be on for the page to reach the bridge object registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        // Non-cancelable dialog. onPageFinished dismisses it only while the activity is alive, and
        // each redirect shows it again if the fragment is resumed.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", true);
        progressDialog.setCancelable(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                CrashlyticsLogger.infoTagged(TAG, "Payu------ Redirect URL : finish : " + url);
                if (progressDialog != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load is cancelled first, so it stops even when the fragment is detached and
                // no dialog can be shown.
                handler.cancel();
                if (getActivity() == null) return;
                String message = "SSL Certificate error.";
                try {


                    // Error codes not listed keep the generic certificate message.
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = " The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = " The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = " The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = " The certificate is not yet valid.";
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                CrashlyticsLogger.infoTagged(TAG, "Payu------ SSl Error " + error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CrashlyticsLogger.infoTagged(TAG, "Payu------ Redirect URL : " + url);
                // Every navigation is loaded in this same WebView. Returning true stops the system
                // from handling the URL itself.
                view.loadUrl(url);
                if (isResumed())
                    progressDialog.show();
                return true;
            }
        });
        // WebView calls methods marked @JavascriptInterface on a background thread, so both
        // reporting methods hop to the UI thread before touching the activity or views.
        webView.addJavascriptInterface(new Object() {
            // Finishes the activity as cancelled with the raw result string. It then still passes
            // the data to handlePayuResponse with RESULT_FIRST_USER, which takes the error branch
            // and shows a toast.
            private void finishWithFailure(String e, PaytmLoadMoneyResponse res) {
                Intent data = new Intent();
                data.putExtra("result", e);
                getActivity().setResult(Activity.RESULT_CANCELED, data);
                getActivity().finish();
                handlePayuResponse(Activity.RESULT_FIRST_USER, e, res.getData().getOrder_id());
            }

            @JavascriptInterface
            public void onFailure(final String e) {
                CrashlyticsLogger.infoTagged(TAG, "Payu------ ----------------onFailure" + e);
                getActivity().runOnUiThread(() -> finishWithFailure(e, res));
            }
            private void finishWithSuccess(String e, PaytmLoadMoneyResponse res){
                CrashlyticsLogger.infoTagged(TAG, "Payu------ -----------------onSuccess" + e);
                // RESULT_OK sends handlePayuResponse down its success branch.
                handlePayuResponse(Activity.RESULT_OK, e, res.getData().getOrder_id());
            }
            @JavascriptInterface
            public void onSuccess(final String e) {
                if (uiHandler == null) {
                    CrashlyticsLogger.debugTagged(TAG, "mWebView.addJavascriptInterface onSuccess() mUIHandler is null");
                    return;
                }
                uiHandler.post(() ->finishWithSuccess(e, res));
            }

            // Page calls to this method are accepted and do nothing.
            @JavascriptInterface
            public void onMerchantHashReceived(final String e) {

            }
        }, "PayU");
        // Sends the joined string as the POST body to the action URL from the reply.
        webView.postUrl(res.getData().getACTION_URL(),
                postData.toString().getBytes());

    }


    /**
     * The data may arrive HTML-escaped, so Html.fromHtml turns it back into plain text before it
     * is parsed as JSON.
     */
    public void handlePayuResponse(int statusCode, String data, String orderId) {
        String msg = Html.fromHtml(data).toString();
        CrashlyticsLogger.infoTagged(TAG, " Payu----------- payuAddMoney Data  ------ " + msg);
        try {
            if (statusCode == Activity.RESULT_OK) {
                JSONObject payuObj = new JSONObject(msg);
                // A missing "amount" key throws JSONException. That skips the rest of this branch
                // but still reaches hideWebView.
                double amount = payuObj.getDouble("amount");
                if (payuObj.has("auto_debit_status")) {
                    // A present auto_debit_status overwrites status, so the caller reads one field
                    // in either flow.
                    payuObj.put("status", payuObj.getString("auto_debit_status"));
                }

                PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {
                    @Override
                    public void getResponse(Double amount, String message) {
                        // Unlike the listener in onCreateView, this one saves the new balance
                        // before redrawing.
                        PaytmPaymentHelper.saveBalance(amount.toString(), message);
                        updateBalanceDisplay();
                    }

                    @Override
                    public void onStart() {
                        updateBalanceDisplay();
                    }
                });
                String result = JsonUtils.toJsonString(payuObj);
                // In result mode the host finishes with the original extras plus order_id and the
                // result JSON. Otherwise only a toast reports the added amount.
                if (resultRequired) {
                    Intent resultData = new Intent();
                    resultData.putExtras(hostActivity.getIntent().getExtras());
                    resultData.putExtra("order_id", orderId);
                    resultData.putExtra("result", result);
                    hostActivity.setResult(statusCode, resultData);
                    hostActivity.finish();
                } else {
                    CalteriaUtils.showToast(hostActivity, "Rs " + amount + " has been successfully added to your Paytm wallet");
                }
                amountInput.setText("");
            } else {
                JSONObject payuObj = new JSONObject(msg);
                String message = "There was an error & the amount has Not been added.";
                // Any non-OK status shows the page's "message" field when present, else a default
                // text.
                if (payuObj.has("message"))
                    message = payuObj.getString("message");
                CalteriaUtils.showToast(hostActivity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every path, including after a JSON parse error.
        hideWebView();
    }


    public final void updateBalanceDisplay() {
        if (hasBalanceArgument()) {
            double latestBalance = getWalletBalance();
            amountText = String.valueOf(latestBalance);
            // The argument path always formats with STATUS_NONE.
            balanceText.setText(PaytmPaymentHelper.formatAmount(PaytmPaymentHelper.STATUS_NONE, String.valueOf(latestBalance)));

        } else {
            String json = AppPreferences.getInstance().getPaytmAmountData();
            PaytmAmountData paytmAmountData = null;
            if (json != null) {
                paytmAmountData = new Gson().fromJson(json, PaytmAmountData.class);
            }
            // Without stored JSON or an API status, the displayed balance and amountText stay
            // unchanged.
            if (paytmAmountData != null && paytmAmountData.getApiStatus() != null) {
                String apiStatus = paytmAmountData.getApiStatus();
                String amountStr = paytmAmountData.getAmount();
                amountText = amountStr;
                balanceText.setText(PaytmPaymentHelper.formatAmount(apiStatus, amountStr));
            }
        }
    }

    public final void updateRemainingAmount() {

        String json = AppPreferences.getInstance().getPaytmAmountData();
        PaytmAmountData paytmAmountData = null;
        if (json != null) paytmAmountData = new Gson().fromJson(json, PaytmAmountData.class);

        // Acts only in result mode with a stored amount. A "balance" argument then replaces the
        // stored figure.
        if (resultRequired && paytmAmountData != null && paytmAmountData.getAmount() != null) {
            double balance = Double.parseDouble(paytmAmountData.getAmount());
            if (hasBalanceArgument()) {
                balance = getWalletBalance();
            }
            // Shortfall is the pending amount minus the balance. For example, 800 − 300 prefills
            // 500 and relabels the button. A negative shortfall leaves the field untouched.
            double amount = getArguments().getDouble("amount") - balance;
            if (amount >= 0) {
                amountInput.setText(CalteriaUtils.formatDouble(amount));
                payButton.setEnabled(true);
                payButton.requestFocus();
                payButton.setText("Add Money and Pay");
            }
        }

    }
}
