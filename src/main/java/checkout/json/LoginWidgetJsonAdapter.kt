/*
 * Converts LoginWidget to and from JSON, using Moshi adapters for "event_meta", "data" and
 * "styling" and reading "disable" and "type" directly. fromJson skips unknown keys and throws a
 * JsonDataException naming "data" when that value ends up null. Presence is tracked only for
 * event_meta, so an absent event_meta keeps the constructor's default, while an absent "disable"
 * or "type" reaches the constructor as null. toJson writes the five keys in the order of options.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.LoginWidget
import `in`.core.checkout.model.LoginWidgetData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class LoginWidgetJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<LoginWidget>("KotshiJsonAdapter(LoginWidget)") {
  val eventMetaAdapter =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  val dataAdapter = moshi.adapter<LoginWidgetData>(LoginWidgetData::class.java, setOf(), "data")

  val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, setOf(), "styling")

  /**
   * Here "event_meta" is position 0 and "data" is position 1, and the when branches follow this
   * order.
   */
  val options = JsonReader.Options.of("event_meta", "data", "disable", "type", "styling")

  override fun fromJson(reader: JsonReader): LoginWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields: StringBuilder? = null

    reader.beginObject()

    var disable__value: Boolean? = null
    var type__value: String? = null
    var styling__value: CustomStyling? = null
    var data__value: LoginWidgetData? = null
    // The flag records that "event_meta" appeared at all, so an explicit null there sets eventMeta
    // to null in the copy below.
    var eventMeta__isPresent = false
    var eventMeta__value: Map<String, String>? = null

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      when (index) {
        0 -> {
          eventMeta__value = eventMetaAdapter.fromJson(reader)
          eventMeta__isPresent = true
        }
        1 -> {
          data__value = dataAdapter.fromJson(reader)
        }
        2 -> {
          // A null token is consumed and disable__value stays null, the same result as a missing
          // key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable__value = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type__value = reader.nextString()
          }
        }
        4 -> {
          styling__value = stylingAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()

    // "data" is the only required field, and it is also rejected when its adapter produced null.
    if (data__value == null) {
      _missingFields = _missingFields.appendNullableError("data")
    }

    if (_missingFields != null) {
      throw JsonDataException("${_missingFields} (at path ${reader.path})")
    }

    // disable__value and type__value go straight into the constructor, so a missing "disable"
    // gives disabled = null rather than any default.
    @Suppress("USELESS_CAST")
    return LoginWidget(
      data = data__value as LoginWidgetData,
      disabled = disable__value,
      viewTypeForBaseAdapter = type__value,
      styling = styling__value
    ).let {
      // An absent "event_meta" keeps the constructor default
      it.copy(eventMeta = if (eventMeta__isPresent) eventMeta__value else it.eventMeta)
    }
  }

  /**
   * A null widget becomes JSON null; otherwise the keys are written in the same order they are
   * listed in options.
   */
  override fun toJson(writer: JsonWriter, value_: LoginWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
