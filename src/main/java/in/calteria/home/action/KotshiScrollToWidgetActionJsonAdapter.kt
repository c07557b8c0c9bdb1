/*
 * Converts ScrollToWidgetAction to and from a JSON object with the keys widgetIndex and type,
 * where widgetIndex carries the index property. toJson writes both keys in a fixed order. fromJson
 * reads keys in any order and ignores unknown ones. It then checks that both required values were
 * seen and reports every missing one in a single JsonDataException that ends with the reader's
 * path.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiScrollToWidgetActionJsonAdapter : NamedJsonAdapter<ScrollToWidgetAction>("KotshiJsonAdapter(ScrollToWidgetAction)") {
    /**
     * Each key's position in this list is the number selectName returns, so the when branches
     * below must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetIndex", "type")

    override fun toJson(writer: JsonWriter, scrolltowidgetaction: ScrollToWidgetAction?) {
        if (scrolltowidgetaction == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("widgetIndex")
        writer.value(scrolltowidgetaction.index)
        writer.name("type")
        writer.value(scrolltowidgetaction.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ScrollToWidgetAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var index: Int = 0
        // An Int cannot be null, so this flag is what tells a missing widgetIndex apart from an
        // explicit 0.
        var indexSet: Boolean = false
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped rather than stored, so {"widgetIndex":null} counts as
                    // missing. When a key repeats, a later non-null value overwrites an earlier
                    // one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        index = reader.nextInt()
                        indexSet = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (!indexSet) {
            errors = errors.appendNullableError("index", "widgetIndex")
        }
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ScrollToWidgetAction(
            index = index,
            type = type!!
        )
    }
}
