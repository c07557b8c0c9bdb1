/*
 * Converts DelayMessage to and from JSON. It delegates the nested "message" value to Moshi's
 * SpanText adapter and the "event_meta" value to a Map<String, String> adapter, and it reads the
 * two string keys directly. fromJson requires message, background_color and icon_url, and it
 * builds the object from those three. It then applies event_meta through copy only when that key
 * appeared. The two delegate adapters are looked up once, when the class is built, and reused for
 * every call.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDelayMessageJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DelayMessage>("KotshiJsonAdapter(DelayMessage)") {
    /**
     * No qualifier annotations are passed, so this is the plain SpanText adapter that the given
     * Moshi instance provides.
     */
    private val nullableMessageAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "message")
    /**
     * The type built by newParameterizedType is Map<String, String>; a value that is not an object
     * of string values fails inside this adapter.
     */
    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ),
        emptySet(), "eventMeta"
    )
    /**
     * These are the snake_case JSON names; their positions give the indices 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "background_color", "icon_url", "event_meta")

    override fun toJson(writer: JsonWriter, value: DelayMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("message")
        // The nested adapter writes the whole message value, including any null, after its key.
        nullableMessageAdapter.toJson(writer, value.message)
        writer.name("background_color")
        writer.value(value.backgroundColor)
        writer.name("icon_url")
        writer.value(value.iconUrl)
        writer.name("event_meta")
        nullableMapOfStringStringAdapter.toJson(writer, value.eventMeta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DelayMessage? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _message: SpanText? = null
        var _backgroundColor: String? = null
        var _iconUrl: String? = null
        var _eventMeta: Map<String, String>? = null
        var _eventMeta_isPresent = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The delegate consumes the full value, JSON null included; a null result is not
                // kept out here but is caught by the check after the loop.
                0 -> _message = nullableMessageAdapter.fromJson(reader)
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _backgroundColor = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _iconUrl = reader.nextString()
                }
                // The flag is set even when the value is JSON null, so a key given as null is told
                // apart from a key that is absent.
                3 -> { _eventMeta = nullableMapOfStringStringAdapter.fromJson(reader); _eventMeta_isPresent = true }
            }
        }
        reader.endObject()
        run {
            var missingProperty: StringBuilder? = null
            if (_message == null) {
                missingProperty = missingProperty.appendNullableError("message")
            }
            if (_backgroundColor == null) {
                // With two arguments the error names both the Kotlin property and its JSON key.
                missingProperty = missingProperty.appendNullableError("backgroundColor", "background_color")
            }
            if (_iconUrl == null) {
                missingProperty = missingProperty.appendNullableError("iconUrl", "icon_url")
            }
            if (missingProperty != null) {
                throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
            }
        }
        // eventMeta is left out of this call, so the constructor's own default applies at first.
        var result = DelayMessage(_message!!, _backgroundColor!!, _iconUrl!!)
        // Only override the default event meta when the key was present in the JSON.
        if (_eventMeta_isPresent) {
            // With "event_meta": null this copy sets eventMeta to null, while an absent key leaves
            // the default from the constructor.
            result = result.copy(eventMeta = _eventMeta)
        }
        return result
    }
}
