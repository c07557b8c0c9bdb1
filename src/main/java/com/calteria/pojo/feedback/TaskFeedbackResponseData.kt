/*
 * Holds the rating_response payload, which has an optional feedback dialog and an optional
 * tipping-success panel. Each renamed field carries both Gson and Moshi annotations, so either
 * library maps the same JSON names. Every nested type implements Serializable, so a whole instance
 * can be serialized.
 */
package com.calteria.pojo.feedback

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.feedback.model.FeedbackData
import java.io.Serializable

data class TaskFeedbackResponseData(
        @SerializedName("dialog") @Json(name = "dialog") val dialog: FeedbackData? = null,
        @SerializedName("tipping_success") @Json(name = "tipping_success") val tippingSuccess: TippingSuccess? = null): Serializable {

    data class TipIcon(val url: String, @SerializedName("bg_color") @Json(name = "bg_color") val bgColor: String): Serializable

    /**
     * partnerIconUrl, title and btnText are non-null, while tipIcon, titleIconUrl and subtitle may
     * be absent.
     */
    data class TippingSuccess(
            @SerializedName("partner_icon_url") @Json(name = "partner_icon_url") val partnerIconUrl: String,
            @SerializedName("tip_icon") @Json(name = "tip_icon") val tipIcon: TipIcon?,
            val title: String,
            @SerializedName("title_icon_url") @Json(name = "title_icon_url") val titleIconUrl: String?,
            val subtitle: String?,
            @SerializedName("btn_text") @Json(name = "btn_text") val btnText: String): Serializable
}
