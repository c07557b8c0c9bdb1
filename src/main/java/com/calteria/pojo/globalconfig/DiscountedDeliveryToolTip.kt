/*
 * Holds a tooltip's title, subtitle and button text, plus two integer visibility counts.
 */
package com.calteria.pojo.globalconfig

data class DiscountedDeliveryToolTip(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val visibilityPerUserSession: Int,
    val visibilityInTotalUserSession: Int
)
