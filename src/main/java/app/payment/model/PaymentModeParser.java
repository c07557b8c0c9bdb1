/*
 * Turns a payment mode string, plus an optional UPI app name, into a PaymentMode, and returns UPI
 * whenever the input is null or not recognized.
 */
package app.payment.model;

public abstract class PaymentModeParser {

    /**
     * Matching is exact and case sensitive, so "paytm" or " PAYTM" falls through to UPI. The
     * second argument is read only when the first is "UPI".
     */
    public static final PaymentMode parsePaymentMode(String paymentMode, String upiApps){
        if(paymentMode == null){
            return PaymentMode.UPI;
        }

        switch (paymentMode){
            case "PAYTM":
                return PaymentMode.PAYTM;
            case "GPAY":
                return PaymentMode.GPAY;
            case "CASH":
                return PaymentMode.CASH;
            case "SIMPL":
                return PaymentMode.SIMPL;
            case "LAZYPAY":
                return PaymentMode.LAZYPAY;
            case "CRED":
                return PaymentMode.CRED;
            case "COD":
                return PaymentMode.COD;
            case "CARD":
                return PaymentMode.CARD;
            case "STAGING_PAY":
                return PaymentMode.STAGING_PAY;
            case "STAGING_PAY_FAIL":
                return PaymentMode.STAGING_PAY_FAIL;
            case "UPI":
                // Refines plain UPI to an app-specific mode: ("UPI", "GPAY_UPI") gives GPAY_UPI,
                // while ("UPI", "VPA_UPI") or ("UPI", null) stays UPI, because only these three
                // names are matched here.
                if(upiApps != null) {
                    switch (upiApps) {
                        case "PAYTM_UPI":
                            return PaymentMode.PAYTM_UPI;
                        case "GPAY_UPI":
                            return PaymentMode.GPAY_UPI;
                        case "PHONEPAY_UPI":
                            return PaymentMode.PHONEPAY_UPI;

                    }
                }
                return PaymentMode.UPI;
            // These UPI variants are also accepted directly as the first argument; PAYTM_UPI and
            // PHONEPAY_UPI are not, and are reached only through the UPI branch above.
            case "VPA_UPI":
                return PaymentMode.VPA_UPI;
            case "GPAY_UPI":
                return PaymentMode.GPAY_UPI;
            case "UPI_COLLECT":
                return PaymentMode.UPI_COLLECT;

        }
        // Any value not listed, e.g. "NETBANKING", lands here and becomes UPI instead of failing.
        return PaymentMode.UPI;
    }
}
