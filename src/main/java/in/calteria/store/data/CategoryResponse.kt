/*
 * Holds one store category screen as read from JSON, with each key given both to Gson, through
 * SerializedName on the backing field, and to Moshi, through Json where present. Every property is
 * nullable, and selectedSubCategoryIndex falls back to 0 when the constructor is called without
 * it.
 */
package `in`.calteria.store.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so an instance can be
 * put in a Bundle or Intent; only Gson is told the key flow_subtag, while the property itself is
 * flowSubtag.
 */
@Parcelize
data class CategoryResponse(
    @field:SerializedName( "context") @Json(name = "context") val context: StoreScreenContext?,
    @field:SerializedName("hasThumbnails") @Json(name = "hasThumbnails") val hasThumbnails: Boolean?,
    @field:SerializedName("layoutType") @Json(name = "layoutType") val layoutType: String?,
    @field:SerializedName("subCategories") @Json(name = "subCategories") val subCategories: MutableList<SubCategory>?,
    @field:SerializedName("tabTitle") @Json(name = "tabTitle") val tabTitle: String?,
    @field:SerializedName("selectedSubCategoryIndex") val selectedSubCategoryIndex: Int?= 0,
    @field:SerializedName("storeInfo") val storeInfo: StoreInfo?,
    @field:SerializedName("flow_subtag") val flowSubtag: String?,
    val udfOfferInfo: UDFDiscount?
) : Parcelable
