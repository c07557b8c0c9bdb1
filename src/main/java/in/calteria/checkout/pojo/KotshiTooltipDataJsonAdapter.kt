/*
 * Converts TooltipData to and from a JSON object holding the strings "title" and "subtitle" and a
 * "body" list of BodyData, which goes through a list adapter taken from Moshi. Both strings are
 * required, body is optional, and unknown keys are skipped.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import `in`.core.checkout.model.BodyData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTooltipDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TooltipData>("KotshiJsonAdapter(TooltipData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "body")

    /**
     * Built once per adapter instance, this list adapter reads and writes the body elements
     * through Moshi's BodyData adapter.
     */
    private val bodyAdapter: JsonAdapter<List<BodyData>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, BodyData::class.java),
            emptySet(), "body")

    override fun fromJson(reader: JsonReader): TooltipData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<TooltipData>()
        reader.beginObject()
        var title_: String? = null
        var subtitle_: String? = null
        var body_: List<BodyData>? = null
        var __missingProperty: StringBuilder? = null
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null leaves title_ null, which counts as missing; subtitle below is
                    // handled the same way.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title_ = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtitle_ = reader.nextString()
                }
                2 -> body_ = bodyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so when title and subtitle are both missing,
        // one exception reports both names in a single message with the reader path appended.
        if (title_ == null) {
            __missingProperty = __missingProperty.appendNullableError("title")
        }
        if (subtitle_ == null) {
            __missingProperty = __missingProperty.appendNullableError("subtitle")
        }
        if (__missingProperty != null) throw JsonDataException(__missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // The non-null assertions cannot fail here, because reaching this line means neither check
        // added an error.
        return TooltipData(title = title_!!, subtitle = subtitle_!!, body = body_)
    }

    /**
     * Emits title, subtitle and body in that order, under the same keys that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, model: TooltipData?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(model.title)
        writer.name("subtitle")
        writer.value(model.subtitle)
        writer.name("body")
        bodyAdapter.toJson(writer, model.body)
        writer.endObject()
    }
}
