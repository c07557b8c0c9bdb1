// Stand-in for the payment-details call of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK
// that no registry serves. There is no payment gateway behind it and no network is used: execute answers,
// on the main thread, with an unsuccessful PayuResponse, so no payment follows.
package com.payu.india;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;

public class PaymentRelatedDetailsTask {

    private final PaymentRelatedDetailsListener listener;

    public PaymentRelatedDetailsTask(PaymentRelatedDetailsListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig config) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onPaymentRelatedDetailsResponse(new PayuResponse(false)));
    }
}
