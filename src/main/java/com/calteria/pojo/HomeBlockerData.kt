/*
 * Groups an optional type, texts, image URL and action; every field defaults to null, so any
 * subset can be supplied.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeBlockerData(
    val type: String? = null,
    val action: Action? = null,
    val imgUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val header: String? = null
) : Serializable {
    /**
     * Two named values for type, which stays a free string, so other values can still appear.
     */
    companion object {
        const val TYPE_CLOSED = "closed"
        const val TYPE_STOCKOUT = "stockout"
    }

    data class Action(
        val title: String? = null
    ) : Serializable
}
