/*
 * Converts the AddPrescription model to and from a JSON object with Moshi. The nested "data",
 * "event_meta" and "styling" values go through adapters taken from the supplied Moshi instance,
 * while "disable" and "type" are read directly. fromJson gathers each known key into a local slot
 * and skips unknown keys. It throws a JsonDataException when "data" ends up null, and otherwise
 * applies only the optional keys that actually appeared. toJson writes all five keys back in a
 * fixed order under the same JSON names.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.model.AddPrescriptionData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AddPrescriptionJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<AddPrescription>("KotshiJsonAdapter(AddPrescription)") {
  val dataAdapter = moshi.adapter<AddPrescriptionData>(AddPrescriptionData::class.java, setOf(), "data")

  val eventMetaAdapter =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, setOf(), "styling")

  /**
   * selectName returns a position in this list, and the when branches below depend on it, so
   * reordering these names without renumbering the branches would route values to the wrong
   * fields.
   */
  val options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

  override fun fromJson(reader: JsonReader): AddPrescription? {
    // A top-level JSON null yields a null AddPrescription rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields: StringBuilder? = null

    reader.beginObject()

    // The isPresent flags tell an absent key apart from an explicit null. For "disable": null the
    // flag becomes true and the value stays null, so the copy below sets disabled to null instead
    // of keeping the default.
    var disable__isPresent = false
    var disable__value: Boolean? = null
    var type__isPresent = false
    var type__value: String? = null
    var styling__value: CustomStyling? = null
    var data__value: AddPrescriptionData? = null
    var eventMeta__isPresent = false
    var eventMeta__value: Map<String, String>? = null

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Keys outside options give -1, and both the name and the value must be consumed so the
      // reader moves on to the next pair.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      when (index) {
        0 -> {
          data__value = dataAdapter.fromJson(reader)
        }
        1 -> {
          eventMeta__value = eventMetaAdapter.fromJson(reader)
          eventMeta__isPresent = true
        }
        2 -> {
          // An explicit null is consumed without assigning anything; any other token goes to
          // nextBoolean, which throws if it is not a boolean.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable__value = reader.nextBoolean()
          }
          disable__isPresent = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type__value = reader.nextString()
          }
          type__isPresent = true
        }
        4 -> {
          styling__value = stylingAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()

    // Only "data" is required. The check runs after endObject, so the whole object has already
    // been consumed when the error is raised.
    if (data__value == null) {
      _missingFields = _missingFields.appendNullableError("data")
    }

    if (_missingFields != null) {
      throw JsonDataException("${_missingFields} (at path ${reader.path})")
    }

    // The cast only narrows the type, because the null case was rejected above.
    @Suppress("USELESS_CAST")
    return AddPrescription(
      data = data__value as AddPrescriptionData,
      styling = styling__value
    ).let {
      // Fields absent from the JSON keep the constructor defaults
      it.copy(
        eventMeta = if (eventMeta__isPresent) eventMeta__value else it.eventMeta,
        disabled = if (disable__isPresent) disable__value else it.disabled,
        viewTypeForBaseAdapter = if (type__isPresent) type__value else it.viewTypeForBaseAdapter
      )
    }
  }

  /**
   * A null value becomes JSON null. Whether null properties show up in the output is left to the
   * JsonWriter's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AddPrescription?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
