/*
 * Holds a delivery-price label's text and color string under the same keys for Gson and Moshi, and
 * is Parcelable.
 */
package `in`.calteria.store.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryPriceText(
    @field:SerializedName("text") @Json(name = "text") val text: String?,
    @field:SerializedName("textColor") @Json(name = "textColor") val textColor: String?
) : Parcelable
