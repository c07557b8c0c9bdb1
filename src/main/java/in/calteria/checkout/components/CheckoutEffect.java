/*
 * Marker interface with no members, implemented by the checkout effect singletons here.
 */
package in.calteria.checkout.components;

public interface CheckoutEffect {
}
