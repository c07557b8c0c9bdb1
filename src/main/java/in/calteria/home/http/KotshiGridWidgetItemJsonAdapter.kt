/*
 * Converts GridWidgetItem to and from a JSON object with Moshi, handing the nested highlight,
 * action and eventMeta values to adapters obtained from the Moshi instance at construction.
 * Writing emits all eight keys in a fixed order, mapping the disabled property to the "disable"
 * key and viewTypeForBaseAdapter to "type". Reading takes keys in any order and skips unknown
 * ones. It then checks the three required fields together, so one exception names every missing
 * one, and only then builds the item.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiGridWidgetItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GridWidgetItem>("KotshiJsonAdapter(GridWidgetItem)") {
  private val highlightAdapter = moshi.adapter<GridItemHighlightText?>(GridItemHighlightText::class.java, setOf(), "highlight")

  private val actionAdapter = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, setOf(), "action")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  /**
   * Key order here fixes the indexes that selectName returns in fromJson, so the when branches
   * must be renumbered if a key is inserted or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "subtitle", "highlight", "disable", "action", "eventMeta", "type")

  override fun toJson(writer: JsonWriter, gridWidgetItem: GridWidgetItem?) {
    if (gridWidgetItem == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(gridWidgetItem.imageUrl)
    writer.name("title")
    writer.value(gridWidgetItem.title)
    writer.name("subtitle")
    writer.value(gridWidgetItem.subtitle)
    writer.name("highlight")
    highlightAdapter.toJson(writer, gridWidgetItem.highlight)
    writer.name("disable")
    writer.value(gridWidgetItem.disabled)
    writer.name("action")
    actionAdapter.toJson(writer, gridWidgetItem.action)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, gridWidgetItem.eventMeta)
    writer.name("type")
    writer.value(gridWidgetItem.viewTypeForBaseAdapter)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GridWidgetItem? {
    if (reader.peek() == NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    reader.beginObject()
    var imageUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var highlight: GridItemHighlightText? = null
    var disable: Boolean? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    // Tracks whether the "type" key appeared at all, separately from its value, because an
    // explicit null must still override the constructor default.
    var type_set: Boolean = false
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped, leaving imageUrl null, so the later required-field check
          // reports it as missing, the same as an absent key.
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        3 -> {
          // Delegate adapters are called without a null check, and whatever they return is stored
          // as is.
          highlight = highlightAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
        }
        5 -> {
          action = actionAdapter.fromJson(reader)
        }
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        7 -> {
          type_set = true
          if (reader.peek() == NULL) {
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
    // Missing fields accumulate in builder, which starts null and is created on the first append,
    // so a body lacking both imageUrl and action lists both names in one error.
    if (imageUrl == null) {
      builder = builder.appendNullableError("imageUrl")
    }
    if (title == null) {
      builder = builder.appendNullableError("title")
    }
    if (action == null) {
      builder = builder.appendNullableError("action")
    }
    if (builder != null) {
      throw JsonDataException(((builder.append(" (at path ").append(reader.path)).append(')')).toString())
    }
    val result: GridWidgetItem = GridWidgetItem(imageUrl!!, title!!, subtitle, highlight, disable, action!!, eventMeta)
    // With {"type": null}, type_set is true and the copy replaces the constructor default with
    // null; with no "type" key the default is kept.
    return result.copy(viewTypeForBaseAdapter = if (type_set) type else result.viewTypeForBaseAdapter)
  }
}
