/*
 * Converts EligibleFeature to and from a JSON object with two boolean keys, cross_sell and
 * up_sell. toJson writes both keys in a fixed order. fromJson matches each name against the
 * options table and reads every non-null boolean, marking it as set. It skips unknown names and
 * null values, and after the object closes it throws JsonDataException for any key that never got
 * a value. A JSON null in place of the object gives a null result in both directions.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEligibleFeatureJsonAdapter : NamedJsonAdapter<EligibleFeature>("KotshiJsonAdapter(EligibleFeature)") {

    /**
     * The position of each name here is the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cross_sell", "up_sell")

    override fun toJson(writer: JsonWriter, value: EligibleFeature?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cross_sell")
        writer.value(value.crossSell)
        writer.name("up_sell")
        writer.value(value.upSell)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EligibleFeature? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // A Boolean cannot hold null, so each flag records whether its key was actually read.
        var crossSell = false
        var isCrossSellSet = false
        var upSell = false
        var isUpSellSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is skipped and leaves the flag unset, so an explicit null fails the
                // same way as a missing key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean throws JsonDataException when the value is not a JSON boolean,
                    // for example the string "true".
                    crossSell = reader.nextBoolean()
                    isCrossSellSet = true
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    upSell = reader.nextBoolean()
                    isUpSellSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both flags are required.
        var result = if (!isCrossSellSet) null.appendNullableError("crossSell") else null
        result = if (!isUpSellSet) result.appendNullableError("upSell") else result
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return EligibleFeature(crossSell = crossSell, upSell = upSell)
    }
}
