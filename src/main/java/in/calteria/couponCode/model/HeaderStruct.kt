/*
 * Holds a header's icon, span text and background colour as a Parcelable; only bg_color has
 * explicit JSON names for Gson and Moshi.
 */
package `in`.calteria.couponCode.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderStruct(
    val icon: String,
    val text: SpanText,
    @SerializedName("bg_color")
    @Json(name = "bg_color")
    val bgColor: String
) : Parcelable
