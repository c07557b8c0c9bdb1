/*
 * Converts TooltipData to and from a JSON object with title, subtitle and an optional list body.
 * title and subtitle are read inline, and body goes through a List<BodyData> adapter resolved once
 * from Moshi in init. fromJson skips unknown keys and throws one JsonDataException if title or
 * subtitle is absent or null. toJson writes the three keys in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.BodyData
import `in`.core.checkout.model.TooltipData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class TooltipDataAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<TooltipData>("KotshiJsonAdapter(TooltipData)") {
    /**
     * The list type is built with Types.newParameterizedType, so that Moshi can find an adapter
     * for List<BodyData>.
     */
    private val bodyAdapter: JsonAdapter<List<BodyData>>
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "subtitle", "body")

    init {
        bodyAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, BodyData::class.java),
                setOf(),
                "body",
            )
    }

    override fun fromJson(reader: JsonReader): TooltipData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<TooltipData>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var body: List<BodyData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subtitle = reader.nextString()
                    }
                }

                // body has no presence check, so a missing key or a null from the list adapter
                // both leave it null without an error.
                2 -> body = bodyAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title and subtitle are checked, and both checks run before throwing, so a payload
        // that lacks both gets one message naming both.
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (subtitle == null) {
            errorBuilder = errorBuilder.appendNullableError("subtitle")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // body is passed as is, so the model receives null when the key was absent.
        return TooltipData(
            title!!,
            subtitle!!,
            body,
        )
    }

    override fun toJson(writer: JsonWriter, value: TooltipData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("body")
        // The list adapter writes body even when it is null, so the key's output depends on how
        // that adapter and the writer handle nulls.
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
