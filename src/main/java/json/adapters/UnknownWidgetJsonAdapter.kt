/*
 * Converts UnknownWidget to and from JSON with Moshi. Unlike the other adapters it has no required
 * field, so any object, even {}, parses into a widget. fromJson reads viewTypeForBaseAdapter,
 * disable, eventMeta and styling, builds the widget from disabled and styling, then copies in the
 * view type and eventMeta only when their keys appeared. writeWidget writes the same four keys and
 * toJson forwards to it.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.UnknownWidget
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

class UnknownWidgetJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<UnknownWidget>("KotshiJsonAdapter(UnknownWidget)") {
    val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
                    MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

    val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )

    /**
     * The view type is read and written under the key "viewTypeForBaseAdapter" itself, not "type"
     * as in the other adapters; index order must match the branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("viewTypeForBaseAdapter", "disable", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): UnknownWidget? {
        // A JSON null yields a null widget.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<UnknownWidget>()
        reader.beginObject()
        var __hasViewType = 0
        var __viewType: String? = null
        var disabled: Boolean? = null
        var styling: CustomStyling? = null
        var __hasEventMeta = 0
        var __eventMeta: Map<String, String>? = null
        while (reader.hasNext()) {
            val __selectedIndex = reader.selectName(options)
            when (__selectedIndex) {
                -1 -> {
                    // Any other key is skipped with its value, so unknown widget payloads parse
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __viewType = reader.nextString()
                    }
                    // Presence is recorded even for a null value, so "viewTypeForBaseAdapter":
                    // null overrides the constructor default with null.
                    __hasViewType = 1
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled = reader.nextBoolean()
                }
                2 -> {
                    __eventMeta = eventMetaAdapter.fromJson(reader)
                    // An explicit null map likewise replaces the default eventMeta, while a
                    // missing key keeps it.
                    __hasEventMeta = 1
                }
                3 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only disabled and styling are passed in; the view type and eventMeta are set by the copy
        // below.
        val _result = UnknownWidget(disabled = disabled, styling = styling)
        // Fields absent from the JSON keep the constructor defaults
        return _result.copy(viewTypeForBaseAdapter =  if (__hasViewType == 0)  _result.viewTypeForBaseAdapter else __viewType, eventMeta =
                if (__hasEventMeta == 0) _result.eventMeta else __eventMeta)
    }

    /**
     * A null widget writes JSON null. Otherwise all four keys are written in a fixed order, with
     * null properties written as null values subject to the writer's serializeNulls setting.
     */
    fun writeWidget(writer: JsonWriter, widget: UnknownWidget?) {
        if (widget == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("viewTypeForBaseAdapter")
        writer.value(widget.viewTypeForBaseAdapter)
        writer.name("disable")
        writer.value(widget.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, widget.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, widget.styling)
        writer.endObject()
    }

    /**
     * Forwards to writeWidget so serialization has a single implementation.
     */
    override fun toJson(writer: JsonWriter, value: UnknownWidget?) {
        writeWidget(writer, value)
    }
}
