/*
 * Converts JSON objects to and from PastOrderWidgetItemRevamped for Moshi. fromJson reads eleven
 * known keys in any order into local nullable variables and skips unknown ones. It then checks
 * seven required values together and passes every value straight to the constructor, with no
 * follow-up copy. toJson writes all eleven keys back under the same JSON names and delegates
 * "action" and "eventMeta" to adapters resolved from Moshi once at construction.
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
class KotshiPastOrderWidgetItemRevampedJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PastOrderWidgetItemRevamped>("KotshiJsonAdapter(PastOrderWidgetItemRevamped)") {
  /**
   * The when branches below use these positions. Here "type" is 9 and "disable" is 10, which
   * differs from the other item adapter's order, so copying branches between the two adapters
   * needs renumbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "button_text", "button_color", "distance", "price", "image_url", "action", "eventMeta", "type", "disable")

  /**
   * The third argument is only the property label Moshi puts in error messages from this delegate.
   */
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PastOrderWidgetItemRevamped? {
    // A JSON null for the whole object is consumed and returned as null instead of failing in
    // beginObject.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PastOrderWidgetItemRevamped>()
    }
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var buttonColor: String? = null
    var distance: String? = null
    var price: String? = null
    var url: String? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    // There is no presence flag for "type". A missing key and an explicit null both pass null as
    // viewTypeForBaseAdapter, so any class default is never kept.
    var type: String? = null
    var disable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Explicit nulls are skipped, leaving the variable null. For required keys this fails
          // later exactly as if the key were absent.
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
            distance = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            // price is optional: it is not part of the required checks below. So {"distance":
            // null, "price": null} reports only distance as missing, and price becomes null.
            price = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        6 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        7 -> {
          // Whatever the action delegate returns is stored as is; a null result fails the required
          // check on action.
          action = actionAdapter.fromJson(reader)
        }
        8 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        9 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        10 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextBoolean accepts only JSON true or false; a quoted string such as "true" makes it
            // throw.
            disable = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All missing required values are collected into one message. If distance and url are both
    // missing, one JsonDataException names both and ends with the reader's path.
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
    if (distance == null) {
      errorBuilder = errorBuilder.appendNullableError("distance")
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
    // Every !! below follows a null check above, so none of them can throw. price, eventMeta, type
    // and disable go in as read, which may be null.
    return PastOrderWidgetItemRevamped(
        title = title!!,
        description = description!!,
        buttonText = buttonText!!,
        buttonColor = buttonColor!!,
        distance = distance!!,
        price = price,
        url = url!!,
        action = action!!,
        eventMeta = eventMeta,
        viewTypeForBaseAdapter = type,
        disable = disable
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PastOrderWidgetItemRevamped?) {
    // A null item is written as a JSON null, matching the null handling at the start of fromJson.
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
      writer.name("distance")
      writer.value(value.distance)
      writer.name("price")
      writer.value(value.price)
      writer.name("image_url")
      writer.value(value.url)
      writer.name("action")
      actionAdapter.toJson(writer, value.action)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value.eventMeta)
      // Key order in the output does not matter for reading it back, because fromJson matches each
      // key by name, not by position.
      writer.name("type")
      writer.value(value.viewTypeForBaseAdapter)
      writer.name("disable")
      writer.value(value.disable)
      writer.endObject()
    }
  }
}
