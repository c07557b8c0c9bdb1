/*
 * Converts CustomizationData to and from JSON with a new Gson on each call; only a null argument
 * is short-circuited to null, so blank text still goes to Gson.
 */
package app.serialization

import com.calteria.pojo.sku.CustomizationData
import com.google.gson.Gson

class CustomizationDataJson {
    companion object {
        @JvmStatic
        fun fromJson(s: String?): CustomizationData? {
            if (s == null) return null
            return Gson().fromJson(s, CustomizationData::class.java)
        }

        @JvmStatic
        fun toJson(data: CustomizationData?): String? {
            if (data == null) return null
            return Gson().toJson(data)
        }
    }
}
