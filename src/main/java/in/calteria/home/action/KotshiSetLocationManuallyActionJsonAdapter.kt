/*
 * Converts SetLocationManuallyAction to and from a JSON object whose only recognised key is type.
 * fromJson returns null for a JSON null. Otherwise it reads the object, discards unknown keys
 * along with their values, and throws JsonDataException naming type and the reader's path when no
 * non-null type was found.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSetLocationManuallyActionJsonAdapter : NamedJsonAdapter<SetLocationManuallyAction>("KotshiJsonAdapter(SetLocationManuallyAction)") {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    override fun toJson(writer: JsonWriter, setlocationmanuallyaction: SetLocationManuallyAction?) {
        if (setlocationmanuallyaction == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(setlocationmanuallyaction.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetLocationManuallyAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Skipping a null leaves any earlier value in place, so
                    // {"type":"a","type":null} still yields "a", while {"type":null} fails.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    // Calling skipName and then skipValue drops both halves of an unrecognised
                    // entry, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SetLocationManuallyAction(
            type = type!!
        )
    }
}
