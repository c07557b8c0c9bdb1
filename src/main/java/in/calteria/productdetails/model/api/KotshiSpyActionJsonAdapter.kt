/*
 * Maps SpyAction to and from a JSON object whose one key, widget_id, fills the widgetId property.
 * Reading skips unknown keys and rejects a null or missing widget_id, and writing emits the same
 * snake_case key so both directions agree.
 */
package `in`.calteria.productdetails.model.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSpyActionJsonAdapter : NamedJsonAdapter<SpyAction>("KotshiJsonAdapter(SpyAction)") {

  private val options: JsonReader.Options = JsonReader.Options.of("widget_id")


  override fun fromJson(reader: JsonReader): SpyAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _1_widgetId: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // A JSON null is consumed without setting the local, so it fails the same way as an
          // absent key.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _1_widgetId = reader.nextString()
          }
      }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if(_1_widgetId == null) {
      // Both the property name and its JSON key are passed so the error can refer to widgetId and
      // widget_id.
      error = error.appendNullableError("widgetId", "widget_id")
    }
    if (error != null) {
      throw JsonDataException("${error} (at path ${reader.path})")
    }
    return SpyAction(_1_widgetId!!)
  }

  override fun toJson(writer: JsonWriter, value: SpyAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widget_id")
    writer.value(value.widgetId)
    writer.endObject()
  }
}
