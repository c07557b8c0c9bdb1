/*
 * Groups banner texts, colors, image URLs, span text and an optional button; every field except
 * homeScreenDisabled, which defaults to false, is nullable with a null default.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeNotifBanner(
    val desc: String? = null,
    val title: String? = null,
    val titleColor: String? = null,
    val subTitleColor: String? = null,
    val type: String? = null,
    val button: Button? = null,
    val bgColor: String? = null,
    val iconUrl: String? = null,
    val homeScreenDisabled: Boolean = false,
    val bgImgUrl: String? = null,
    val descWithSpan: TextWithSpan? = null,
    val titleWithSpan: TextWithSpan? = null,
    val source: String? = null
) : Serializable {
    /**
     * The nested button also implements Serializable, since the banner holds it as a field.
     */
    data class Button(
        val url: String? = null,
        val text: String? = null,
        val textColor: String? = null,
        val bgColor: String? = null
    ) : Serializable
}
