/*
 * Converts AdUrlAction to and from a JSON object with the keys type, url and ad_view_id. All three
 * fields are required strings. fromJson tracks each one with a set flag, skips unknown keys, and
 * throws one JsonDataException that lists every field left unset. toJson writes the three keys
 * back in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiAdUrlActionJsonAdapter : NamedJsonAdapter<AdUrlAction>("KotshiJsonAdapter(AdUrlAction)") {
    /**
     * The position of each name sets the selectName index that the when branches below match on: 0
     * is type, 1 is url, 2 is ad_view_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
      "url", "ad_view_id")

    override fun fromJson(reader: JsonReader): AdUrlAction? {
      if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<AdUrlAction>()
      }

      var _type: String? = null
      var _set_type: Boolean = false
      var _url: String? = null
      var _set_url: Boolean = false
      var _adViewId: String? = null
      var _set_adViewId: Boolean = false
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null is skipped, not stored, so a null url or ad_view_id later fails the
            // required check as if the key were absent.
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _type = reader.nextString()
              _set_type = true
            }
          }
          1 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _url = reader.nextString()
              _set_url = true
            }
          }
          2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _adViewId = reader.nextString()
              _set_adViewId = true
            }
          }
          -1 -> {
            // Unknown name, skip
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // For example, {"url":"x"} ends with type and adViewId unset, which gives one exception
      // naming both and then " (at path ...)".
      var _errorBuilder: StringBuilder? = null
      if (!_set_type) {
        _errorBuilder = _errorBuilder.appendNullableError("type")
      }
      if (!_set_url) {
        _errorBuilder = _errorBuilder.appendNullableError("url")
      }
      if (!_set_adViewId) {
        _errorBuilder = _errorBuilder.appendNullableError("adViewId", "ad_view_id")
      }
      if (_errorBuilder != null) {
        _errorBuilder.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(_errorBuilder.toString())
      }
      // The !! calls cannot fail once the check above has passed.
      return AdUrlAction(
          _type!!,
           _url!!,
           _adViewId!!
      )
    }

    /**
     * The key names must match the options list so that the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: AdUrlAction?) {
      if (value_ == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("type")
      writer.value(value_.type)
      writer.name("url")
      writer.value(value_.url)
      writer.name("ad_view_id")
      writer.value(value_.adViewId)
      writer.endObject()
    }
  }
