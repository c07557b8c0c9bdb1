/*
 * Reads and writes SearchTabs as a flat JSON object of five scalar properties, with no nested
 * adapters. toJson emits all five names in a fixed order. fromJson treats an explicit JSON null
 * the same as an absent property. After the object closes it checks name, type and active, and
 * reports every one that is absent in a single JsonDataException that ends with the reader's path;
 * placeholderText and count may stay null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSearchTabsJsonAdapter : NamedJsonAdapter<SearchTabs>("KotshiJsonAdapter(SearchTabs)") {

    /**
     * The position of each string is the index selectName returns, so it must stay in step with
     * the when branches below; reordering it would route values to the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "type", "active", "placeholderText", "count")

    override fun toJson(writer: JsonWriter, value: SearchTabs?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name")
        writer.value(value.name)
        writer.name("type")
        writer.value(value.type)
        writer.name("active")
        writer.value(value.active)
        writer.name("placeholderText")
        writer.value(value.placeholderText)
        writer.name("count")
        writer.value(value.count)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchTabs? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var nameValue: String? = null
        var typeValue: String? = null
        var activeValue: Boolean = false
        // active is a primitive with a false default, so this flag, not the value, records whether
        // the property appeared; without it an absent active would read as false.
        var isActiveValueSet: Boolean = false
        var placeholderTextValue: String? = null
        var countValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Skipping a null leaves the local at null, so {"name": null} is reported the same
                // way as an object with no name. A repeated name overwrites the earlier value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    nameValue = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    typeValue = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    activeValue = reader.nextBoolean()
                    isActiveValueSet = true
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    placeholderTextValue = reader.nextString()
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    countValue = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"All","active":true} leaves typeValue null, so only the type check
        // appends and the exception names type followed by the path; when nothing is absent,
        // result stays null and the !! below cannot fail.
        var result = if (nameValue == null) null.appendNullableError("name") else null
        result = if (typeValue == null) result.appendNullableError("type") else result
        result = if (!isActiveValueSet) result.appendNullableError("active") else result
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            return SearchTabs(
                    name = nameValue!!,
                    type = typeValue!!,
                    active = activeValue,
                    placeholderText = placeholderTextValue,
                    count = countValue)
        }
    }
}
