/*
 * Converts BelraBexEndpoints to and from a JSON object with two string keys, "ocr" and
 * "face_match", using Moshi's streaming JsonReader and JsonWriter. fromJson reads the object once
 * and keeps the last non-null string seen for each key. It skips unknown keys and throws one
 * JsonDataException naming every absent field. toJson writes both keys in a fixed order.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [BelraBexEndpoints].
 */
class KotshiBelraBexEndpointsJsonAdapter : NamedJsonAdapter<BelraBexEndpoints>("KotshiJsonAdapter(BelraBexEndpoints)") {
  /**
   * The index of each name here is the branch number in fromJson: 0 is "ocr" and 1 is
   * "face_match". selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ocr", "face_match")

  /**
  * @throws [JsonDataException] in case of missing required properties.
  */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BelraBexEndpoints? {
    // A top-level JSON null gives a null result rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BelraBexEndpoints>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var _ocrEndpoint: String? = null
    var _faceMatchEndpoint: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed but leaves the field unset, so {"ocr": null} fails the
          // same way as an object with no "ocr" key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _ocrEndpoint = reader.nextString()
          }
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _faceMatchEndpoint = reader.nextString()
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
    // Collect every missing required property into one error message.
    if (_ocrEndpoint == null) {
      // Each call gets the builder back, creating it on first use, so two absent keys give one
      // message listing both.
      _missingProperties = _missingProperties.appendNullableError("belrabexOcrEndpoint", "ocr")
    }
    if (_faceMatchEndpoint == null) {
      _missingProperties = _missingProperties.appendNullableError("belraBexFaceMatchEndpoint", "face_match")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The `!!` cannot throw here, because any null field has already caused the throw above.
    val _result = BelraBexEndpoints(
        belrabexOcrEndpoint = _ocrEndpoint!!,
        belraBexFaceMatchEndpoint = _faceMatchEndpoint!!
    )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BelraBexEndpoints?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ocr")
    writer.value(value.belrabexOcrEndpoint)
    writer.name("face_match")
    writer.value(value.belraBexFaceMatchEndpoint)
    writer.endObject()
  }
}
