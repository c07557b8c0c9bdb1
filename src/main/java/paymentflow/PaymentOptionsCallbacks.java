package paymentflow;

/**
 * Implemented by a host activity that wants to know when the payment options dialog goes away
 * without a choice.
 */
public interface PaymentOptionsCallbacks {
    void onPaymentCancelled();

    void onPaymentClosed();
}
