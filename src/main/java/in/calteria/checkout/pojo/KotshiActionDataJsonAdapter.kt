/*
 * Moshi adapter for ActionData with four required string fields. Writing emits a null token for a
 * null value, otherwise an object with actionName, title, subtitle and imageUrl in that order.
 * Reading fills one local per field, ignoring unknown names and JSON nulls, then throws if any
 * field is still missing before building the object.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ClassName")
internal class KotshiActionDataJsonAdapter : NamedJsonAdapter<ActionData>("KotshiJsonAdapter(ActionData)") {
  
  /**
   * selectName returns indexes in this order, so branch 0 is actionName through branch 3 for
   * imageUrl; reordering these names means reordering the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionName", "title", "subtitle", "imageUrl")

  override fun toJson(writer: JsonWriter, value: ActionData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("actionName").value(value.actionName)
    writer.name("title").value(value.title)
    writer.name("subtitle").value(value.subtitle)
    writer.name("imageUrl").value(value.imageUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ActionData>()
    }

    var __actionName: String? = null
    var __title: String? = null
    var __subtitle: String? = null
    var __imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping a null leaves the local null, so a field sent as null fails the same check as
          // an absent one.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __actionName = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __subtitle = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __imageUrl = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every missing name is appended before throwing, so one exception lists all of them, for
    // example title and imageUrl together, followed by the path the reader reports after leaving
    // the object.
    var _errors: StringBuilder? = null
    if (__actionName == null) {
      _errors = _errors.appendNullableError("actionName")
    }
    if (__title == null) {
      _errors = _errors.appendNullableError("title")
    }
    if (__subtitle == null) {
      _errors = _errors.appendNullableError("subtitle")
    }
    if (__imageUrl == null) {
      _errors = _errors.appendNullableError("imageUrl")
    }
    if (_errors != null) {
      throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    var __result: ActionData? = null
    // The checks above ensure each local is non-null here, so none of the non-null assertions can
    // throw.
    __result = ActionData(
          actionName = __actionName!!,
          title = __title!!,
          subtitle = __subtitle!!,
          imageUrl = __imageUrl!!
    )
    return __result
  }
}
