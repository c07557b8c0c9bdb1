/*
 * Immutable coupon dialog strings for the hover texts and watermark, all nullable with null
 * defaults.
 */
package com.calteria.pojo.checkout

data class CouponCodeDialogBoxDetails(
    val hoverTextCloseButton: String? = null,
    val hoverText: String? = null,
    val waterMarkText: String? = null,
)
