/*
 * Immutable coupon widget banner content: icon, title, body text and dialog subtext, each nullable
 * and defaulting to null.
 */
package com.calteria.pojo.checkout

data class CouponCodeBannerInfo(
    val couponWidgetIcon: String? = null,
    val couponWidgetTitle: String? = null,
    val couponWidgetText: String? = null,
    val couponDialogBoxSubtext: String? = null,
)
