/*
 * Converts GetPndPricingResponse.TotalAmount to and from a JSON object with two required strings
 * and a required number. The amount is a primitive Double with no null to mark absence, so a
 * separate flag records whether a non-null value was read. The required checks run together after
 * the object closes.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiGetPndPricingResponse_TotalAmountJsonAdapter :
    NamedJsonAdapter<GetPndPricingResponse.TotalAmount>("KotshiJsonAdapter(GetPndPricingResponse.TotalAmount)") {
    /**
     * The order must match the when branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml", "value")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetPndPricingResponse.TotalAmount?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("keyHtml")
        writer.value(value.keyHtml)
        writer.name("valueHtml")
        writer.value(value.valueHtml)
        writer.name("value")
        writer.value(value.value)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetPndPricingResponse.TotalAmount? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var keyHtml: String? = null
        var valueHtml: String? = null
        // 0.0 is only a placeholder; valueIsSet, not this number, decides whether the field was
        // present.
        var value: Double = 0.toDouble()
        var valueIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                    keyHtml = reader.nextString()
                } else {
                    reader.skipValue()
                }
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                    valueHtml = reader.nextString()
                } else {
                    reader.skipValue()
                }
                // A JSON null leaves valueIsSet false, so
                // {"keyHtml":"a","valueHtml":"b","value":null} fails the same way as a missing
                // value, while "value":0 succeeds with 0.0.
                2 -> if (reader.peek() != JsonReader.Token.NULL) {
                    value = reader.nextDouble()
                    valueIsSet = true
                } else {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field adds its name to one shared message, which is thrown only after all
        // three are checked.
        var errors: StringBuilder? = null
        if (keyHtml == null) {
            errors = errors.appendNullableError("keyHtml")
        }
        if (valueHtml == null) {
            errors = errors.appendNullableError("valueHtml")
        }
        // Checked through the flag because value itself is never null.
        if (!valueIsSet) {
            errors = errors.appendNullableError("value")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GetPndPricingResponse.TotalAmount(keyHtml!!, valueHtml!!, value)
    }
}
