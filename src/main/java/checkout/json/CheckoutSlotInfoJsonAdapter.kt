/*
 * Converts CheckoutSlotInfo with Moshi's streaming API. fromJson collects each of the seven keys
 * into a local, skipping unknown names, then rejects the object if availability never got a value.
 * The three TextComponent fields share one adapter. toJson takes Any and casts it, so anything
 * other than a CheckoutSlotInfo or null throws ClassCastException.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.CheckoutSlotInfo
import `in`.core.checkout.model.ErrorFallbackData
import `in`.core.checkout.model.TextComponent
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes the address widget's slots_info (CheckoutSlotInfo). availability is required;
 * the other keys may be absent or null.
 */
class CheckoutSlotInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(CheckoutSlotInfo)") {
    private val errorFallbackAdapter: JsonAdapter<ErrorFallbackData?> =
        moshi.adapter(ErrorFallbackData::class.java, emptySet(), "errorFallback")
    /**
     * One adapter serves title, subtitle and selected_slot_display_info, since all three are
     * TextComponent.
     */
    private val textComponentAdapter: JsonAdapter<TextComponent?> =
        moshi.adapter(TextComponent::class.java, emptySet(), "title")

    /**
     * This index order matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "availability", "savings", "error_fallback", "title", "subtitle",
        "selected_slot_display_info", "payload"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CheckoutSlotInfo? {
        // A top-level null becomes null without an object being opened.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var availability: Boolean? = null
        var savings: String? = null
        var errorFallback: ErrorFallbackData? = null
        var title: TextComponent? = null
        var subtitle: TextComponent? = null
        var selectedSlotDisplayInfo: TextComponent? = null
        var payload: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // availability accepts a JSON null, but the check after the loop treats that null
                // the same as an absent key.
                0 -> availability = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextBoolean()
                1 -> savings = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                2 -> errorFallback = errorFallbackAdapter.fromJson(reader)
                3 -> title = textComponentAdapter.fromJson(reader)
                4 -> subtitle = textComponentAdapter.fromJson(reader)
                5 -> selectedSlotDisplayInfo = textComponentAdapter.fromJson(reader)
                6 -> payload = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both a missing key and an explicit null end here, with an error that names availability
        // and the reader's path.
        if (availability == null) {
            throw JsonDataException(
                null.appendNullableError("availability").append(" (at path ").append(reader.path).append(')').toString()
            )
        }
        // The arguments are positional, so their order must match CheckoutSlotInfo's constructor.
        return CheckoutSlotInfo(availability, savings, errorFallback, title, subtitle, selectedSlotDisplayInfo, payload)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // The cast lets null through to the null branch below.
        val info = value as CheckoutSlotInfo?
        if (info == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Every key is written; nulls pass through the writer's null handling.
        writer.name("availability").value(info.availability)
        writer.name("savings").value(info.savings)
        writer.name("error_fallback")
        errorFallbackAdapter.toJson(writer, info.errorFallback)
        writer.name("title")
        textComponentAdapter.toJson(writer, info.title)
        writer.name("subtitle")
        textComponentAdapter.toJson(writer, info.subtitle)
        writer.name("selected_slot_display_info")
        textComponentAdapter.toJson(writer, info.selectedSlotDisplayInfo)
        writer.name("payload").value(info.payload)
        writer.endObject()
    }
}
