/*
 * Maps a single terms item, an icon URL with its text, between JSON and
 * CalteriaCashResponse.TnCPage.TnCItem. fromJson reads both strings in any key order and throws
 * unless both are present and non-null. toJson writes them back as a two-key object.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Takes no constructor arguments and holds only the key table.
 */
class KotshiCalteriaCashResponse_TnCPage_TnCItemJsonAdapter() : NamedJsonAdapter<CalteriaCashResponse.TnCPage.TnCItem>("KotshiJsonAdapter(CalteriaCashResponse.TnCPage.TnCItem)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "iconUrl",
        "text")

    override fun fromJson(reader: JsonReader): CalteriaCashResponse.TnCPage.TnCItem? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CalteriaCashResponse.TnCPage.TnCItem>()
        }
        reader.beginObject()
                var errorBuilder: StringBuilder? = null
        var iconUrl: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped, so the field stays null and is later reported as
                // missing, just like an absent key.
                0 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl = reader.nextString()
                } }
                1 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text = reader.nextString()
                } }
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                // Both checks run before the throw, so {} yields one message that names iconUrl
                // and text, followed by the path read after endObject.
                if (iconUrl == null) {
                    errorBuilder = errorBuilder.appendNullableError("iconUrl")
                }
                if (text == null) {
                    errorBuilder = errorBuilder.appendNullableError("text")
                }
                if (errorBuilder != null) {
                    throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
                }
        // Both locals are non-null here; otherwise the throw above would have fired.
        return CalteriaCashResponse.TnCPage.TnCItem(iconUrl!!, text!!)
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashResponse.TnCPage.TnCItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("text")
        writer.value(value.text)
        writer.endObject()
    }
}
