/*
 * Converts GridWidget to and from a JSON object with Moshi, delegating the item list, eventMeta
 * and styling to adapters from the Moshi instance. Writing emits six keys in a fixed order, with
 * disabled under "disable" and viewTypeForBaseAdapter under "type". Reading requires columns and
 * items. The constructor takes only columns, items and disable, and eventMeta, type and styling
 * are applied afterwards through copy, each only when its key was present.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiGridWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GridWidget>("KotshiJsonAdapter(GridWidget)") {
  /**
   * MutableList::class.java is java.util.List at runtime, so this asks Moshi for a list of
   * GridWidgetItem.
   */
  private val itemsAdapter = moshi.adapter<List<GridWidgetItem>>(Types.newParameterizedType(MutableList::class.java, GridWidgetItem::class.java), setOf(), "items")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")

  private val options: JsonReader.Options = JsonReader.Options.of("columns", "items", "disable", "eventMeta", "type", "styling")

  override fun toJson(writer: JsonWriter, gridWidget: GridWidget?) {
    if (gridWidget == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("columns")
    writer.value(gridWidget.columns)
    writer.name("items")
    itemsAdapter.toJson(writer, gridWidget.items)
    writer.name("disable")
    writer.value(gridWidget.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, gridWidget.eventMeta)
    writer.name("type")
    writer.value(gridWidget.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, gridWidget.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GridWidget? {
    if (reader.peek() == NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    reader.beginObject()
    var columns_set: Boolean = false
    // columns is a primitive Int, so presence is tracked by columns_set; the 0 here is only a
    // placeholder that is never passed on, because a missing value throws first.
    var columns: Int = 0
    var items: List<GridWidgetItem>? = null
    var disable: Boolean? = null
    var eventMeta_set: Boolean = false
    var eventMeta: Map<String, String>? = null
    var type_set: Boolean = false
    var type: String? = null
    var styling_set: Boolean = false
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for columns leaves columns_set false, so {"columns": null} fails as
          // missing rather than becoming 0.
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            columns_set = true
            columns = reader.nextInt()
          }
        }
        1 -> {
          items = itemsAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
        }
        3 -> {
          // The flag is set before reading, so an explicit null from the adapter still replaces
          // the default in the copy below.
          eventMeta_set = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        4 -> {
          type_set = true
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        5 -> {
          styling_set = true
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!columns_set) {
      builder = builder.appendNullableError("columns")
    }
    if (items == null) {
      builder = builder.appendNullableError("items")
    }
    if (builder != null) {
      throw JsonDataException(((builder.append(" (at path ").append(reader.path)).append(')')).toString())
    }
    // Example: {"columns": 3, "items": []} builds with disable null and keeps the constructor
    // defaults for eventMeta, type and styling, since none of their flags were set.
    val result: GridWidget = GridWidget(columns, items!!, disable)
    return result.copy(
        eventMeta = if (eventMeta_set) eventMeta else result.eventMeta,
        viewTypeForBaseAdapter = if (type_set) type else result.viewTypeForBaseAdapter,
        styling = if (styling_set) styling else result.styling)
  }
}
