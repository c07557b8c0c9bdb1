/*
 * Bundles text, colours, a duration and an optional icon with a resetAction callback.
 */
package com.calteria.pojo.globalconfig

data class MaxItemConfiguration(
    val text: String,
    val textColor: String,
    val duration: Int,
    val bgColor: String?,
    val icon: String?,
    val resetAction: () -> Unit
)
