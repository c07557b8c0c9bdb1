/*
 * Converts AdAppAction to and from a JSON object with the keys type, package_name, fallback_url
 * and ad_view_id. fromJson reads the keys in any order and skips unknown ones. It then requires
 * all four fields and reports every missing field in one JsonDataException before it builds the
 * object. toJson always writes all four keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiAdAppActionJsonAdapter : NamedJsonAdapter<AdAppAction>("KotshiJsonAdapter(AdAppAction)") {
    /**
     * The index of each name here is the value selectName returns, so the branches 0 to 3 below
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
      "package_name", "fallback_url", "ad_view_id")

    override fun fromJson(reader: JsonReader): AdAppAction? {
      // A top-level JSON null gives a null AdAppAction and is not treated as an error.
      if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<AdAppAction>()
      }

      // Each value has a _set flag beside it. Only a branch that reads a non-null string sets its
      // flag, and the flags drive the required-field check after the loop.
      var _type: String? = null
      var _set_type: Boolean = false
      var _packageName: String? = null
      var _set_packageName: Boolean = false
      var _fallbackUrl: String? = null
      var _set_fallbackUrl: Boolean = false
      var _adViewId: String? = null
      var _set_adViewId: Boolean = false
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null is skipped and leaves the flag false. So "type": null is
            // reported the same way as a missing type key.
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
              _packageName = reader.nextString()
              _set_packageName = true
            }
          }
          2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _fallbackUrl = reader.nextString()
              _set_fallbackUrl = true
            }
          }
          3 -> {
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

      // The builder collects every unset field before it throws. For example, an object with only
      // fallback_url and ad_view_id produces one exception that names both type and
      // packageName/package_name, followed by the reader path.
      var _errorBuilder: StringBuilder? = null
      if (!_set_type) {
        _errorBuilder = _errorBuilder.appendNullableError("type")
      }
      if (!_set_packageName) {
        _errorBuilder = _errorBuilder.appendNullableError("packageName", "package_name")
      }
      if (!_set_fallbackUrl) {
        _errorBuilder = _errorBuilder.appendNullableError("fallbackUrl", "fallback_url")
      }
      if (!_set_adViewId) {
        _errorBuilder = _errorBuilder.appendNullableError("adViewId", "ad_view_id")
      }
      if (_errorBuilder != null) {
        _errorBuilder.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(_errorBuilder.toString())
      }
      // Each !! here cannot fail, because the check above throws unless every _set flag is true,
      // and each flag is set only together with a non-null string.
      return AdAppAction(
          _type!!,
           _packageName!!,
           _fallbackUrl!!,
           _adViewId!!
      )
    }

    /**
     * A null value writes a JSON null. Otherwise the four fields are written under the same
     * snake_case keys that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: AdAppAction?) {
      if (value_ == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("type")
      writer.value(value_.type)
      writer.name("package_name")
      writer.value(value_.packageName)
      writer.name("fallback_url")
      writer.value(value_.fallbackUrl)
      writer.name("ad_view_id")
      writer.value(value_.adViewId)
      writer.endObject()
    }
  }
