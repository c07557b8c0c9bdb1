// Stand-in for the payment-details listener of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK
// that no registry serves.
package com.payu.india;

import com.payu.india.Model.PayuResponse;

public interface PaymentRelatedDetailsListener {

    void onPaymentRelatedDetailsResponse(PayuResponse payuResponse);
}
