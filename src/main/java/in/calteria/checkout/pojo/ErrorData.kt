/*
 * Describes one checkout error or notice from the server. Only type is required; text, styled
 * spans, original and modified prices and their colors are all nullable, so each may be absent for
 * a given type.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize generates the parcel code for every field, so the Span list packs only if Span
 * supports parceling; Serializable also lets it travel through Java serialization.
 */
@Parcelize
public data class ErrorData(
    @Json(name = "span")
    @SerializedName("span")
    val span: List<Span>?,
    @Json(name = "type")
    @SerializedName("type")
    val type: String,
    @Json(name = "text")
    @SerializedName("text")
    val text: String?,
    @Json(name = "original_price")
    @SerializedName("original_price")
    val originalPrice: String?,
    @Json(name = "modified_price")
    @SerializedName("modified_price")
    val modifiedPrice: String?,
    @Json(name = "original_price_color")
    @SerializedName("original_price_color")
    val originalPriceColor: String?,
    @Json(name = "modified_price_color")
    @SerializedName("modified_price_color")
    val modifiedPriceColor: String?,
) : Parcelable, Serializable
