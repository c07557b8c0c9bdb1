/*
 * Converts TooltipData to and from a JSON object with the keys toolTipTitle, toolTipSubtitle and
 * buttonText. The two title fields go through UDFSpan adapters taken from Moshi, and buttonText is
 * read and written as a plain string. When reading, keys are matched against a prebuilt options
 * table, so unknown keys are skipped and absent keys leave their fields null.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.udf.UDFSpan
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTooltipDataJsonAdapter(moshi: Moshi): NamedJsonAdapter<TooltipData>("KotshiJsonAdapter(TooltipData)") {

    /**
     * Both span fields request UDFSpan with no qualifier annotations, so they resolve the same way
     * through Moshi.
     */
    private val toolTipTitleAdapter: JsonAdapter<UDFSpan?> = moshi.adapter(UDFSpan::class.java, setOf(), "toolTipTitle")
    private val toolTipSubtitleAdapter: JsonAdapter<UDFSpan?> = moshi.adapter(UDFSpan::class.java, setOf(), "toolTipSubtitle")

    /**
     * selectName returns each key's position in this list, so the 0, 1 and 2 branches in fromJson
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("toolTipTitle", "toolTipSubtitle", "buttonText")

    override fun fromJson(reader: JsonReader): TooltipData? {
        // A JSON null yields a null TooltipData rather than an object with every field empty.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        } else {
            reader.beginObject()
            var toolTipTitle: UDFSpan? = null
            var toolTipSubtitle: UDFSpan? = null
            var buttonText: String? = null
            while (reader.hasNext()) {
                // A result of -1 means the key is not in options, so both the name and its value
                // are skipped to keep the reader at the next key.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> toolTipTitle = toolTipTitleAdapter.fromJson(reader)
                    1 -> toolTipSubtitle = toolTipSubtitleAdapter.fromJson(reader)
                    // An explicit null is consumed here because nextString does not accept a null
                    // token, and buttonText then stays null.
                    2 -> if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        buttonText = reader.nextString()
                    }
                    else -> {}
                }
            }
            reader.endObject()
            // If a key appears twice, the value read last wins.
            return TooltipData(toolTipTitle = toolTipTitle, toolTipSubtitle = toolTipSubtitle, buttonText = buttonText)
        }
    }

    override fun toJson(writer: JsonWriter, tooltip_data: TooltipData?) {
        if (tooltip_data == null) {
            writer.nullValue()
            return
        }
        // Keys are always named in this fixed order; how null values come out depends on the
        // writer and the UDFSpan adapter.
        writer.beginObject()
        writer.name("toolTipTitle")
        toolTipTitleAdapter.toJson(writer, tooltip_data.toolTipTitle)
        writer.name("toolTipSubtitle")
        toolTipSubtitleAdapter.toJson(writer, tooltip_data.toolTipSubtitle)
        writer.name("buttonText")
        writer.value(tooltip_data.buttonText)
        writer.endObject()
    }
}
