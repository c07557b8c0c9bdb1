/*
 * Converts AddressFormAB to and from a JSON object with two boolean fields, enableFloorNumber and
 * isFloorNumberMandatory. toJson writes both keys in a fixed order, or a JSON null when the value
 * is null. fromJson accepts the keys in any order and skips unknown keys. It throws
 * JsonDataException unless both fields appeared with non-null boolean values.
 */
package `in`.calteria.location

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress(names = ["DEPRECATION", "unused"])
class KotshiAddressFormABJsonAdapter : NamedJsonAdapter<AddressFormAB>("KotshiJsonAdapter(AddressFormAB)") {

  /**
   * selectName returns each name's position in this list, so enableFloorNumber maps to 0 and
   * isFloorNumberMandatory to 1, matching the when branches below; reordering this list would swap
   * the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enableFloorNumber",
      "isFloorNumberMandatory")

  public override fun toJson(writer: JsonWriter, value: AddressFormAB?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("enableFloorNumber")
    writer.value(value.enableFloorNumber)
    writer.name("isFloorNumberMandatory")
    writer.value(value.isFloorNumberMandatory)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): AddressFormAB? {
    // A top-level JSON null yields a null AddressFormAB rather than an error.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<AddressFormAB>()
    }

    // The Set flags record which keys held a real boolean. The false defaults are never returned
    // for a missing key, because that case throws below.
    var enableFloorNumberSet: Boolean = false
    var isFloorNumberMandatorySet: Boolean = false
    var enableFloorNumber: Boolean = false
    var isFloorNumberMandatory: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when(index) {
        0 -> {
          // An explicit null is consumed but leaves the Set flag false, so a null
          // enableFloorNumber fails the same way as an absent key.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            enableFloorNumber = reader.nextBoolean()
            enableFloorNumberSet = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            isFloorNumberMandatory = reader.nextBoolean()
            isFloorNumberMandatorySet = true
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
    // Each missing name is added to one builder, so an empty object {} produces a single exception
    // that names both fields.
    var result: StringBuilder? = null
    if (!enableFloorNumberSet) {
      result = result.appendNullableError("enableFloorNumber")
    }
    if (!isFloorNumberMandatorySet) {
      result = result.appendNullableError("isFloorNumberMandatory")
    }
    if (result != null) {
      // The message ends with the reader's current path, which locates the object that failed.
      throw JsonDataException(result!!.append(" (at path ").append(reader.path).append(')').toString())
    }
    return AddressFormAB(
        enableFloorNumber = enableFloorNumber,
        isFloorNumberMandatory = isFloorNumberMandatory
    )
  }
}
