/*
 * View effect that pairs a tag with the filtered widget list to render for it.
 */
package `in`.calteria.couponCode

import `in`.calteria.home.http.HomeScreenWidget

internal data class RenderUpdateFilteredCouponWidgetsViewEffect(
    val tag: String,
    val widgets: List<HomeScreenWidget>
) : CouponListingViewEffect()
