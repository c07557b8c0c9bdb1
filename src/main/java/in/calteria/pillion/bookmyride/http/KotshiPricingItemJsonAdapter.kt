/*
 * Converts PricingItem to and from a JSON object with two required string keys, keyHtml and
 * valueHtml. An unknown key is skipped, and either key missing or null makes fromJson throw one
 * JsonDataException that names every absent key.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPricingItemJsonAdapter : NamedJsonAdapter<PricingItem>("KotshiJsonAdapter(PricingItem)") {

    /**
     * The order here fixes the indexes 0 and 1 that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml")

    override fun toJson(writer: JsonWriter, pricingItem: PricingItem?) {
        if (pricingItem == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(pricingItem.keyHtml)
        writer.name("valueHtml")
        writer.value(pricingItem.valueHtml)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PricingItem? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var localKeyHtml: String? = null
        var localValueHtml: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is skipped and counts as absent, so it fails the required check
                    // below.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localKeyHtml = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localValueHtml = reader.nextString()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The builder stays null while both values are present; with neither key present, the one
        // message names keyHtml and valueHtml together.
        var rjBuilder: StringBuilder? = null
        if (localKeyHtml == null) {
            rjBuilder = rjBuilder.appendNullableError("keyHtml")
        }
        if (localValueHtml == null) {
            rjBuilder = rjBuilder.appendNullableError("valueHtml")
        }
        if (rjBuilder != null) {
            throw JsonDataException(rjBuilder.append(" (at path ${reader.path})").toString())
        }
        // Both locals are non-null here, because any null would have thrown above.
        return PricingItem(
                keyHtml = localKeyHtml!!,
                valueHtml = localValueHtml!!
        )
    }
}
