/*
 * Pairs text with its coloured spans, filled from the JSON key "span".
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextWithSpan(
    val text: String? = null,
    @SerializedName("span") val spans: List<TextSpan>? = null
) : Serializable
