/*
 * A coupon listing effect pairing a validation response with a coupon code that may be null.
 */
package `in`.calteria.couponCode

data class CouponValidationSuccessEffect(
    val response: CouponValidateResponse,
    val couponCode: String?
) : CouponListingEffect()
