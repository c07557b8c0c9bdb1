/*
 * Marker interface with no members, implemented by the checkout event singletons here.
 */
package in.calteria.checkout.components;

public interface CheckoutEvent {
}
