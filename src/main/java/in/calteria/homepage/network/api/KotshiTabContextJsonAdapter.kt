/*
 * Converts a TabContext to and from a JSON object whose single required key is type. Other keys
 * are skipped when reading, and writing emits only type.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Takes no Moshi instance because its only field is a string that the reader and writer handle
 * directly.
 */
internal class KotshiTabContextJsonAdapter : NamedJsonAdapter<TabContext>("KotshiJsonAdapter(TabContext)") {

    private val options: JsonReader.Options =
            JsonReader.Options.of("type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TabContext? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null type is consumed but leaves the local null, so it is rejected below
                    // exactly like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _missingProperty: StringBuilder? = null
        if (type == null) _missingProperty = _missingProperty.appendNullableError("type")

        if (_missingProperty != null) {
            // reader.path is read after endObject, so the message points at this object's position
            // within a larger response.
            throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        return TabContext(
                type = type!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: TabContext?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("type")
            writer.value(value_.type)
            writer.endObject()
        }
    }
}
