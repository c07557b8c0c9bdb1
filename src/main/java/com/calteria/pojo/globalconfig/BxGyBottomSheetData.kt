/*
 * Describes a bottom sheet's background, title and subtitle spans, icon, content link and button
 * text, with matching Gson and Moshi key annotations so either library can read it.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class BxGyBottomSheetData(@SerializedName("bg_image_url") @Json(name = "bg_image_url") val bgImgUrl: String?,
    @SerializedName("title") @Json(name = "title") val title: SpanText?,
    @SerializedName("subtitle") @Json(name = "subtitle") val subtitle: SpanText?,
    @SerializedName("is_new_label_enabled") @Json(name = "is_new_label_enabled") val isNewLabelEnabled: Boolean? = false,
    @SerializedName("icon_url") @Json(name = "icon_url") val iconUrl: String?,
    @SerializedName("content_url") @Json(name = "content_url") val contentUrl: String?,
    @SerializedName("button_title") @Json(name = "button_title") val buttonTitle: String?)
