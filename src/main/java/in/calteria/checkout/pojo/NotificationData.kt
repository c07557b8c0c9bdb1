/*
 * Carries a notification's texts, colours, type, optional server error and optional promo timer,
 * with JSON keys set for both Gson and Moshi. title and bgColor are non-null; the rest may be
 * null, and promoTimerData defaults to null. subtitle has no key annotations, so both libraries
 * use its property name.
 */
package `in`.calteria.checkout.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.http.PromoTimerData

@Keep
data class NotificationData constructor(
		@SerializedName("title")
		@Json(name = "title")
		val title: String,
		@SerializedName("bg_color")
		@Json(name = "bg_color")
		val bgColor: String,
		@SerializedName("title_color")
		@Json(name = "title_color")
		val titleColor: String?,
		@SerializedName("type")
		@Json(name = "type")
		val type: String?,
		@SerializedName("error")
		@Json(name = "error")
		val error: ServerErrorResponse.ServerError?,
		val subtitle: String?,
		@SerializedName("subtitle_color")
		@Json(name="subtitle_color")
		val subtitleColor:String?,
		@SerializedName("promoTimerData")
		@Json(name = "promoTimerData")
		val promoTimerData : PromoTimerData? = null
)
