/*
 * Converts ErrorFallbackData to and from a JSON object whose title and subtitle are both
 * TextComponent values, each parsed and written by its own Moshi adapter. fromJson fills two
 * locals from the matching keys, skips any other key, and after the object closes throws a single
 * JsonDataException listing whichever of the two is still null. writeFallbackData writes both keys
 * in a fixed order, and toJson casts its untyped argument and forwards it there.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.ErrorFallbackData
import `in`.core.checkout.model.TextComponent
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ErrorFallbackDataJsonAdapter internal constructor(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(ErrorFallbackData)") {
    /**
     * The two TextComponent adapters differ only in the field name they are given; title and
     * subtitle are parsed by the same type lookup.
     */
    private val titleAdapter: JsonAdapter<TextComponent> = moshi.adapter(
        TextComponent::class.java, emptySet(), "title"
    )

    private val subtitleAdapter: JsonAdapter<TextComponent> = moshi.adapter(
        TextComponent::class.java, emptySet(), "subtitle"
    )

    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): ErrorFallbackData? {
        if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
        jsonReader.beginObject()
        var title: TextComponent? = null
        var subtitle: TextComponent? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                // Nulls are not filtered here, so whatever the TextComponent adapter returns, null
                // included, is stored and then checked as required.
                0 -> title = titleAdapter.fromJson(jsonReader)
                1 -> subtitle = subtitleAdapter.fromJson(jsonReader)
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
        if (message != null) {
            // The path comes from the reader after endObject, so the message locates the object
            // that lacked the fields.
            message.append(" (at path ").append(jsonReader.path).append(')')
            throw JsonDataException(message.toString())
        }
        // Both !! assertions hold, because a null in either field threw above.
        return ErrorFallbackData(
            title!!, subtitle!!
        )
    }

    @Throws(IOException::class)
    fun writeFallbackData(writer: JsonWriter, value: ErrorFallbackData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // A non-ErrorFallbackData, non-null argument fails this cast with ClassCastException.
        writeFallbackData(writer, value as ErrorFallbackData?)
    }

}
