/*
 * Converts JSON objects to and from PastOrdersWidget for Moshi. fromJson reads keys in any order,
 * passing "action", "items", "eventMeta" and "styling" to adapters resolved from Moshi at
 * construction and reading the other keys itself. Only title, subtitle and icon are required. The
 * widget is built with one constructor call, then copied so that "eventMeta" and "type" replace
 * the class defaults only when their keys were present. toJson writes all nine keys back under the
 * same names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
class KotshiPastOrdersWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PastOrdersWidget>("KotshiJsonAdapter(PastOrdersWidget)") {
  /**
   * The when branches below use these positions; adding a key anywhere but the end means
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon", "action", "items", "disable", "eventMeta", "type", "styling")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, emptySet(), "action")

  /**
   * Each element of the list is parsed by whatever adapter Moshi resolves for PastOrderWidgetItem,
   * so an element missing its own required fields makes the whole widget fail.
   */
  private val itemsAdapter: JsonAdapter<List<PastOrderWidgetItem>?> = moshi.adapter<List<PastOrderWidgetItem>?>(Types.newParameterizedType(MutableList::class.java, PastOrderWidgetItem::class.java), emptySet(), "items")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PastOrdersWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PastOrdersWidget>()
    }
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var action: HomeScreenAction? = null
    var items: List<PastOrderWidgetItem>? = null
    var disable: Boolean? = null
    // Unlike the item adapter, this one tracks whether "eventMeta" appeared. A missing key keeps
    // the class default, and an explicit value, even null, replaces it.
    var eventMetaHasBeenSet: Boolean = false
    var eventMeta: Map<String, String>? = null
    var viewTypeForBaseAdapterHasBeenSet: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            subtitle = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            icon = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          // action is optional here: a null from the delegate is passed to the constructor without
          // any check.
          action = actionAdapter.fromJson(reader)
        }
        4 -> {
          // A missing or null "items" list leaves items null; an empty JSON array is read as
          // whatever empty list the delegate returns.
          items = itemsAdapter.fromJson(reader)
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            disable = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
        }
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          // The flag is set whatever the delegate returned, so {"eventMeta": null} stores null
          // over the default.
          eventMetaHasBeenSet = true
        }
        7 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            viewTypeForBaseAdapter = reader.nextString()
          } else {
            reader.skipValue()
          }
          // The flag is set after a null too: {"type": null} gives viewTypeForBaseAdapter = null,
          // while leaving out "type" keeps the default.
          viewTypeForBaseAdapterHasBeenSet = true
        }
        8 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are skipped together with their whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only three values are checked. A widget with title, subtitle and icon but no items or action
    // is still built.
    var errorBuilder: StringBuilder? = null
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (subtitle == null) {
      errorBuilder = errorBuilder.appendNullableError("subtitle")
    }
    if (icon == null) {
      errorBuilder = errorBuilder.appendNullableError("icon")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ${reader.path})").toString())
    }
    // The !! operators are covered by the checks above; the remaining arguments go in as read and
    // may be null.
    return PastOrdersWidget(
        title = title!!,
        subtitle = subtitle!!,
        icon = icon!!,
        action = action,
        items = items,
        disabled = disable,
        styling = styling
    ).let {
      // "eventMeta" and "type" keep the class defaults unless their keys were present
      it.copy(
          eventMeta = if (eventMetaHasBeenSet) {
            eventMeta
          } else {
            it.eventMeta
          },
          viewTypeForBaseAdapter = if (viewTypeForBaseAdapterHasBeenSet) {
            viewTypeForBaseAdapter
          } else {
            it.viewTypeForBaseAdapter
          }
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PastOrdersWidget?) {
    // A null widget is written as a JSON null, matching fromJson's null handling.
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("title")
      writer.value(value.title)
      writer.name("subtitle")
      writer.value(value.subtitle)
      writer.name("icon")
      writer.value(value.icon)
      writer.name("action")
      actionAdapter.toJson(writer, value.action)
      writer.name("items")
      // The nested list is written through the same adapter that reads it, so each item comes out
      // with the JSON names of its own adapter.
      itemsAdapter.toJson(writer, value.items)
      writer.name("disable")
      writer.value(value.disabled)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value.eventMeta)
      writer.name("type")
      writer.value(value.viewTypeForBaseAdapter)
      writer.name("styling")
      stylingAdapter.toJson(writer, value.styling)
      writer.endObject()
    }
  }
}
