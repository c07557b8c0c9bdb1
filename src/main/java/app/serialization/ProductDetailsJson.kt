/*
 * Converts ProductDetails to and from JSON with a new Gson on each call; each method chooses with
 * a when block, returning null for a null argument and otherwise the Gson result.
 */
package app.serialization

import com.calteria.pojo.sku.ProductDetails
import com.google.gson.Gson

class ProductDetailsJson {
    companion object {
        @JvmStatic
        fun fromJson(s: String?): ProductDetails? {
            when {
                s!=null -> return Gson().fromJson(s, ProductDetails::class.java)
               else -> return null
            }
        }

        @JvmStatic
        fun toJson(details: ProductDetails?) : String? {
            when {
                details!=null -> return Gson().toJson(details)
                else -> return null
            }
        }
    }
}
