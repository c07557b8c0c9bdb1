/*
 * Converts StoreAddressWidget.StoreDetails to and from a JSON object with the string keys "icon"
 * and "text", ignoring any other key. Both fields go straight into the constructor, so a missing
 * key and an explicit null give the same result.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreAddressWidget_StoreDetailsJsonAdapter :
    NamedJsonAdapter<StoreAddressWidget.StoreDetails>("KotshiJsonAdapter(StoreAddressWidget.StoreDetails)") {

    /**
     * Indices 0 and 1 returned by selectName in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "text"
    )

    override fun fromJson(reader: JsonReader): StoreAddressWidget.StoreDetails? {
        // A JSON null in place of the object gives a null StoreDetails.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreAddressWidget.StoreDetails>()
        }

        reader.beginObject()
        var result: StoreAddressWidget.StoreDetails? = null
        var icon_value: String? = null
        var text_value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value.
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                        icon_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                        text_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        result = StoreAddressWidget.StoreDetails(
            icon = icon_value,
            text = text_value
        )
        return result
    }

    /**
     * Writes both keys in a fixed order; a null value writes a JSON null instead of an object.
     */
    @SuppressWarnings("ReplaceNotNullAssertionWithElvisReturn")
    override fun toJson(writer: JsonWriter, value: StoreAddressWidget.StoreDetails?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("icon")
        writer.value(value.icon)
        writer.name("text")
        writer.value(value.text)
        writer.endObject()
    }
}
