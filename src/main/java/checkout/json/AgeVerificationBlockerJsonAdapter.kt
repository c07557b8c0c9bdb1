/*
 * Converts an age verification blocker between JSON and AgeVerificationBlocker. Only data is
 * required; the other four properties may be absent or null. The data object, the event_meta
 * string map and styling are delegated to nested Moshi adapters built once in the constructor,
 * while disabled and type are read directly. toJson delegates to writeAgeVerificationBlocker,
 * which writes all five keys in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.AgeVerificationBlocker
import `in`.core.checkout.model.AgeVerificationBlockerData
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class AgeVerificationBlockerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeVerificationBlocker>("KotshiJsonAdapter(AgeVerificationBlocker)"){

  private val dataAdapter = moshi.adapter<AgeVerificationBlockerData>(AgeVerificationBlockerData::class.java, emptySet(), "data")

  /**
   * The parameterized type asks Moshi for a Map<String, String> adapter, keeping the key and value
   * types that the bare Map class would not carry.
   */
  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")

  /**
   * The order must match the when branches: data is 0, event_meta 1, disabled 2, styling 3 and
   * type 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disabled", "styling", "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AgeVerificationBlocker? {

    var _reader = reader
    if (_reader.peek() == JsonReader.Token.NULL) return _reader.nextNull<AgeVerificationBlocker>()

    var data: AgeVerificationBlockerData? = null

    var eventMeta: Map<String, String>? = null

    var disabled: Boolean? = null

    var styling: CustomStyling? = null

    var type: String? = null


    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {

          data = dataAdapter.fromJson(_reader)

        }
        1 -> {

          eventMeta = eventMetaAdapter.fromJson(_reader)

        }
        2 -> {

          // A null disabled leaves the variable null instead of failing, because disabled is
          // optional.
          if (_reader.peek() == JsonReader.Token.NULL) {
            _reader.skipValue(); continue
          }
          disabled = _reader.nextBoolean()
        }
        3 -> {

          styling = stylingAdapter.fromJson(_reader)

        }
        4 -> {

          if (_reader.peek() == JsonReader.Token.NULL) {
            _reader.skipValue(); continue
          }
          type = _reader.nextString()

        }
        -1 -> { _reader.skipName(); _reader.skipValue() }
      }
    }
    _reader.endObject()

    var _errors: StringBuilder? = null

    // Only data is checked, so a missing or null event_meta, disabled, styling or type reaches the
    // constructor as null.
    if (data == null) _errors = _errors.appendNullableError("data")

    // With data absent, for example in {"type":"x"}, the exception names data and the path of this
    // object.
    if (_errors != null) throw JsonDataException("${_errors.append(" (at path ").append(_reader.path).append(')')}")

    return AgeVerificationBlocker(data!!, eventMeta, disabled, styling, type)
  }

  @Throws(IOException::class)
  fun writeAgeVerificationBlocker(writer: JsonWriter, value: AgeVerificationBlocker?): Unit {
    if (value == null ) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("data"); dataAdapter.toJson(writer, value.data)
      writer.name("event_meta")
      eventMetaAdapter.toJson(writer, value.eventMeta)
      // value(Boolean?) writes a JSON null when disabled is null.
      writer.name("disabled").value(value.disabled)
      writer.name("styling")
      stylingAdapter.toJson(writer, value.styling)
      // The type key is filled from viewTypeForBaseAdapter, and it is the same key the reader
      // passes as the constructor's last argument.
      writer.name("type").value(value.viewTypeForBaseAdapter)
      writer.endObject()
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AgeVerificationBlocker?) {
    writeAgeVerificationBlocker(writer, value)
  }

}
