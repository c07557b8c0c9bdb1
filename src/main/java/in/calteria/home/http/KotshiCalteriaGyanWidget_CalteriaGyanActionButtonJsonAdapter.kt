/*
 * Reads and writes CalteriaGyanActionButton as a JSON object with the keys right_image_url,
 * left_image_url, text and action. The two image URLs are read as plain strings, while text and
 * action are delegated to SpanText and HomeScreenAction adapters obtained from moshi once at
 * construction. fromJson collects values in locals during a single pass and rejects the object if
 * text is absent. toJson emits all four keys in the same order.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for CalteriaGyanActionButton. Only "text" is required; action is optional here, unlike in
 * DeeplinkData.
 */
class KotshiCalteriaGyanWidget_CalteriaGyanActionButtonJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CalteriaGyanWidget.CalteriaGyanActionButton>(
        "KotshiJsonAdapter(CalteriaGyanWidget.CalteriaGyanActionButton)"
    ) {

    private val textAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "text")

    private val actionAdapter: JsonAdapter<HomeScreenAction> =
        moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    /**
     * Indices 0 to 3 here select the when branches in fromJson; reordering the names without
     * reordering the branches would store values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "right_image_url",
        "left_image_url",
        "text",
        "action"
    )

    override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget.CalteriaGyanActionButton?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("right_image_url")
        writer.value(value.rightImageUrl)
        writer.name("left_image_url")
        writer.value(value.leftImageUrl)
        writer.name("text")
        this.textAdapter.toJson(writer, value.text)
        writer.name("action")
        this.actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CalteriaGyanWidget.CalteriaGyanActionButton? {
        // A JSON null in place of the object is consumed so the reader moves past it, and null is
        // returned.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<CalteriaGyanWidget.CalteriaGyanActionButton>()
            return null
        }
        var missingProperty: StringBuilder? = null
        var rightImageUrl: String? = null
        var leftImageUrl: String? = null
        var text: SpanText? = null
        var action: HomeScreenAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null image URL is skipped, so it ends up the same as an absent key: the
                    // property stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        rightImageUrl = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        leftImageUrl = reader.nextString()
                    }
                }

                2 -> {
                    text = this.textAdapter.fromJson(reader)
                }

                3 -> {
                    // Whatever actionAdapter returns, including null, is kept as read; action is
                    // never checked after the loop.
                    action = this.actionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys are dropped together with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // text is the only required value; for example, an object holding only "action" throws a
        // JsonDataException that names text and gives the reader's path.
        if (text == null) {
            missingProperty = missingProperty.appendNullableError("text")
        }
        if (missingProperty != null) throw JsonDataException(
            missingProperty.append(
                " (at path "
            ).append(reader.path).append(')').toString()
        )
        return CalteriaGyanWidget.CalteriaGyanActionButton(
            rightImageUrl,
            leftImageUrl,
            text!!,
            action
        )
    }
}
