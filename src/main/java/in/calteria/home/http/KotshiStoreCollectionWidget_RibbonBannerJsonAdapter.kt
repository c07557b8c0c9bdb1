/*
 * Converts StoreCollectionWidget.RibbonBanner to and from a JSON object whose snake_case keys
 * "background_color", "text_wrapping" and "text_color" map to camelCase properties, alongside
 * "text" and a "span" list. The four strings are read directly, and the span list goes through a
 * CalteriaSpan list adapter fetched once from Moshi. All five values are plain constructor
 * arguments, so a missing key and a JSON null both leave the property null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreCollectionWidget_RibbonBannerJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoreCollectionWidget.RibbonBanner>("KotshiJsonAdapter(StoreCollectionWidget.RibbonBanner)") {

    /**
     * Resolved once when the adapter is built and reused for each span list read or written.
     */
    private val spanAdapter: JsonAdapter<List<CalteriaSpan>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CalteriaSpan::class.java
        ),
        emptySet(),
        "span"
    )

    /**
     * Branches 0 to 4 in fromJson follow this order; the strings are the JSON keys, not the
     * property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background_color",
        "text_wrapping",
        "text",
        "text_color",
        "span"
    )

    override fun fromJson(reader: JsonReader): StoreCollectionWidget.RibbonBanner? {
        // A JSON null instead of the object returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreCollectionWidget.RibbonBanner>()
        }

        reader.beginObject()
        var result: StoreCollectionWidget.RibbonBanner? = null
        var backgroundColor_value: String? = null
        var textWrapping_value: String? = null
        var text_value: String? = null
        var textColor_value: String? = null
        var span_value: List<CalteriaSpan>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null is skipped, leaving backgroundColor null; a repeated key keeps its last
                // value.
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                        backgroundColor_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                        textWrapping_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                2 -> if (reader.peek() != JsonReader.Token.NULL) {
                        text_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                3 -> if (reader.peek() != JsonReader.Token.NULL) {
                        textColor_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                // The whole span value is handed to the list adapter and its result stored as is.
                4 -> span_value = spanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their value so parsing can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No copy step follows, since no field here is tracked with a flag; the constructed object
        // is returned directly.
        result = StoreCollectionWidget.RibbonBanner(
            backgroundColor = backgroundColor_value,
            textWrapping = textWrapping_value,
            text = text_value,
            textColor = textColor_value,
            span = span_value
        )
        return result
    }

    /**
     * Writes all five keys in options order, and the writer's null settings decide whether null
     * pairs appear.
     */
    @SuppressWarnings("ReplaceNotNullAssertionWithElvisReturn")
    override fun toJson(writer: JsonWriter, value: StoreCollectionWidget.RibbonBanner?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("background_color")
        writer.value(value.backgroundColor)
        writer.name("text_wrapping")
        writer.value(value.textWrapping)
        writer.name("text")
        writer.value(value.text)
        writer.name("text_color")
        writer.value(value.textColor)
        writer.name("span")
        spanAdapter.toJson(writer, value.span)
        writer.endObject()
    }
}
