/*
 * Parcelable holder for a limit value with its display text and optional colour, which both Gson
 * and Moshi map from "text_color".
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaxLimit constructor(
		val value: Int,
		val text: String,
		@SerializedName("text_color")
		@Json(name = "text_color")
		val textColor: String?
) : Parcelable
