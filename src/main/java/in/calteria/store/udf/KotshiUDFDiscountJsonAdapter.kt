/*
 * Converts UDFDiscount to and from JSON, where the property thresholdAmount travels under the key
 * "mov" and widgetData is delegated to Moshi's UDFMeta adapter. All three members are required:
 * enabled and the threshold are read as primitives with separate set flags, and every missing one
 * is gathered into one JsonDataException. toJson writes the same keys back, so a round trip keeps
 * the "mov" name.
 */
package `in`.calteria.store.udf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [UDFDiscount].
 */
internal class KotshiUDFDiscountJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<UDFDiscount>("KotshiJsonAdapter(UDFDiscount)") {


    private val widgetDataAdapter: JsonAdapter<UDFMeta> = moshi.adapter(UDFMeta::class.java, setOf(), "widgetData")

    /**
     * selectName returns indexes in this order, so "mov" is branch 1 and feeds thresholdAmount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled", "mov", "widgetData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UDFDiscount? {

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UDFDiscount>()
        }

        reader.beginObject()
        // Primitives default to false and 0, which cannot show absence, so these flags record
        // whether a value was actually read.
        var enabledSet = false
        var thresholdAmountSet = false
        var enabled = false
        var thresholdAmount = 0
        var widgetData: UDFMeta? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        enabled = reader.nextBoolean()
                        enabledSet = true
                    } else {
                        // An explicit null is consumed but leaves the flag unset, so it fails the
                        // same way as a missing key.
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextInt throws if the number has a fraction or does not fit in an Int,
                        // such as 99.5.
                        thresholdAmount = reader.nextInt()
                        thresholdAmountSet = true
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> widgetData = widgetDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var _errorBuilder = null as StringBuilder?
        if (!enabledSet) {
            _errorBuilder = _errorBuilder.appendNullableError("enabled")
        }
        if (!thresholdAmountSet) {
            // Passes both the property name and its JSON key "mov" for the error message.
            _errorBuilder = _errorBuilder.appendNullableError(
                "thresholdAmount",
                "mov"
            )
        }
        if (widgetData == null) {
            _errorBuilder = _errorBuilder.appendNullableError("widgetData")
        }

        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ")
                    .append(reader.path).append(')').toString())
        }

        // widgetData cannot be null here, since a null value was reported and thrown above.
        return UDFDiscount(
                enabled,
                thresholdAmount,
                widgetData!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, obj: UDFDiscount?) {
        if (obj == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("enabled")
        writer.value(obj.enabled)


        writer.name("mov")
        writer.value(obj.thresholdAmount)


        writer.name("widgetData")
        widgetDataAdapter.toJson(writer, obj.widgetData)


        writer.endObject()
    }
}
