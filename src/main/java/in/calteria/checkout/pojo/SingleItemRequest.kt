/*
 * Describes one item in a checkout request, mapping each property to a snake_case JSON key for
 * both Gson and Moshi and nesting lists of variant and addon type requests.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleItemRequest constructor(

        @Json(name = "item_type")
        @SerializedName("item_type")
        val itemType: String,

        @Json(name = "sku_id")
        @SerializedName("sku_id")
        val skuId: String?,

        @Json(name = "quantity")
        @SerializedName("quantity")
        val quantity: Int,

        @Json(name = "variant_types")
        @SerializedName("variant_types")
        val variantType: List<VariantTypeRequest>?,

        @Json(name = "addon_types")
        @SerializedName("addon_types")
        val addonType: List<AddonTypeRequest>?,

        @Json(name = "external_item_id")
        @SerializedName("external_item_id")
        val externalItemId: String,

        @Json(name = "name")
        @SerializedName("name")
        val name: String? = null,

        @Json(name = "price")
        @SerializedName("price")
        val price: Int?
) : Parcelable
