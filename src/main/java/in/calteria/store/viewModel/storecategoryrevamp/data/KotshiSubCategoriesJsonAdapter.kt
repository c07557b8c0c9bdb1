/*
 * Converts a SubCategories value to and from a JSON object with the keys name, disable, imageUrl
 * and id. toJson writes the four properties in that fixed order. fromJson reads keys in any order
 * and skips unknown keys and explicit nulls, then requires id before it builds the value. The
 * options table maps each key to the branch number used in the when inside fromJson.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [SubCategories].
 */
class KotshiSubCategoriesJsonAdapter : NamedJsonAdapter<SubCategories>("KotshiJsonAdapter(SubCategories)") {
    /**
     * The position in this list is the number selectName returns, so the order must match the when
     * branches below. Reordering one without the other reads values into the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "disable",
        "imageUrl",
        "id")

    override fun toJson(writer: JsonWriter, value: SubCategories?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        writer.value(value.name)
        writer.name("disable")
        writer.value(value.disable)
        writer.name("imageUrl")
        writer.value(value.imageUrl)
        writer.name("id")
        writer.value(value.id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SubCategories? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var name: String? = null
        var disable: Boolean? = null
        var imageUrl: String? = null
        var id: String? = null
        var error: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is consumed and leaves the variable unchanged. With duplicate
                // keys such as id "a" then id null, the result keeps "a"; a later non-null
                // duplicate overwrites it.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    name = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disable = reader.nextBoolean()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    imageUrl = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    id = reader.nextString()
                }
            }
        }
        reader.endObject()

        // Only id is mandatory. A missing or null id starts the error message, which gets the
        // reader's path appended and is thrown as a JsonDataException. The other three properties
        // may end up null.
        if (id == null) {
            error = error.appendNullableError("id")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        return SubCategories(name, disable, imageUrl, id!!)
    }
}
