/*
 * Converts GetGhostPartnersRequest.Meta to and from a JSON object whose single key, cityId, is a
 * required string. Unknown keys are skipped. A null or absent cityId makes reading throw a
 * JsonDataException that includes the reader path.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetGhostPartnersRequest_MetaJsonAdapter() : NamedJsonAdapter<GetGhostPartnersRequest.Meta>("KotshiJsonAdapter(GetGhostPartnersRequest.Meta)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "cityId")

  override fun fromJson(reader: JsonReader): GetGhostPartnersRequest.Meta? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GetGhostPartnersRequest.Meta>()

    reader.beginObject()
    var error_message: StringBuilder? = null
    var cityId: String? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number, so "cityId":42 is stored as "42".
            cityId = reader.nextString()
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
    // An explicit null was skipped above, so {"cityId":null} fails here just like {}.
    if (cityId == null) {
      error_message = error_message.appendNullableError("cityId")
    }
    if (error_message != null) {
      throw JsonDataException(error_message.append(" (at path ").append(reader.path).append(')').toString())
    }

    return GetGhostPartnersRequest.Meta(
        cityId = cityId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: GetGhostPartnersRequest.Meta?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("cityId")
    // cityId is non-null by this point, so the key is always written with a string value.
    writer.value(value.cityId)
    writer.endObject()
  }
}
