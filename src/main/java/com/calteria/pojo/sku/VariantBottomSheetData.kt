/*
 * Carries the image, optional offer label, per-unit price text and promotional labels for a
 * variant sheet, read by Gson or Moshi under the same JSON keys and passable through a Parcel or
 * Java serialization.
 */
package com.calteria.pojo.sku

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.offerlabels.model.OfferLabel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VariantBottomSheetData(
    @SerializedName("variantImage")
    @Json(name = "variantImage") val variantImage: String,
    @SerializedName("offerLabel")
    @Json(name = "offerLabel") val offerLabel: OfferLabel?,
    @SerializedName("perUnitPrice")
    @Json(name = "perUnitPrice") val perUnitPrice: SpanText?,
    @SerializedName("promotionalLabel")
    @Json(name = "promotionalLabel") val promotionalLabel: List<PromotionalLabel>?,
) : Parcelable, Serializable
