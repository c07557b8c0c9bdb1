package paymentflow;

/**
 * Receives the payment method picked in the payment options dialog: its id (for example "cod" or
 * "card_reference-" followed by the card reference) and its payment type ("COD" or "ONLINE").
 */
public interface PaymentSelector {
    void select(String paymentMethod, String paymentType);
}
