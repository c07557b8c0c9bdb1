/*
 * Describes a trending search with display text, tag and meta, none of them nullable.
 */
package com.calteria.pojo

data class TrendingSearchItem(
    val displayText: String,
    val displayTag: String,
    val meta: Meta
)
