/*
 * Converts ExtraMetaSkuInformation to and from JSON with a new Gson on each call; parsing returns
 * null for null, empty or whitespace-only text, for example "   ", and serializing returns null
 * for null.
 */
package app.serialization

import com.calteria.pojo.sku.ExtraMetaSkuInformation
import com.google.gson.Gson

class ExtraMetaSkuInformationJson {

    companion object {
        @JvmStatic
        fun fromJson(s: String?): ExtraMetaSkuInformation? {
            if (s == null || s.isBlank()) return null
            return Gson().fromJson(s, ExtraMetaSkuInformation::class.java)
        }

        @JvmStatic
        fun toJson(information: ExtraMetaSkuInformation?): String? {
            if (information == null) return null
            return Gson().toJson(information)
        }
    }

}
