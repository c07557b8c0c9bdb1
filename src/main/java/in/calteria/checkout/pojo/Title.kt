package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Title text with an optional color and icon URL, matched to snake_case JSON keys.
 */
@Parcelize
data class Title(
        val text: String,
        @Json(name = "text_color") @SerializedName("text_color")
        val textColor: String?,
        @Json(name = "icon_url") @SerializedName("icon_url")
        val iconUrl: String?
) : Parcelable
