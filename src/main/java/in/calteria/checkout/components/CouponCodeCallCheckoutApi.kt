/*
 * Checkout event that carries an optional coupon code and a request ID.
 */
package `in`.calteria.checkout.components

data class CouponCodeCallCheckoutApi(val couponCode: String?, override val requestId: String) :
  CheckoutEvent, BaseApiCallEvent()
