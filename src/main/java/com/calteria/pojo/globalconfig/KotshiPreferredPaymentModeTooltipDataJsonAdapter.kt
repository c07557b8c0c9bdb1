/*
 * Maps PreferredPaymentModeTooltipData to and from a JSON object whose text key carries the title
 * property. Nothing is required: a missing key, a JSON null or an object with only unknown keys
 * all yield an instance whose title is null, with no error raised.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPreferredPaymentModeTooltipDataJsonAdapter : NamedJsonAdapter<PreferredPaymentModeTooltipData>("KotshiJsonAdapter(PreferredPaymentModeTooltipData)") {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    override fun fromJson(reader: JsonReader): PreferredPaymentModeTooltipData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var titleData: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Skipping a null leaves in place any title read from an earlier text key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleData = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PreferredPaymentModeTooltipData(title = titleData)
    }

    override fun toJson(writer: JsonWriter, ppmtd: PreferredPaymentModeTooltipData?) {
        if (ppmtd == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("text")
        // The JSON name is text even though the property is title, matching what fromJson reads.
        writer.value(ppmtd.title)
        writer.endObject()
    }
}
