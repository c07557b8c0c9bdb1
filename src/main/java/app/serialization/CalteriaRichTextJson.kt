/*
 * Converts CalteriaRichText to and from JSON with a new Gson on each call; parsing returns null
 * for null, empty or whitespace-only text, and serializing returns null for null.
 */
package app.serialization

import com.calteria.pojo.sku.CalteriaRichText
import com.google.gson.Gson

class CalteriaRichTextJson {

    companion object {
        @JvmStatic
        fun fromJson(s: String?): CalteriaRichText? {
            if (s == null || s.isBlank()) return null
            return Gson().fromJson(s, CalteriaRichText::class.java)
        }

        @JvmStatic
        fun toJson(text: CalteriaRichText?): String? {
            if (text == null) return null
            return Gson().toJson(text)
        }
    }

}
