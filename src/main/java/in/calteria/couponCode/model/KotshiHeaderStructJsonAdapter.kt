/*
 * Converts HeaderStruct to and from a JSON object holding an "icon" string, a "bg_color" string
 * and a nested "text" value. The nested value is read and written by a SpanText adapter that Moshi
 * supplies when this adapter is constructed. All three fields are required. The two strings are
 * tracked with presence flags, and the nested value is tracked by whether it ends up null. Every
 * missing field is reported together in one exception once the object has been read.
 */
package `in`.calteria.couponCode.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHeaderStructJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderStruct>("KotshiJsonAdapter(HeaderStruct)") {

  /**
   * Looked up once and reused by both toJson and fromJson. The name "text" is passed along to
   * Moshi with the lookup.
   */
  private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "text")

  /**
   * The indices 0, 1 and 2 used in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "icon", "text", "bg_color")

  override fun toJson(writer: JsonWriter, instance: HeaderStruct?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("icon")
    writer.value(instance.icon)
    writer.name("text")
    // Delegates to the SpanText adapter, so the nested structure is written in whatever form that
    // adapter produces.
    textAdapter.toJson(writer, instance.text)
    writer.name("bg_color")
    writer.value(instance.bgColor)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HeaderStruct? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields : StringBuilder? = null
    reader.beginObject()
    var _flag_icon: Boolean = false
    var icon: String? = null
    var text: SpanText? = null
    var _flag_bgColor: Boolean = false
    var bgColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_icon = true
            icon = reader.nextString()
          }
        }
        1 -> {
          // No null check happens here. If the JSON value is null, or the adapter returns null,
          // text stays null and is later reported as missing.
          text = textAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_bgColor = true
            bgColor = reader.nextString()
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
    if (!_flag_icon) {
      _missingFields = _missingFields.appendNullableError("icon")
    }
    // The check here is for null rather than a flag, so a repeated "text" key whose last value is
    // null still fails.
    if (text == null) {
      _missingFields = _missingFields.appendNullableError("text")
    }
    if (!_flag_bgColor) {
      // Passes both the property name and its JSON key, because the two differ for this field.
      _missingFields = _missingFields.appendNullableError("bgColor", "bg_color")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Each assertion is covered by the flag or null checks above, which throw before this point.
    return HeaderStruct(
      icon = icon!!,
      text = text!!,
      bgColor = bgColor!!)
  }
}
