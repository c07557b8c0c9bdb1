// Stand-in for PayuResponse of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK that no
// registry serves: the answer of a payment-details call. PaymentRelatedDetailsTask only ever gives an
// unsuccessful one.
package com.payu.india.Model;

public class PayuResponse {

    private final boolean successful;

    public PayuResponse(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
