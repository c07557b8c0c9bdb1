/*
 * Reads and writes a RemoveAgeRestrictedItemsAction as a JSON object whose only recognised key is
 * type, which must be present and non-null. It takes no Moshi instance, because the single string
 * value is read and written directly.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRemoveAgeRestrictedItemsActionJsonAdapter : NamedJsonAdapter<RemoveAgeRestrictedItemsAction>("KotshiJsonAdapter(RemoveAgeRestrictedItemsAction)") {
    /**
     * The single option means selectName returns 0 for type and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    override fun fromJson(reader: JsonReader): RemoveAgeRestrictedItemsAction? {
        // A JSON null in place of the object returns null rather than failing.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var _type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed here and then rejected by the required check below.
                0 -> _type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped whole, so nested content cannot break the
                    // loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input {} or {"type":null} reaches the throw below, which names type and adds the reader
        // path.
        var missingProperty: StringBuilder? = null
        if (_type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (missingProperty != null) {
            throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
        }
        return RemoveAgeRestrictedItemsAction(
        type = _type!!
        )
    }

    /**
     * A null action is written as JSON null; otherwise the object holds only type.
     */
    override fun toJson(writer: JsonWriter, value: RemoveAgeRestrictedItemsAction?) {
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
