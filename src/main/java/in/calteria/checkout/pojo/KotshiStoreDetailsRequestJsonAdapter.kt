/*
 * Converts a StoreDetailsRequest to and from a JSON object whose only key is "dzid". The field is
 * required: reading fails if the key is missing or its value is null, and unknown keys are
 * ignored.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStoreDetailsRequestJsonAdapter :
  NamedJsonAdapter<StoreDetailsRequest>("KotshiJsonAdapter(StoreDetailsRequest)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "dzid"
  )

  override fun fromJson(reader: JsonReader): StoreDetailsRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreDetailsRequest>()
    }

    reader.beginObject()
    var dzId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzId = reader.nextString()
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
    var errorBuilder: StringBuilder? = null
    // A missing "dzid" key and "dzid": null both leave dzId null and fail the same way. The error
    // names both the property and its JSON key.
    if (dzId == null) {
      errorBuilder = errorBuilder.appendNullableError("dzId", "dzid")
    }
    if (errorBuilder != null) {
      // The message ends with the reader's current path, which comes after the closing brace
      // because endObject has already run.
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // dzId cannot be null here, because the null case threw just above.
    val _result = StoreDetailsRequest(dzId!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: StoreDetailsRequest?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("dzid")
    writer.value(value_.dzId)
    writer.endObject()
  }
}
