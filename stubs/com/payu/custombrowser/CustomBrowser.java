// Stand-in for CustomBrowser of the PayU Custom Browser (com.payu.custombrowser:payu-custom-browser), a
// closed SDK that no registry serves. There is no payment gateway behind it and no network is used: it
// opens no page and reports, on the main thread, onPaymentFailure with a failure JSON (status "failure",
// the transaction id and a message) as both the gateway and the merchant response. Nothing is paid.
package com.payu.custombrowser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, final PayUCustomBrowserCallback callback) {
        JSONObject failure = new JSONObject();
        try {
            failure.put("status", "failure");
            failure.put("txnid", config.getTransactionId() == null ? "" : config.getTransactionId());
            failure.put("message", "payment gateway not available");
        } catch (JSONException ignored) {
            // put with a non-null key and a String value does not throw
        }
        final String response = failure.toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentFailure(response, response));
    }
}
