/*
 * Converts BatchData to and from a JSON object with the keys title, subtitle, is_batched and
 * toolTipData, and hands the tooltip object to a Moshi adapter for TooltipData. fromJson reads the
 * keys in any order into locals and skips unknown keys. It then throws one JsonDataException that
 * names every required value still missing. writeBatchData writes the same four keys, so its
 * output reads back through fromJson, and toJson casts the untyped value and forwards it there.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.BatchData
import `in`.core.checkout.model.TooltipData
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class BatchDataJsonAdapter internal constructor(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(BatchData)") {
    /**
     * Built once from the Moshi instance passed in; both fromJson and writeBatchData send the
     * toolTipData value through it.
     */
    private val tooltipDataAdapter: JsonAdapter<TooltipData> = moshi.adapter(
        TooltipData::class.java, emptySet(), "tooltipData"
    )

    /**
     * The order here sets the when branches in fromJson: 0 title, 1 subtitle, 2 is_batched, 3
     * toolTipData.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "subtitle", "is_batched", "toolTipData")

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): BatchData? {
        if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
        jsonReader.beginObject()
        // A plain Boolean local cannot show absence, so this flag records whether is_batched was
        // really read; until then false is only a placeholder.
        var isBatchedCheckDeserialized = false
        var title: String? = null
        var subtitle: String? = null
        var isBatchedCheck = false
        var tooltip: TooltipData? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                // An explicit null is consumed but leaves title null, so {"title": null} fails the
                // required check below exactly as a missing key does.
                0 -> if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.skipValue()
                } else {
                    title = jsonReader.nextString()
                }
                1 -> if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.skipValue()
                } else {
                    subtitle = jsonReader.nextString()
                }
                // A null here leaves the flag false, so "is_batched": null is reported as a
                // missing value.
                2 -> if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.skipValue()
                } else {
                    isBatchedCheck = jsonReader.nextBoolean()
                    isBatchedCheckDeserialized = true
                }
                // There is no null check: the token goes to the TooltipData adapter as is, and an
                // absent key leaves tooltip null.
                3 -> tooltip = tooltipDataAdapter.fromJson(jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // Collect every missing required property before failing.
        var message: StringBuilder? = null
        if (title == null) {
            message = message.appendNullableError("title")
        }
        if (subtitle == null) {
            message = message.appendNullableError("subtitle")
        }
        if (!isBatchedCheckDeserialized) {
            message = message.appendNullableError("isBatchedCheck", "is_batched")
        }
        if (message != null) {
            // The path is read after endObject, so it points at the object just parsed; with both
            // title and subtitle missing, one exception names both plus this path.
            message.append(" (at path ").append(jsonReader.path).append(')')
            throw JsonDataException(message.toString())
        }
        // The !! assertions cannot fail here, because any null checked above already threw.
        return BatchData(
            title!!, subtitle!!, isBatchedCheck, tooltip
        )
    }

    @Throws(IOException::class)
    fun writeBatchData(writer: JsonWriter, value: BatchData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("is_batched")
        writer.value(value.isBatchedCheck)
        writer.name("toolTipData")
        tooltipDataAdapter.toJson(writer, value.tooltipData)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // A value that is neither a BatchData nor null makes this cast throw ClassCastException
        // before anything is written.
        writeBatchData(writer, value as BatchData?)
    }

}
