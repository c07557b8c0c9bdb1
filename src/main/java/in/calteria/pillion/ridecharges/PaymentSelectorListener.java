/*
 * Callbacks for a payment selector: a click on it, and the method chosen.
 */
package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public interface PaymentSelectorListener {

    void onPaymentSelectionClicked();

    void onPaymentSelection(@NotNull String paymentMethod);

}
