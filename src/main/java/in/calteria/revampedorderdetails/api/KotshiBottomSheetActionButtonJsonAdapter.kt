/*
 * Converts BottomSheetActionButton to and from JSON with Moshi. fromJson walks the object's keys
 * in any order, matching each against options by index. It hands text and action to Moshi adapters
 * fetched once at construction, reads the two color strings directly and skips keys it does not
 * know. After the object closes it checks the one required field before building the result, and
 * toJson writes the same four keys back in a fixed order.
 */
package `in`.calteria.revampedorderdetails.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiBottomSheetActionButtonJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomSheetActionButton>(
    "KotshiJsonAdapter(BottomSheetActionButton)") {
    private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "text")

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java,
        setOf(), "action")

    /**
     * The order of names here fixes the indices the when below switches on (text 0,
     * background_color 1, border_color 2, action 3), so reordering this list would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "background_color", "border_color", "action")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BottomSheetActionButton? {
        // A JSON null in place of the object yields a null result without opening an object.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var null_fields: StringBuilder? = null
        reader.beginObject()
        var text: SpanText? = null
        var backgroundColor: String? = null
        var borderColor: String? = null
        var action: HomeScreenAction? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // An index of -1 means the key is not in options; both the name and its value are
            // skipped so the reader stays aligned on the next key.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    text = textAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null leaves the color null, the same as an absent key, and
                    // avoids calling nextString on a null token, which would throw.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        backgroundColor = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        borderColor = reader.nextString()
                    }
                }
                3 -> {
                    action = actionAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // Only text is required: if the key was absent, or its adapter returned null, the error
        // names it and the throw below reports the reader path.
        if (text == null) null_fields = null_fields.appendNullableError("text")
        if (null_fields != null) throw JsonDataException("$null_fields (at path ${reader.path})")
        return BottomSheetActionButton(text!!, backgroundColor, borderColor, action
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, src: BottomSheetActionButton?) {
        if (src === null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, src.text)
        writer.name("background_color")
        writer.value(src.backgroundColor)
        writer.name("border_color")
        writer.value(src.borderColor)
        writer.name("action")
        actionAdapter.toJson(writer, src.action)
        writer.endObject()
    }
}
