/*
 * Describes a promotional label decoded from JSON: its type, background and optional border
 * colors, optional position and styled title text. Gson and Moshi both map the snake_case keys,
 * and @Parcelize generates the Parcel code.
 */
package com.calteria.pojo.sku

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class PromotionalLabel(
    @SerializedName("type") @Json(name = "type") val type: PromotionalLabelType,
    @SerializedName("bg_color") @Json(name = "bg_color") val bgColor: String,
    @SerializedName("border_color") @Json(name = "border_color") val borderColor: String?,
    @SerializedName("position") @Json(name = "position") val position: String?,
    @SerializedName("title") @Json(name = "title") val title: SpanText
) : Serializable, Parcelable
