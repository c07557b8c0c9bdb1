/*
 * Effect carrying the widgets from a successful coupon listing fetch, for rendering.
 */
package `in`.calteria.couponCode

import `in`.calteria.home.http.HomeScreenWidget

data class CouponListingFetchSuccessEffect(val widgets: List<HomeScreenWidget>) : CouponListingEffect()
