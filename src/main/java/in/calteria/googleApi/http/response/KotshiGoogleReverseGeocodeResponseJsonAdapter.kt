/*
 * Converts a reverse-geocode JSON object to and from GoogleReverseGeocodeResponse, whose twelve
 * properties carry the same snake_case names as the JSON keys. fromJson walks the object once,
 * fills one nullable local per recognized key and discards unknown keys together with their
 * values. Only after the closing brace does it check that serviceability_type was present and
 * non-null, throwing JsonDataException otherwise. Every other field may be missing or null without
 * error. toJson emits the keys in the same order as the options list, always writing all twelve.
 */
package `in`.calteria.googleApi.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleReverseGeocodeResponseJsonAdapter :
  NamedJsonAdapter<GoogleReverseGeocodeResponse>("KotshiJsonAdapter(GoogleReverseGeocodeResponse)") {
  /**
   * selectName returns the position of a matched key, 0 for lat through 11 for
   * serviceability_type, and each when branch is keyed to that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "id",
      "address_text", "name", "area", "city", "state", "country", "postal_code",
      "location_name", "serviceability_type")

  public override fun fromJson(reader: JsonReader): GoogleReverseGeocodeResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GoogleReverseGeocodeResponse>()
    // All locals start as null, so a key that never appears and a key sent as null end up the same
    // way.
    var lat: Double? = null
    var lng: Double? = null
    var id: String? = null
    var address_text: String? = null
    var name: String? = null
    var area: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var postal_code: String? = null
    var location_name: String? = null
    var serviceability_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // lat and lng are the only numeric fields. A JSON null is stepped over with skipValue;
          // otherwise nextDouble must find a number or numeric string, so "12.5" yields 12.5 while
          // true throws.
          lat = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextDouble()
          }
        }
        1 -> {
          lng = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextDouble()
          }
        }
        2 -> {
          id = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        3 -> {
          address_text = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        4 -> {
          name = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        5 -> {
          area = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        6 -> {
          city = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        7 -> {
          state = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        8 -> {
          country = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        9 -> {
          postal_code = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        10 -> {
          location_name = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        11 -> {
          // serviceability_type is read as optional like the rest; whether it is required is
          // decided after the loop, so a null here is not yet an error.
          serviceability_type = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value of an unknown key, including nested objects and
          // arrays, so parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var serviceability_typeHelpers_ifNullOrMissing: StringBuilder? = null
    if (serviceability_type == null) {
      // The one-argument form is used because the property and the JSON key share the name
      // serviceability_type.
      serviceability_typeHelpers_ifNullOrMissing = serviceability_typeHelpers_ifNullOrMissing.appendNullableError("serviceability_type")
    }
    if (serviceability_typeHelpers_ifNullOrMissing != null) {
      // The reader's path is appended in parentheses so the message shows where the failing object
      // sits in the document.
      throw JsonDataException(serviceability_typeHelpers_ifNullOrMissing.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Arguments are passed by name, so their order here does not need to match the options list.
    return GoogleReverseGeocodeResponse(
      lat = lat,
      lng = lng,
      id = id,
      address_text = address_text,
      name = name,
      area = area,
      city = city,
      state = state,
      country = country,
      postal_code = postal_code,
      location_name = location_name,
      serviceability_type = serviceability_type!!
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoogleReverseGeocodeResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Keys are written even for null properties; whether those come out as JSON null or are
    // dropped depends on the writer's serializeNulls setting.
    writer.name("lat")
    writer.value(value_.lat)
    writer.name("lng")
    writer.value(value_.lng)
    writer.name("id")
    writer.value(value_.id)
    writer.name("address_text")
    writer.value(value_.address_text)
    writer.name("name")
    writer.value(value_.name)
    writer.name("area")
    writer.value(value_.area)
    writer.name("city")
    writer.value(value_.city)
    writer.name("state")
    writer.value(value_.state)
    writer.name("country")
    writer.value(value_.country)
    writer.name("postal_code")
    writer.value(value_.postal_code)
    writer.name("location_name")
    writer.value(value_.location_name)
    writer.name("serviceability_type")
    writer.value(value_.serviceability_type)
    writer.endObject()
  }
}
