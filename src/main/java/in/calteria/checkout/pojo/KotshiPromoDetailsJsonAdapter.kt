/*
 * Converts PromoDetails to and from a JSON object holding one required string, "samplingImageUrl".
 * It needs no Moshi instance because the value is read and written directly as a string. Unknown
 * keys are skipped, and a missing or null value ends in a JsonDataException carrying the reader
 * path.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPromoDetailsJsonAdapter : NamedJsonAdapter<PromoDetails>("KotshiJsonAdapter(PromoDetails)") {
  private val options: JsonReader.Options = JsonReader.Options.of("samplingImageUrl")

  override fun fromJson(reader: JsonReader): PromoDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var samplingImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped rather than read, so {"samplingImageUrl": null} leaves the local
        // null and fails the same check as an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          samplingImageUrl = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (samplingImageUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("samplingImageUrl")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! is reached only when the check above found a value.
    var result: PromoDetails = PromoDetails(
        samplingImageUrl = samplingImageUrl!!)
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PromoDetails?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("samplingImageUrl")
    writer.value(value_.samplingImageUrl)
    writer.endObject()
  }
}
