/*
 * Converts ProductItem to and from JSON with a new Gson on each call; both parameters are
 * non-null, so Kotlin rejects a null argument instead of returning null.
 */
package app.serialization

import com.calteria.pojo.sku.ProductItem
import com.google.gson.Gson

class ProductItemJson {

    companion object {
        @JvmStatic
        fun fromJson(json: String) : ProductItem {
            return Gson().fromJson(json, ProductItem::class.java)
        }

        @JvmStatic
        fun toJson(productItem: ProductItem) : String {
            return Gson().toJson(productItem)
        }
    }

}
