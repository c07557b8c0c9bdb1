/*
 * Converts SlotsInfo to and from a JSON object with "title" and "slots" keys, handing each field
 * to an adapter obtained from the supplied Moshi instance. Reading accepts the keys in any order
 * and skips unknown ones. It throws if either field is missing or null. Writing always emits both
 * keys.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Adapter for `SlotsInfo`
 */
class KotshiSlotsInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SlotsInfo>("KotshiJsonAdapter(SlotsInfo)") {

    /**
     * The order of names sets the indexes: selectName returns 0 for "title" and 1 for "slots",
     * which the branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "slots")

    private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter<SpanText>(SpanText::class.java, setOf<Annotation>(), "title")

    private val slotsAdapter: JsonAdapter<List<Slot>?> = moshi.adapter<List<Slot>>(Types.newParameterizedType(List::class.java, Slot::class.java), setOf<Annotation>(), "slots")

    override fun fromJson(reader: JsonReader): SlotsInfo? {
        // A JSON null yields a null SlotsInfo rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Nothing>()
        }

        reader.beginObject()
        var titleValue: SpanText? = null
        var slotsValue: List<Slot>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> titleValue = titleAdapter.fromJson(reader)
                1 -> slotsValue = slotsAdapter.fromJson(reader)
                -1 -> { // Unknown field, skip it
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Errors for both fields go into one builder, so a payload lacking title and slots names
        // both in a single exception, and an explicit null counts as missing.
        var error: StringBuilder? = null
        if (titleValue == null) {
            error = error.appendNullableError("title")
        }
        if (slotsValue == null) {
            error = error.appendNullableError("slots")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        var result = SlotsInfo(
            title = titleValue!!,
            slots = slotsValue!!
        )

        return result
    }

    override fun toJson(writer: JsonWriter, nullableValue: SlotsInfo?) {
        if (nullableValue == null) {
            writer.nullValue()
            return
        }
        val value = nullableValue

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)

        writer.endObject()
    }
}
