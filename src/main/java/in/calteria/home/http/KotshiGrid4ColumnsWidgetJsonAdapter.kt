/*
 * Serializes Grid4ColumnsWidget with Moshi. The list of GridWidgetItem entries, the event metadata
 * map and the styling go through adapters looked up once in the constructor. fromJson reads keys
 * into nullable locals and requires title and items. It constructs the widget from title, items
 * and disabled, then copies in event metadata, view type and styling only for keys that appeared.
 * toJson emits all six keys under the names that fromJson reads.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGrid4ColumnsWidgetJsonAdapter : NamedJsonAdapter<Grid4ColumnsWidget> {
    private val itemsAdapter: JsonAdapter<List<GridWidgetItem>>
    private val eventMetaAdapter: JsonAdapter<Map<String, String>>
    private val stylingAdapter: JsonAdapter<CustomStyling>
    /**
     * Assigned in the constructor after the adapters; the when branch numbers in fromJson follow
     * the order of the names given there.
     */
    private val options: JsonReader.Options

    constructor(moshi: Moshi) : super("KotshiJsonAdapter(Grid4ColumnsWidget)") {
        // Requests a list adapter parameterized by GridWidgetItem, so each element goes through
        // whatever adapter Moshi resolves for that type.
        itemsAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GridWidgetItem::class.java
            ), setOf(), "items"
        )
        eventMetaAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                String::class.java
            ), setOf(), "eventMeta"
        )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
        options = JsonReader.Options.of(
            "title", "items", "disable", "eventMeta", "type",
            "styling"
        )
    }

    override fun fromJson(reader: JsonReader): Grid4ColumnsWidget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var title: kotlin.String? = null
        var items: kotlin.collections.List<GridWidgetItem>? = null
        var disabled: kotlin.Boolean? = null
        var eventMeta_set = false
        var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var viewTypeForBaseAdapter_set = false
        var viewTypeForBaseAdapter: kotlin.String? = null
        var styling_set = false
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title =
                    reader.nextString()
                // A JSON null for items is passed to the list adapter, and a null result then
                // fails the required-field check below.
                1 -> items = itemsAdapter.fromJson(reader)
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled =
                    reader.nextBoolean()
                3 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMeta_set = true
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter =
                        reader.nextString()
                    viewTypeForBaseAdapter_set = true
                }
                // A present styling key sets styling_set even if the delegate returns null, so
                // "styling": null replaces the constructor default with null.
                5 -> {
                    styling = stylingAdapter.fromJson(reader)
                    styling_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // A missing title and missing items are reported together in one exception with the reader
        // path.
        var message: StringBuilder? = null
        if (title == null) {
            message = message.appendNullableError("title")
        }
        if (items == null) {
            message = message.appendNullableError("items")
        }
        if (message != null) {
            val sb = message.append(" (at path ")
                .append(reader.path)
                .append(')')
            throw JsonDataException(sb.toString())
        }
        // Only these three are constructor arguments. The remaining properties keep what the
        // constructor gives them unless their keys appeared, in which case they are replaced
        // below.
        var result = Grid4ColumnsWidget(title!!, items!!, disabled)
        // Keep the constructor defaults for properties absent from the JSON
        if (eventMeta_set) {
            result = result.copy(eventMeta = eventMeta)
        }
        if (viewTypeForBaseAdapter_set) {
            result = result.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter)
        }
        // For an object carrying only title, items and styling, this is the single copy applied:
        // one construction and one copy.
        if (styling_set) {
            result = result.copy(styling = styling)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, dataObject: Grid4ColumnsWidget?) {
        if (dataObject == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(dataObject.title)
        writer.name("items")
        itemsAdapter.toJson(writer, dataObject.items)
        // Written as "disable", the name fromJson maps to disabled, so a written widget reads back
        // with the same flag.
        writer.name("disable")
        writer.value(dataObject.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, dataObject.eventMeta)
        writer.name("type")
        writer.value(dataObject.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, dataObject.styling)
        writer.endObject()
    }

}
