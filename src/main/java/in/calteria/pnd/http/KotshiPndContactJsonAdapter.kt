/*
 * Converts PndContact to and from a JSON object with a required phoneNo string and an optional
 * name, ignoring unknown keys and reporting a missing or null phoneNo as a JsonDataException
 * carrying the reader's path.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiPndContactJsonAdapter : NamedJsonAdapter<PndContact>("KotshiJsonAdapter(PndContact)") {
    /**
     * Index 0 is phoneNo and 1 is name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNo", "name")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PndContact?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("phoneNo")
        writer.value(value.phoneNo)
        writer.name("name")
        writer.value(value.name)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PndContact? {
        // A top-level JSON null returns null instead of a contact.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var phoneNo: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                    phoneNo = reader.nextString()
                } else {
                    reader.skipValue()
                }
                // A null or absent name is accepted and passed to the constructor as null.
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                    name = reader.nextString()
                } else {
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        // A phoneNo given as JSON null was skipped above, so {"phoneNo":null,"name":"A"} fails
        // here just like an object without the key.
        if (phoneNo == null) {
            errors = errors.appendNullableError("phoneNo")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        return PndContact(phoneNo!!, name)

    }
}
