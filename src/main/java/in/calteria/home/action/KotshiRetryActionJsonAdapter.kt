/*
 * Reads and writes a RetryAction as a JSON object with the single required string key type and
 * ignores any other key. No Moshi instance is needed because no nested adapter is used.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRetryActionJsonAdapter : NamedJsonAdapter<RetryAction>("KotshiJsonAdapter(RetryAction)") {
    /**
     * selectName yields 0 for type and -1 for any unrecognised key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    override fun fromJson(reader: JsonReader): RetryAction? {
        // A JSON null for the whole value returns a null action.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var _type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is stored as null and is then rejected below as a missing
                // value.
                0 -> _type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The skipped value may be nested; skipValue consumes all of it before the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        // For {} or {"type":null}, the JsonDataException names type and the reader path.
        if (_type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (missingProperty != null) {
            throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
        }
        return RetryAction(
        type = _type!!
        )
    }

    /**
     * A null action is written as JSON null; otherwise the object holds only type.
     */
    override fun toJson(writer: JsonWriter, value: RetryAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.endObject()
    }

}
