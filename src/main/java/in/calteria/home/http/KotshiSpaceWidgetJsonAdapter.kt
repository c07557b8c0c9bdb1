/*
 * Converts SpaceWidget to and from a JSON object of nine keys. Scalars are written directly, while
 * data, eventMeta and styling pass through adapters supplied by Moshi at construction. Reading
 * fills locals in one pass over the object and then builds the result in two steps. bgColor,
 * height and disabled go into the constructor. The six other fields are held as untyped values
 * with set flags and applied through copy. A missing key keeps the constructor default and a key
 * sent as null replaces it with null, except for the three constructor fields, where null and
 * absence give the same result.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiSpaceWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SpaceWidget>("KotshiJsonAdapter(SpaceWidget)") {

    /**
     * data is a nested SeparatorStyleData, decoded by whatever adapter Moshi resolves for that
     * type.
     */
    private val dataAdapter: JsonAdapter<SeparatorStyleData?> = moshi.adapter(SeparatorStyleData::class.java, emptySet(), "data")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
    /**
     * The position of each name is the index selectName returns, so the nine when branches in
     * fromJson must stay aligned with this order. The keys disable and type map to disabled and
     * viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "height", "data", "startMargin", "endMargin", "disable", "eventMeta", "type", "styling")

    /**
     * Always writes all nine names, in the order listed in options.
     */
    override fun toJson(writer: JsonWriter, widget: SpaceWidget?) {
        if (widget == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("bgColor")
        writer.value(widget.bgColor)
        writer.name("height")
        writer.value(widget.height)
        writer.name("data")
        dataAdapter.toJson(writer, widget.data)
        writer.name("startMargin")
        writer.value(widget.startMargin)
        writer.name("endMargin")
        writer.value(widget.endMargin)
        writer.name("disable")
        writer.value(widget.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, widget.eventMeta)
        writer.name("type")
        writer.value(widget.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, widget.styling)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SpaceWidget? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        // Each flag records that its key appeared, even with a null value. The Any? locals are
        // cast back to their field types in the copy call.
        var data0set = false
        var startMargin0set = false
        var endMargin0set = false
        var eventMeta0set = false
        var viewTypeForBaseAdapter0set = false
        var styling0set = false
        var data0: Any? = null
        var startMargin0: Any? = null
        var endMargin0: Any? = null
        var eventMeta0: Any? = null
        var viewTypeForBaseAdapter0: Any? = null
        var styling0: Any? = null
        reader.beginObject()
        var bgColor0: String? = null
        var height0: Int? = null
        var disabled0: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor0 = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    height0 = reader.nextInt()
                }
                2 -> run {
                    data0 = dataAdapter.fromJson(reader)
                    data0set = true
                }
                // For {"height":8,"startMargin":null}, height0 becomes 8 for the constructor.
                // startMargin0 stays null with its flag set, so copy sets startMargin to null.
                // endMargin is absent, so it keeps its default.
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        startMargin0 = reader.nextInt()
                    }
                    startMargin0set = true
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        endMargin0 = reader.nextInt()
                    }
                    endMargin0set = true
                }
                // A null disable is skipped and disabled0 stays null, as if the key were missing.
                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled0 = reader.nextBoolean()
                }
                6 -> run {
                    eventMeta0 = eventMetaAdapter.fromJson(reader)
                    eventMeta0set = true
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter0 = reader.nextString()
                    }
                    viewTypeForBaseAdapter0set = true
                }
                8 -> run {
                    styling0 = stylingAdapter.fromJson(reader)
                    styling0set = true
                }
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three fields whose null and absent cases both end up null are constructor
        // arguments.
        val result = SpaceWidget(bgColor = bgColor0, height = height0, disabled = disabled0)
        // Fields that were present in the JSON replace the constructor defaults.
        val result1 = result.copy(data = if (data0set) data0 as SeparatorStyleData? else result.data, startMargin = if (startMargin0set) startMargin0 as Int? else result.startMargin, endMargin = if (endMargin0set) endMargin0 as Int? else result.endMargin, eventMeta = if (eventMeta0set) eventMeta0 as Map<String, String>? else result.eventMeta, viewTypeForBaseAdapter = if (viewTypeForBaseAdapter0set) viewTypeForBaseAdapter0 as String? else result.viewTypeForBaseAdapter, styling = if (styling0set) styling0 as CustomStyling? else result.styling)
        return result1
    }
}
