/*
 * Converts FTUEData, which wraps one optional toolTips list, to and from a JSON object with Moshi.
 * fromJson keeps only the "toolTips" key and skips all others; toJson writes that single key.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter

class KotshiFTUEDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FTUEData>("KotshiJsonAdapter(FTUEData)") {
    private val toolTipsAdapter: JsonAdapter<List<DisabledTabData>?>
    private val options: JsonReader.Options = JsonReader.Options.of(
        "toolTips"
    )

    init {
        // The parameterized List<DisabledTabData> type makes Moshi supply a list adapter. Its
        // elements are decoded by whatever adapter this Moshi instance has for DisabledTabData.
        toolTipsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, DisabledTabData::class.java),
            setOf(),
            "toolTips",
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FTUEData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var toolTips: List<DisabledTabData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A missing key leaves toolTips null, and a repeated key keeps the last list read.
                0 -> toolTips = toolTipsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FTUEData(toolTips)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: FTUEData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("toolTips")
        toolTipsAdapter.toJson(writer, data.toolTips)
        writer.endObject()
    }
}
