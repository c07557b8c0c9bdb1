/*
 * Describes one freebie item in a request: its name, SKU, item type, quantity, image, freebie text
 * and whether it is unselected. It also carries an optional ProductItem and optional variant and
 * addon type lists.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes all ten fields, so ProductItem and AddOnType must be parcelable too. Quantity
 * is a plain Int with no range check here, and the declared ArrayList types mean callers must pass
 * ArrayList, not any List.
 */
@Parcelize
public data class FreebieItemRequest(
    @Json(name = "is_un_selected")
    @SerializedName("is_un_selected")
    val isUnSelected : Boolean,
    @Json(name = "name")
    @SerializedName("name")
    val name: String,
    @Json(name = "sku_id")
    @SerializedName("sku_id")
    val skuId: String?,
    @Json(name = "item_type")
    @SerializedName("item_type")
    val itemType: String?,
    @Json(name = "quantity")
    @SerializedName("quantity")
    val quantity: Int,
    @Json(name = "old_response")
    @SerializedName("old_response")
    val oldResponse: ProductItem?,
    @Json(name = "image_url")
    @SerializedName("image_url")
    val imageUrl: String?,
    @Json(name = "variant_types")
    @SerializedName("variant_types")
    val variantTypes: ArrayList<AddOnType>?,
    @Json(name = "addon_types")
    @SerializedName("addon_types")
    val addonTypes: ArrayList<AddOnType>?,
    @Json(name = "freebie_text")
    @SerializedName("freebie_text")
    val freebieText: String?
): Parcelable
