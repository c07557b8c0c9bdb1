/*
 * Converts AddOn to and from JSON with a new Gson on each call; a null argument returns null in
 * either direction without creating a Gson.
 */
package app.serialization

import com.calteria.pojo.sku.AddOn
import com.google.gson.Gson

class AddOnJson {
    companion object {
        @JvmStatic
        fun fromJson(s: String?): AddOn? {
            if (s == null) return null
            return Gson().fromJson(s, AddOn::class.java)
        }

        @JvmStatic
        fun toJson(on: AddOn?): String? {
            if (on == null) return null
            return Gson().toJson(on)
        }
    }
}
