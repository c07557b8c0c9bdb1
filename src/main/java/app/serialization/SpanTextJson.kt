/*
 * Converts SpanText to and from JSON with a new Gson on each call; parsing returns null for null,
 * empty or whitespace-only text, and serializing returns null for null.
 */
package app.serialization

import com.calteria.pojo.SpanText

class SpanTextJson {
    companion object {
        @JvmStatic
        fun fromJson(s: String?): SpanText? {
            if (s == null || s.isBlank()) return null
            return com.google.gson.Gson().fromJson(s, SpanText::class.java)
        }

        @JvmStatic
        fun toJson(text: SpanText?): String? {
            if (text == null) return null
            return com.google.gson.Gson().toJson(text)
        }
    }
}
