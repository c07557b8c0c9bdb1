/*
 * A loading-state CouponListingViewEffect; isCouponValidateRelated defaults to false when omitted.
 */
package `in`.calteria.couponCode

data class RenderLoadingStateViewEffect(val isPageFetchedForFirstTime: Boolean, val isCouponValidateRelated: Boolean = false) : CouponListingViewEffect()
