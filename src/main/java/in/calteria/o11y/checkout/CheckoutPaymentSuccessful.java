/*
 * Provides one shared checkout event with type checkout_payment_successful; the private
 * constructor keeps INSTANCE the only instance.
 */
package in.calteria.o11y.checkout;

import org.jetbrains.annotations.NotNull;

public final class CheckoutPaymentSuccessful extends CheckoutO11yEvent {  @NotNull  public static final CheckoutPaymentSuccessful INSTANCE = new CheckoutPaymentSuccessful();  private CheckoutPaymentSuccessful() {    super();  }  @NotNull  @Override  public String getType() {    return "checkout_payment_successful";  }}
