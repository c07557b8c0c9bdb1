/*
 * Holds one cart tooltip's threshold, message, text colour, duration and optional background and
 * icon.
 */
package com.calteria.pojo.globalconfig

data class CartTooltipLimitComponent(
    val limit: Int,
    val text: String,
    val textColor: String,
    val toolTipDuration: Int,
    val bgColor: String?,
    val icon: String?
)
