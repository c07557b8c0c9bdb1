/*
 * Declares three void callbacks; two take a non-null string payload, and getPspAppsList takes
 * none.
 */
package in.calteria.checkout.ui.jioonepay;

import org.jetbrains.annotations.NotNull;

public interface WebJSInterface {
    void launchPspAppForUpiPayment(@NotNull String payload);

    void paymentConfirmation(@NotNull String payload);

    void getPspAppsList();
}
