/*
 * Converts OtpWidgetData to and from a JSON object whose snake_case keys differ from the property
 * names, such as bg_color for widgetBgColor and subtitle for subTitle. Only title is required; the
 * other six fields, including the Boolean selectedState, are optional and stay null when absent or
 * JSON null.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiOtpWidgetDataJsonAdapter : NamedJsonAdapter<OtpWidgetData>("KotshiJsonAdapter(OtpWidgetData)") {
  /**
   * Indices 0 to 6 here line up with the when branches in fromJson, so reordering these names
   * changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "title_color", "subtitle_color", "bg_color", "selected_state", "icon_url")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: OtpWidgetData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // Null optional properties are passed to the writer as nulls; whether their names appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subTitle)
    writer.name("title_color")
    writer.value(value.titleColor)
    writer.name("subtitle_color")
    writer.value(value.subTitleColor)
    writer.name("bg_color")
    writer.value(value.widgetBgColor)
    writer.name("selected_state")
    writer.value(value.selectedState)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OtpWidgetData? {
    // A JSON null where the object should be returns null instead of a widget.
    if (reader.peek() ==  JsonReader.Token.NULL) {
      return reader.nextNull<OtpWidgetData>()
    }

    var title: String? = null
    var subTitle: String? = null
    var titleColor: String? = null
    var subTitleColor: String? = null
    var widgetBgColor: String? = null
    var selectedState: Boolean? = null
    var iconUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          title = reader.nextString()
        } else {
          reader.skipValue()
        }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          subTitle = reader.nextString()
        } else {
          reader.skipValue()
        }
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
          titleColor = reader.nextString()
        } else {
          reader.skipValue()
        }
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
          subTitleColor = reader.nextString()
        } else {
          reader.skipValue()
        }
        4 -> if (reader.peek() != JsonReader.Token.NULL) {
          widgetBgColor = reader.nextString()
        } else {
          reader.skipValue()
        }
        // selected_state must be a JSON boolean; nextBoolean throws on other tokens, such as the
        // string "true".
        5 -> if (reader.peek() != JsonReader.Token.NULL) {
          selectedState = reader.nextBoolean()
        } else {
          reader.skipValue()
        }
        6 -> if (reader.peek() != JsonReader.Token.NULL) {
          iconUrl = reader.nextString()
        } else {
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only title is checked, so an object such as {"subtitle":"x"} fails with a message naming
    // title and the reader's path, while every other gap is accepted.
    if (title == null) {
      var errors: StringBuilder? = null
      errors = errors.appendNullableError("title")
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    return OtpWidgetData(title!!, subTitle, titleColor, subTitleColor, widgetBgColor, selectedState, iconUrl)
  }
}
