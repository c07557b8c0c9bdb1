/*
 * Reads and writes a payment option as a JSON object with three required strings (title, subtitle
 * and type) and a required boolean, isSelected. Unknown keys are skipped. A JSON null leaves a
 * field unset. After the object closes, every unset field is named in one JsonDataException with
 * the reader path. toJson always writes all four keys, in table order.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingResponse_FinalEtaAndPricingData_PaymentDescriptorJsonAdapter() : NamedJsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>("KotshiJsonAdapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "title", 
    "subtitle", 
    "type", 
    "isSelected")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>()

    reader.beginObject()
    var error_message: StringBuilder? = null
    var title: String? = null
    var subtitle: String? = null
    var type: String? = null
    // A non-null Boolean cannot use null to mean "not seen", and its false default is also a legal
    // value, so isSelected_isSet records whether a real boolean was read.
    var isSelected: Boolean = false
    var isSelected_isSet = false
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        3 -> {
          // Skipping the null leaves isSelected_isSet false, so "isSelected":null is reported as
          // missing, the same as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Only a JSON true or false is accepted; a quoted "true" makes nextBoolean throw
            // rather than being converted.
            isSelected = reader.nextBoolean()
            isSelected_isSet = true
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
    if (title == null) {
      error_message = error_message.appendNullableError("title")
    }
    if (subtitle == null) {
      error_message = error_message.appendNullableError("subtitle")
    }
    if (type == null) {
      error_message = error_message.appendNullableError("type")
    }
    // The flag, not the value, decides this, so {"title":"A","subtitle":"B","type":"C"} fails here
    // naming isSelected even though false would have been valid.
    if (!isSelected_isSet) {
      error_message = error_message.appendNullableError("isSelected")
    }
    if (error_message != null) {
      throw JsonDataException(error_message.append(" (at path ").append(reader.path).append(')').toString())
    }

    // The non-null assertions are reachable only when every required check above passed.
    return FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor(
        title = title!!, 
        subtitle = subtitle!!, 
        type = type!!, 
        isSelected = isSelected
    )
  }

  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("type")
    writer.value(value.type)
    writer.name("isSelected")
    // isSelected is always written, including when it is false.
    writer.value(value.isSelected)
    writer.endObject()
  }
}
