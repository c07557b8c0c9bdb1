/*
 * Converts ComboProperties to and from JSON with a new Gson on each call; null in gives null out,
 * while empty or blank text is still passed on to Gson.
 */
package app.serialization

import com.calteria.pojo.sku.ComboProperties
import com.google.gson.Gson

class ComboPropertiesJson {
    companion object {
        @JvmStatic
        fun toJson(properties: ComboProperties?): String? {
            if (properties == null) return null
            return Gson().toJson(properties)
        }

        @JvmStatic
        fun fromJson(s: String?): ComboProperties? {
            if (s == null) return null
            return Gson().fromJson(s, ComboProperties::class.java)
        }
    }
}
