/*
 * Reads and writes a WebLinkAction as a flat JSON object of seven keys. The required strings are
 * funnelId, title, url and type, and a missing one becomes part of a single JsonDataException.
 * displayTitle is optional and passed straight to the constructor. use_javascript_interface and
 * ad_view_id are tracked with presence flags, so a key that is absent keeps the constructor
 * default. Writing emits all seven keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWebLinkActionJsonAdapter : NamedJsonAdapter<WebLinkAction>("KotshiJsonAdapter(WebLinkAction)") {
    /**
     * Indices 0 to 6 returned by selectName follow this order, and the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "title", "url", "displayTitle", "use_javascript_interface", "ad_view_id", "type")

    override fun fromJson(reader: JsonReader): WebLinkAction? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<WebLinkAction>()
        }
        reader.beginObject()
        var funnelId: String? = null
        var title: String? = null
        var url: String? = null
        var displayTitle: String? = null
        // false only fills the variable; the flags below decide whether the parsed value or the
        // constructor default is used.
        var useJavaScriptInterface = false
        var jsonDataUseJavaScriptInterface = false
        var jsonDataAdViewId = false
        var adViewId: String? = null
        var type: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        url = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayTitle = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean takes a JSON true or false; the flag marks the key as
                        // present.
                        useJavaScriptInterface = reader.nextBoolean()
                        jsonDataUseJavaScriptInterface = true
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        adViewId = reader.nextString()
                    }
                    // The flag is set even for a JSON null, so "ad_view_id": null replaces the
                    // default with null. By contrast, "use_javascript_interface": null leaves its
                    // flag false and keeps the default.
                    jsonDataAdViewId = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        // displayTitle, useJavaScriptInterface and adViewId are not checked, so only these four
        // keys can cause an error.
        var errorBuilder: StringBuilder? = null
        if (funnelId == null) {
            errorBuilder = errorBuilder.appendNullableError("funnelId")
        }
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (url == null) {
            errorBuilder = errorBuilder.appendNullableError("url")
        }
        if (type == null) {
            errorBuilder = errorBuilder.appendNullableError("type")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ")
            errorBuilder.append(reader.path)
            errorBuilder.append(')')
            throw JsonDataException(errorBuilder.toString())
        } else {
            // Only the required fields and displayTitle are passed, so action holds the
            // constructor defaults that copy falls back to. For example, JSON without ad_view_id
            // gives action.adViewId.
            val action = WebLinkAction(funnelId!!, title!!, url!!, displayTitle, type = type!!)
            // Keep the constructor defaults for fields absent from the JSON
            return action.copy(useJavaScriptInterface = if (jsonDataUseJavaScriptInterface) useJavaScriptInterface else action.useJavaScriptInterface, adViewId = if (jsonDataAdViewId) adViewId else action.adViewId)
        }
    }

    override fun toJson(writer: JsonWriter, value: WebLinkAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("title")
        writer.value(value.title)
        writer.name("url")
        writer.value(value.url)
        writer.name("displayTitle")
        // displayTitle and adViewId can be null and are passed to writer.value unchanged.
        writer.value(value.displayTitle)
        writer.name("use_javascript_interface")
        writer.value(value.useJavaScriptInterface)
        writer.name("ad_view_id")
        writer.value(value.adViewId)
        writer.name("type")
        writer.value(value.type)
        writer.endObject()
    }
}
