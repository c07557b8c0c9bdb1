/*
 * Every payment mode that PaymentModeParser can return, including the UPI app variants and the two
 * staging modes.
 */
package app.payment.model;

public enum PaymentMode {
    CASH,
    CARD,
    GPAY,
    PAYTM,
    SIMPL,
    UPI,
    LAZYPAY,
    COD,
    STAGING_PAY,
    STAGING_PAY_FAIL,
    PAYTM_UPI,
    PHONEPAY_UPI,
    GPAY_UPI,
    VPA_UPI,
    CRED,
    UPI_COLLECT
}
