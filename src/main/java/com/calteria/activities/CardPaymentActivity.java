/*
 * Hosts a PayU custom-browser payment and returns its outcome to the caller. onCreate reads a
 * PayuConfig from the "config" extra, chooses the post URL and parses the merchant key,
 * transaction ID and net-banking flag from the post data. It then builds a CustomBrowserConfig and
 * a callback and hands both to CustomBrowser. The callback finishes with RESULT_OK on success or
 * RESULT_CANCELED on failure, passing both response strings back. Back press works in two steps: a
 * dialog sets backConfirmed and calls onBackPressed again, which returns a failure JSON and, when
 * an order ID is present, asks the server to verify the payment.
 */
package com.calteria.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calteria.network.API;
import com.calteria.pojo.PayuBizVerificationResponse;
import com.calteria.pojo.PayuBizVerifyRequest;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.JsonUtils;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PayuConfig;
import com.payu.magicretry.MagicRetryFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CardPaymentActivity extends FragmentActivity {
    Bundle extras;
    private String merchantHash;
    String postUrl;
    private String merchantKey;
    /**
     * Set by the dialog's Ok button and reset as soon as the second back press consumes it.
     */
    boolean backConfirmed = false;
    private BroadcastReceiver receiver = null;
    private WebView webView;
    private String encoding = "UTF-8";
    private boolean netBanking = false;
    /**
     * Stays null when the post data has no txnid pair.
     */
    private String transactionId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On recreation from saved state, super.onCreate(null) skips restoring saved fragments and
        // finish() asks to close. finish() only schedules the close, so the rest of onCreate still
        // runs.
        if(savedInstanceState != null){
            super.onCreate(null);
            finish();
        }else {
            super.onCreate(savedInstanceState);
        }
        setContentView(R.layout.activity_payments);
        webView = (WebView) findViewById(R.id.webview);
        extras = getIntent().getExtras();
        if(extras != null){
            PayuConfig payuConfig = extras.getParcelable("config");
            if(payuConfig != null){
                // An environment of 0 selects the production endpoint. Any other value selects the test
                // endpoint.
                postUrl = (payuConfig.getEnvironment() == 0)?"https://secure.payu.in/_payment":"https://test.payu.in/_payment";
                String [] stringBuffer = null;
                if (payuConfig.getData() != null) {
                    // The data is read as key=value pairs joined by '&'. For example,
                    // "key=K&txnid=T&pg=NB" gives merchantKey K, transactionId T and netBanking
                    // true.
                    stringBuffer = payuConfig.getData().split("&");
                }
                if(stringBuffer!=null){
                    for (String aStringBuffer : stringBuffer) {
                        // A pair without '=' gives one element and is skipped. "key=" also gives
                        // one element because split drops trailing empty strings, so merchantKey
                        // stays null. A value that contains '=' is cut short: "a=b=c" yields "b".
                        String[] split = aStringBuffer.split("=");
                        if (split.length >= 2) {
                            String key = split[0];

                            // Only the key, pg and txnid pairs are used, and any other key is
                            // ignored.
                            switch (key) {
                                case "key":
                                    merchantKey = split[1];
                                    break;
                                case "pg":
                                    // Only the exact value "NB" sets the flag. Nothing sets it
                                    // back to false.
                                    if (split[1].contentEquals("NB"))
                                        netBanking = true;
                                    break;
                                case "txnid":
                                    transactionId = split[1];
                                    break;
                            }
                        }
                    }
                }
                final PayUCustomBrowserCallback payUCustomBrowser = new PayUCustomBrowserCallback() {
                    @Override
                    public void onPaymentSuccess(String payuResponse, String mer) {
                        final Intent intent = new Intent();
                        intent.putExtra(getString(R.string.cb_result), mer);
                        intent.putExtra(getString(R.string.cb_payu_response), payuResponse);
                        if (merchantHash != null)
                            intent.putExtra("merchant_hash", merchantHash);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onPaymentFailure(String payuResponse, String mer) {
                        final Intent intent = new Intent();
                        intent.putExtra(getString(R.string.cb_result), mer);
                        intent.putExtra(getString(R.string.cb_payu_response), payuResponse);
                        if (merchantHash != null)
                            intent.putExtra("merchant_hash", merchantHash);
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }

                    @Override
                    public void onPaymentTerminate() {
                        finish();
                    }

                    @Override
                    public void onCBErrorReceived(int i, String s) {
                    }

                    @Override
                    public void setCBProperties(WebView webView, Bank mBank) {
                        webView.setWebChromeClient(new PayUWebChromeClient(mBank));
                        webView.setWebViewClient(new PayUWebViewClient(mBank, merchantKey));
                    }

                    @Override
                    public void onBackApprove() {
                        finish();
                    }

                    @Override
                    public void onBackDismiss() {
                        super.onBackDismiss();
                    }

                    @Override
                    public void onBackButton(AlertDialog.Builder builder) {
                        super.onBackButton(builder);
                    }

                    @Override
                    public void initializeMagicRetry(Bank payUMagicBank, WebView webView, MagicRetryFragment mFragment) {
                        webView.setWebViewClient(new PayUWebViewClient(payUMagicBank,mFragment,merchantKey));
                        final Map<String,String> key = new HashMap<>();
                        if(payuConfig != null) {
                            key.put(postUrl,payuConfig.getData());
                        }
                        payUMagicBank.setMagicRetry(key);
                    }
                };
                // merchantKey and transactionId are null here if the post data lacked them.
                CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, transactionId);
                // The wide viewport is enabled only for net-banking payments.
                customBrowserConfig.setViewPortWideEnable(netBanking);
                customBrowserConfig.setAutoApprove(false);    // Set it to true for enabling Auto Approve
                customBrowserConfig.setAutoSelectOTP(false); // Set it to true for enabling Auto Select OTP
                customBrowserConfig.setDisableBackButtonDialog(false); // Set it to true if you wish to disable the default alert dialog for Confirm Exit
                customBrowserConfig.setStoreOneClickHash(1);
                customBrowserConfig.setMerchantSMSPermission(false);
                customBrowserConfig.setmagicRetry(true);
                customBrowserConfig.setPostURL(postUrl);
                if(payuConfig != null) {
                    customBrowserConfig.setPayuPostData(payuConfig.getData());
                }
                CustomBrowser customBrowser = new CustomBrowser();
                // Starts the PayU browser with this activity as context. Outcomes come back
                // through the callback above.
                customBrowser.addCustomBrowser(this,customBrowserConfig,payUCustomBrowser);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This branch runs on the second pass, after the dialog's Ok has set the flag.
        if(backConfirmed){
            backConfirmed = false;
            try {
                // The launching intent itself becomes the result data, so the caller gets all its
                // original extras plus "result".
                Intent data = getIntent();
                JSONObject json = new JSONObject();
                json.put("status", "failure");
                if(getIntent().hasExtra("amount"))
                    json.put("amount", getIntent().getExtras().get("amount"));
                json.put("message", "Transaction cancelled due to back pressed!");
                json.put("isCardListUpdated", "false");
                data.putExtra("result", JsonUtils.toJsonString(json));
                setResult(RESULT_CANCELED, data);
                // super.onBackPressed() finishes the activity. The verification request below is
                // still sent, and its toasts arrive later.
                super.onBackPressed();
                String order_id = "";
                // The order ID for verification comes from the "option_id" extra. Without it, no
                // request is made.
                if (getIntent() != null && getIntent().hasExtra("option_id")) {
                    order_id = getIntent().getStringExtra("option_id");
                }
                if (!TextUtils.isEmpty(order_id)) {
                    PayuBizVerifyRequest payuBizVerifyRequest = new PayuBizVerifyRequest();
                    payuBizVerifyRequest.setOrder_id(order_id);
                    API api = API.getInstanceWithContext(CardPaymentActivity.this);
                    api.service.payBizVerify(payuBizVerifyRequest, new Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            PayuBizVerificationResponse payuBizVerificationResponse = (PayuBizVerificationResponse) o;
                            // Code "200" shows the success message. "4005" shows nothing. Any
                            // other code shows the error text if it is non-empty.
                            if ("200".equalsIgnoreCase(payuBizVerificationResponse.getCode())) {
                                CalteriaUtils.showToast(CardPaymentActivity.this, payuBizVerificationResponse.getData().getSuccess_message());
                            } else if (!"4005".equalsIgnoreCase(payuBizVerificationResponse.getCode())) {
                                if (!TextUtils.isEmpty(payuBizVerificationResponse.getError()))
                                    CalteriaUtils.showToast(CardPaymentActivity.this, payuBizVerificationResponse.getError());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // First press: a dialog that can't be dismissed by tapping outside. Ok sets
            // backConfirmed and re-enters onBackPressed to take the branch above, while Cancel
            // leaves the flag false.
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setCancelable(false);
                adb.setMessage("Back pressed");
                adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backConfirmed = true;
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
                adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                adb.show();
        }
    }
}
