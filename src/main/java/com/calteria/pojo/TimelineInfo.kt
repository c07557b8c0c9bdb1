/*
 * Pairs an optional image URL with optional text; neither has a default value.
 */
package com.calteria.pojo

data class TimelineInfo(
    val imageUrl: String?,
    val text: String?
)
