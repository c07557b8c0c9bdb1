/*
 * Holds a delayed-delivery tooltip's title, button label, and per-session and total visibility
 * counts.
 */
package com.calteria.pojo.globalconfig

data class DelayedDeliveryOptionsToolTip(
    val title: String,
    val buttonText: String,
    val visibilityPerUserSession: Int,
    val visibilityInTotalUserSession: Int
)
