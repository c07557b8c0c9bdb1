/*
 * Converts DropData with Moshi's streaming API. fromJson starts from a default DropData and
 * replaces one field for each recognised key through copy, so absent keys keep their defaults.
 * toJson accepts Any, casts it, and writes all six keys.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.DropData
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes the address widget's drop_data (DropData). Every key is optional: an absent or
 * null one keeps DropData's default.
 */
class DropDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(DropData)") {
    /**
     * One SpanText adapter is reused for the title, subtitle and eta components.
     */
    private val spanTextAdapter: JsonAdapter<SpanText?> =
        moshi.adapter(SpanText::class.java, emptySet(), "titleComponent")

    /**
     * The when in fromJson relies on these indices; its else branch is index 5, eta_component.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "drop_option_key", "is_ddo_enabled", "title_component", "subtitle_component",
        "tooltip_text", "eta_component"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DropData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var data = DropData()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                // Each copy builds a new DropData, and a repeated key overwrites the earlier
                // value: two tooltip_text entries leave the second one.
                data = when (index) {
                    0 -> data.copy(dropOptionKey = reader.nextString())
                    1 -> data.copy(isDdoEnabled = reader.nextBoolean())
                    2 -> data.copy(titleComponent = spanTextAdapter.fromJson(reader))
                    3 -> data.copy(subtitleComponent = spanTextAdapter.fromJson(reader))
                    4 -> data.copy(tooltipText = reader.nextString())
                    else -> data.copy(etaComponent = spanTextAdapter.fromJson(reader))
                }
            }
        }
        reader.endObject()
        return data
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // The cast passes null through; anything other than a DropData throws.
        val data = value as DropData?
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // All six keys are always written, in the same order as the options.
        writer.name("drop_option_key").value(data.dropOptionKey)
        writer.name("is_ddo_enabled").value(data.isDdoEnabled)
        writer.name("title_component")
        spanTextAdapter.toJson(writer, data.titleComponent)
        writer.name("subtitle_component")
        spanTextAdapter.toJson(writer, data.subtitleComponent)
        writer.name("tooltip_text").value(data.tooltipText)
        writer.name("eta_component")
        spanTextAdapter.toJson(writer, data.etaComponent)
        writer.endObject()
    }
}
