/*
 * Converts PricingItemWithBreakDown to and from JSON. Its list of BreakDown entries is handled by
 * a Moshi list adapter, and its two strings are read directly. All three values are required.
 * fromJson skips unknown keys and reads the whole object first, then throws a single
 * JsonDataException that lists every missing value along with the reader path.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPricingItemWithBreakDownJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PricingItemWithBreakDown>("KotshiJsonAdapter(PricingItemWithBreakDown)") {

    /**
     * A parameterized List type lets Moshi supply an adapter that also converts each BreakDown
     * element.
     */
    private val breakDownAdapter = moshi.adapter<List<BreakDown>>(Types.newParameterizedType(List::class.java, BreakDown::class.java), setOf(), "breakDown")

    /**
     * Indexes 0 to 2 in this list correspond to the when branches in fromJson, so the order must
     * stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("breakDown", "termsAndCondition", "breakdownTitle")

    override fun toJson(writer: JsonWriter, pricingItemWithBreakDown: PricingItemWithBreakDown?) {
        if (pricingItemWithBreakDown == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("breakDown")
        breakDownAdapter.toJson(writer, pricingItemWithBreakDown.breakDown)
        writer.name("termsAndCondition")
        writer.value(pricingItemWithBreakDown.termsAndCondition)
        writer.name("breakdownTitle")
        writer.value(pricingItemWithBreakDown.breakdownTitle)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PricingItemWithBreakDown? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var localBreakDown: List<BreakDown>? = null
        var localTermsAndCondition: String? = null
        var localBreakdownTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is not filtered here; whatever the list adapter returns for null is stored,
                // and a null result is then reported as a missing breakDown.
                0 -> localBreakDown = breakDownAdapter.fromJson(reader)
                1 -> {
                    // An explicit null is skipped, leaving the value unset so that the required
                    // check reports it.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localTermsAndCondition = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localBreakdownTitle = reader.nextString()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The checks gather every failure before throwing, so an object with only breakDown yields
        // one error that names both termsAndCondition and breakdownTitle.
        var rjBuilder: StringBuilder? = null
        if (localBreakDown == null) {
            rjBuilder = rjBuilder.appendNullableError("breakDown")
        }
        if (localTermsAndCondition == null) {
            rjBuilder = rjBuilder.appendNullableError("termsAndCondition")
        }
        if (localBreakdownTitle == null) {
            rjBuilder = rjBuilder.appendNullableError("breakdownTitle")
        }
        if (rjBuilder != null) {
            throw JsonDataException(rjBuilder.append(" (at path ${reader.path})").toString())
        }
        // Each !! follows a null check that would already have thrown.
        return PricingItemWithBreakDown(
                breakDown = localBreakDown!!,
                termsAndCondition = localTermsAndCondition!!,
                breakdownTitle = localBreakdownTitle!!
        )
    }
}
