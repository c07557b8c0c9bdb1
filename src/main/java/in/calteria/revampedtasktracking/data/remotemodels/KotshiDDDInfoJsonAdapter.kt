/*
 * Converts DDDInfo to and from a JSON object with four string keys, where only "actionText" is
 * required. fromJson matches names against the options table, skips unknown keys and collects the
 * values in nullable locals. It rejects the object only when actionText is missing. The other
 * three values reach the constructor as they are, possibly null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDDDInfoJsonAdapter :
    NamedJsonAdapter<DDDInfo>("KotshiJsonAdapter(DDDInfo)") {
    /**
     * "image_url" is the JSON name for imageUrl; the other keys match their property names, and
     * the index order drives the when below.
     */
    private val options = JsonReader.Options.of("image_url", "title", "subtitle", "actionText")

    override fun toJson(writer: JsonWriter, value: DDDInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Each name call returns the writer, so the value is written right after its key; whether
        // a null value appears depends on the writer's serializeNulls setting.
        writer.name("image_url").value(value.imageUrl)
        writer.name("title").value(value.title)
        writer.name("subtitle").value(value.subtitle)
        writer.name("actionText").value(value.actionText)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DDDInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _imageUrl: String? = null
        var _title: String? = null
        var _subtitle: String? = null
        var _actionText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the name is not in the options table.
            val nameIndex = reader.selectName(options)
            when (nameIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null keeps whatever value was read before.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _imageUrl = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _title = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _subtitle = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _actionText = reader.nextString()
                }
            }
        }
        reader.endObject()
        run {
            // Only actionText is checked: {"actionText":"Go"} yields DDDInfo(null, null, null,
            // "Go"), while {"title":"x"} throws an exception that names actionText.
            var missingProperty: StringBuilder? = null
            if (_actionText == null) {
                missingProperty = missingProperty.appendNullableError("actionText")
            }
            if (missingProperty != null) {
                throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
            }
        }
        // The !! holds here because a null actionText has already thrown above.
        return DDDInfo(_imageUrl, _title, _subtitle, _actionText!!)
    }
}
