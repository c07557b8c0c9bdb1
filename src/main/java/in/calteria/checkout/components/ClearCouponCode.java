/*
 * A checkout event that carries no data, shared as INSTANCE.
 */
package in.calteria.checkout.components;

public final class ClearCouponCode implements CheckoutEvent {
  public static final ClearCouponCode INSTANCE = new ClearCouponCode();

  private ClearCouponCode() {
  }
}
