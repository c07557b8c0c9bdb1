/*
 * Converts the OTP view block between JSON and OTPViewData, with the JSON keys icon_url and
 * background_color standing for iconUrl and bgColor. The text and action values are handled by
 * SpanText and HomeScreenAction adapters from Moshi, while the two strings are read directly. All
 * four fields are required, and any missing ones are reported together after the object has been
 * read.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOTPViewDataJsonAdapter(
        moshi: Moshi
) : NamedJsonAdapter<OTPViewData>("KotshiJsonAdapter(OTPViewData)") {
  private val textAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "text")
  private val actionAdapter: JsonAdapter<HomeScreenAction> =
      moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")
  private val options: JsonReader.Options =
      JsonReader.Options.of("icon_url", "text", "background_color", "action")

  override fun toJson(writer: JsonWriter, data: OTPViewData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("icon_url")
    writer.value(data.iconUrl)
    writer.name("text")
    textAdapter.toJson(writer, data.text)
    writer.name("background_color")
    writer.value(data.bgColor)
    writer.name("action")
    actionAdapter.toJson(writer, data.action)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OTPViewData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _action: HomeScreenAction? = null
    var _bgColor: String? = null
    var _text: SpanText? = null
    var _iconUrl: String? = null
    while (reader.hasNext()) {
      // The positions in options map 0 to icon_url, 1 to text, 2 to background_color and 3 to
      // action; unmatched keys return -1 and are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null icon_url is skipped here, which leaves the field unset, so the required check
          // below fails for it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _iconUrl = reader.nextString()
          }
        }
        1 -> {
          _text = textAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _bgColor = reader.nextString()
          }
        }
        3 -> {
          _action = actionAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    val `_$result`: `in`.calteria.revampedtasktracking.data.remotemodels.OTPViewData
    var `#error`: StringBuilder? = null
    // Each check adds to the same builder, so an object missing both text and action fails with
    // one exception naming both, followed by the reader path.
    if (_iconUrl == null) {
      `#error` = `#error`.appendNullableError("iconUrl", "icon_url")
    }
    if (_text == null) {
      `#error` = `#error`.appendNullableError("text")
    }
    if (_bgColor == null) {
      `#error` = `#error`.appendNullableError("bgColor", "background_color")
    }
    if (_action == null) {
      `#error` = `#error`.appendNullableError("action")
    }
    if (`#error` != null) {
      `#error`.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(`#error`.toString())
    }
    // This point is reached only when all four values are non-null, so none of the assertions can
    // throw.
    `_$result` = `in`.calteria.revampedtasktracking.data.remotemodels.OTPViewData(
            iconUrl = _iconUrl!!,
            text = _text!!,
            bgColor = _bgColor!!,
            action = _action!!
    )
    return `_$result`
  }
}
