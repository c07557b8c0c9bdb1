/*
 * Effect that carries a tag and its widgets for updating the coupon list.
 */
package `in`.calteria.couponCode

import `in`.calteria.home.http.HomeScreenWidget

internal data class UpdateCouponListEffect(
    val tag: String,
    val widgets: List<HomeScreenWidget>
) : CouponListingEffect()
