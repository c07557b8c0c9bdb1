/*
 * Reads and writes AddressInfo as a JSON object whose snake_case keys map to the model's camelCase
 * properties. fromJson reads "action_type", "address_id" and "address_picker_subtitle" as strings
 * and hands "nearby_addresses" to a List<String> adapter from the given Moshi instance, skipping
 * unknown keys. action_type and address_id are both required, and the other two fields stay null
 * when absent or null.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AddressInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AddressInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<AddressInfo>("KotshiJsonAdapter(AddressInfo)") {
  val nearbyAddressesAdapter =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "nearbyAddresses")

  /**
   * selectName returns a position in this list, and the when branches below rely on that order.
   */
  val options = JsonReader.Options.of("action_type", "address_id", "nearby_addresses", "address_picker_subtitle")

  override fun fromJson(reader: JsonReader): AddressInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields: StringBuilder? = null

    reader.beginObject()

    var actionType__value: String? = null
    var addressId__value: String? = null
    var nearbyAddresses__value: List<String>? = null
    var address_picker_subtitle__value: String? = null

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      when (index) {
        0 -> {
          // An explicit null is skipped, so it counts the same as a missing key in the required
          // check below.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { actionType__value = reader.nextString() }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { addressId__value = reader.nextString() }
        }
        2 -> {
          nearbyAddresses__value = nearbyAddressesAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { address_picker_subtitle__value = reader.nextString() }
        }
      }
    }

    reader.endObject()

    // Both required checks run before anything is thrown, so one JsonDataException can name both
    // fields: an object with neither key reports actionType and addressId together.
    if (actionType__value == null) _missingFields = _missingFields.appendNullableError("actionType", "action_type")
    if (addressId__value == null) _missingFields = _missingFields.appendNullableError("addressId", "address_id")

    if (_missingFields != null) {
      throw JsonDataException("${_missingFields} (at path ${reader.path})")
    }

    // These casts only narrow the type, since both strings were checked for null just above.
    @Suppress("USELESS_CAST")
    return AddressInfo(
      actionType = actionType__value as String ,
      addressId = addressId__value as String ,
      nearbyAddresses = nearbyAddresses__value,
      addressPickerSubtitle = address_picker_subtitle__value
    )
  }

  /**
   * Keys are written in the same order as options, and the nearby list is delegated to its
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AddressInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("action_type")
    writer.value(value_.actionType)
    writer.name("address_id")
    writer.value(value_.addressId)
    writer.name("nearby_addresses")
    nearbyAddressesAdapter.toJson(writer, value_.nearbyAddresses)
    writer.name("address_picker_subtitle")
    writer.value(value_.addressPickerSubtitle)
    writer.endObject()
  }
}
