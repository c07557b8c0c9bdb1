/*
 * A CouponListingViewEffect that holds the list of HomeScreenWidget items to render.
 */
package `in`.calteria.couponCode

import `in`.calteria.home.http.HomeScreenWidget

data class RenderCouponsListEffect(val widgets: List<HomeScreenWidget>) : CouponListingViewEffect()
