/*
 * Converts SosButtonAction to and from a JSON object with four string keys: phoneNumber, iconUrl,
 * source and type. toJson writes them in that order. fromJson reads them in any order, ignores
 * unknown keys, and rejects the object unless each of the four has a non-null string value. A
 * failed read throws one JsonDataException that lists every missing field, followed by the
 * reader's path.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSosButtonActionJsonAdapter : NamedJsonAdapter<SosButtonAction>("KotshiJsonAdapter(SosButtonAction)") {
    /**
     * selectName returns 0 for phoneNumber through 3 for type, or -1 for a name not in this list,
     * and the when uses that number to pick a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "iconUrl", "source", "type")

    override fun toJson(writer: JsonWriter, sosbuttonaction: SosButtonAction?) {
        if (sosbuttonaction == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("phoneNumber")
        writer.value(sosbuttonaction.phoneNumber)
        writer.name("iconUrl")
        writer.value(sosbuttonaction.iconUrl)
        writer.name("source")
        writer.value(sosbuttonaction.source)
        writer.name("type")
        writer.value(sosbuttonaction.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SosButtonAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var phoneNumber: String? = null
        var iconUrl: String? = null
        var source: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is skipped without assignment, so the field stays null and is
                    // reported as missing after the loop.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        phoneNumber = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        source = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    // An unknown entry such as "label":"x" is consumed and dropped, leaving the
                    // loop positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each check below appends to the same builder. For {"phoneNumber":"1","type":"t"}, both
        // iconUrl and source are appended, so a single message names both.
        var errors: StringBuilder? = null
        if (phoneNumber == null) {
            errors = errors.appendNullableError("phoneNumber")
        }
        if (iconUrl == null) {
            errors = errors.appendNullableError("iconUrl")
        }
        if (source == null) {
            errors = errors.appendNullableError("source")
        }
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SosButtonAction(
            phoneNumber = phoneNumber!!,
            iconUrl = iconUrl!!,
            source = source!!,
            type = type!!
        )
    }
}
