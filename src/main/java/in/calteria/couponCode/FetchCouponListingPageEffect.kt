/*
 * A coupon listing effect holding a listing request and a first-fetch flag.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingRequest

data class FetchCouponListingPageEffect(
    val request: CouponListingRequest,
    val isPageFetchedForFirstTime: Boolean
) : CouponListingEffect()
