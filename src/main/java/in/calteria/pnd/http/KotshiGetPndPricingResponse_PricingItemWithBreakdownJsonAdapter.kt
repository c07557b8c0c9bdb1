/*
 * Converts GetPndPricingResponse.PricingItemWithBreakdown to and from a five-key JSON object,
 * delegating the breakdown list and the right-icon object to adapters taken from the supplied
 * Moshi. Reading fills one nullable local per key, then checks the four required ones together so
 * that a single JsonDataException names every missing field along with the reader's path. Writing
 * emits the keys in the same order as options.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiGetPndPricingResponse_PricingItemWithBreakdownJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPndPricingResponse.PricingItemWithBreakdown>("KotshiJsonAdapter(GetPndPricingResponse.PricingItemWithBreakdown)") {
    private val breakdownAdapter: JsonAdapter<List<GetPndPricingResponse.PricingItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetPndPricingResponse.PricingItem::class.java), emptySet(), "breakdown")


    private val keyRightIconAdapter: JsonAdapter<GetPndPricingResponse.KeyRightIcon> =
            moshi.adapter(GetPndPricingResponse.KeyRightIcon::class.java, emptySet(),
            "keyRightIcon")

    /**
     * selectName returns an index into this list, so the when branches 0 to 4 in fromJson depend
     * on this order; a new key needs an entry here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml",
            "breakdown", "breakdownTitle", "keyRightIcon")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetPndPricingResponse.PricingItemWithBreakdown?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("keyHtml")
        writer.value(value.keyHtml)
        writer.name("valueHtml")
        writer.value(value.valueHtml)
        writer.name("breakdown")
        breakdownAdapter.toJson(writer, value.breakdown)
        writer.name("breakdownTitle")
        writer.value(value.breakdownTitle)
        writer.name("keyRightIcon")
        keyRightIconAdapter.toJson(writer, value.keyRightIcon)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetPndPricingResponse.PricingItemWithBreakdown? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var keyHtml: String? = null
        var valueHtml: String? = null
        var breakdown: List<GetPndPricingResponse.PricingItem>? = null
        var breakdownTitle: String? = null
        var keyRightIcon: GetPndPricingResponse.KeyRightIcon? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is skipped, leaving the local null so the required check
                // below reports it; if the key repeats, a later null keeps the earlier string.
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
                // A JSON null here goes to the delegate, and whatever it returns, including null,
                // replaces any earlier value.
                2 -> breakdown = breakdownAdapter.fromJson(reader)

                3 -> if (reader.peek() != JsonReader.Token.NULL) {
                    breakdownTitle = reader.nextString()
                } else {
                    reader.skipValue()
                }
                // keyRightIcon is the only optional field, so an absent or null icon stays null.
                4 -> keyRightIcon = keyRightIconAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // Errors are accumulated rather than thrown at the first gap, e.g. an object with only
        // keyHtml yields one message naming valueHtml, breakdown and breakdownTitle.
        var errors: StringBuilder? = null
        if (keyHtml == null) {
            errors = errors.appendNullableError("keyHtml")
        }
        if (valueHtml == null) {
            errors = errors.appendNullableError("valueHtml")
        }
        if (breakdown == null) {
            errors = errors.appendNullableError("breakdown")
        }
        if (breakdownTitle == null) {
            errors = errors.appendNullableError("breakdownTitle")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // These assertions cannot fail because every required local was checked above.
        return GetPndPricingResponse.PricingItemWithBreakdown(keyHtml!!, valueHtml!!, breakdown!!,
                breakdownTitle!!, keyRightIcon)
    }
}
