/*
 * Converts JSON objects to and from PastOrderWidgetItem for Moshi. fromJson reads keys in any
 * order into local nullable variables, using the options table to pick a branch for each key. It
 * then checks all required values together and builds the item with one constructor call plus a
 * copy for the "type" key. toJson writes all nine keys under the same JSON names and hands
 * "action" and "eventMeta" to adapters taken from the Moshi instance at construction.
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
class KotshiPastOrderWidgetItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PastOrderWidgetItem>("KotshiJsonAdapter(PastOrderWidgetItem)") {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are
   * numbered to match. Inserting a key before "type" would move it from 8 to 9 and send it to the
   * wrong branch unless the branches are renumbered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "button_text", "button_color", "image_url", "action", "eventMeta", "disable", "type")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PastOrderWidgetItem? {
    // A JSON null for the whole object is consumed and returned as null, so beginObject is never
    // called on a null token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PastOrderWidgetItem>()
    }
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var buttonColor: String? = null
    var url: String? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var disable: Boolean? = null
    // Records whether "type" appeared at all. This separates a missing key, which keeps the class
    // default, from an explicit JSON null, which replaces the default with null.
    var viewTypeForBaseAdapterHasBeenSet: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and title stays null, so {"title": null} fails the
          // required check below just like a missing key.
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            description = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            buttonText = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            buttonColor = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        4 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          // There is no null check here; whatever the delegate returns is stored, and a null
          // result is caught later by the required check on action.
          action = actionAdapter.fromJson(reader)
        }
        6 -> {
          // eventMeta has no presence flag, so a missing key passes null to the constructor.
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            disable = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
        }
        8 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            viewTypeForBaseAdapter = reader.nextString()
          } else {
            reader.skipValue()
          }
          // This is set even when the value was null: {"type": null} gives viewTypeForBaseAdapter
          // = null, while leaving out "type" keeps the constructor default.
          viewTypeForBaseAdapterHasBeenSet = true
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested objects included, so
          // extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required values are collected instead of thrown one at a time. If title and action
    // are both missing, a single JsonDataException names both and ends with the reader's path.
    var errorBuilder: StringBuilder? = null
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (description == null) {
      errorBuilder = errorBuilder.appendNullableError("description")
    }
    if (buttonText == null) {
      errorBuilder = errorBuilder.appendNullableError("buttonText", "button_text")
    }
    if (buttonColor == null) {
      errorBuilder = errorBuilder.appendNullableError("buttonColor", "button_color")
    }
    if (url == null) {
      errorBuilder = errorBuilder.appendNullableError("url", "image_url")
    }
    if (action == null) {
      errorBuilder = errorBuilder.appendNullableError("action")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ${reader.path})").toString())
    }
    return PastOrderWidgetItem(
        title = title!!,
        description = description!!,
        buttonText = buttonText!!,
        buttonColor = buttonColor!!,
        url = url!!,
        action = action!!,
        eventMeta = eventMeta,
        disabled = disable
    ).let {
      // "type" keeps the class default unless the key was present
      it.copy(
          viewTypeForBaseAdapter = if (viewTypeForBaseAdapterHasBeenSet) {
            viewTypeForBaseAdapter
          } else {
            it.viewTypeForBaseAdapter
          }
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PastOrderWidgetItem?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("title")
      writer.value(value.title)
      writer.name("description")
      writer.value(value.description)
      writer.name("button_text")
      writer.value(value.buttonText)
      writer.name("button_color")
      writer.value(value.buttonColor)
      writer.name("image_url")
      writer.value(value.url)
      writer.name("action")
      actionAdapter.toJson(writer, value.action)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value.eventMeta)
      // Nullable values such as disabled are written through value(), so a null becomes a JSON
      // null or is left out, depending on the writer's serializeNulls setting.
      writer.name("disable")
      writer.value(value.disabled)
      writer.name("type")
      writer.value(value.viewTypeForBaseAdapter)
      writer.endObject()
    }
  }
}
