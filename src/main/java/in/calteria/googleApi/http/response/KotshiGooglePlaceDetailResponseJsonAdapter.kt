/*
 * Converts a place-detail JSON object to and from GooglePlaceDetailResponse, mapping snake_case
 * keys such as address_text and postal_code onto camelCase properties. fromJson scans the object
 * once, storing each recognized key into a local nullable variable and skipping unknown keys, then
 * builds the response. serviceability_type is the one required field, and the method throws
 * JsonDataException when it is missing or null. toJson writes all ten keys in a fixed order,
 * passing null properties straight to the writer.
 */
package `in`.calteria.googleApi.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGooglePlaceDetailResponseJsonAdapter :
  NamedJsonAdapter<GooglePlaceDetailResponse>("KotshiJsonAdapter(GooglePlaceDetailResponse)") {
  /**
   * Positions in this list are the indices selectName returns, so the when cases 0 to 9 must stay
   * in the same order; reordering either side silently swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "id", "name",
      "address_text", "serviceability_type", "city", "state", "country", "postal_code")

  public override fun fromJson(reader: JsonReader): GooglePlaceDetailResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GooglePlaceDetailResponse>()
    var lat: Double? = null
    var lng: Double? = null
    var id: String? = null
    var name: String? = null
    var address_text: String? = null
    var serviceability_type: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var postal_code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed with skipValue and stored as null. Any other token must be
          // readable as a number by nextDouble or the reader throws, e.g. a boolean here fails the
          // whole parse.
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
            // nextString also accepts a number token and returns its text, so an id sent as 42
            // arrives as "42".
            reader.nextString()
          }
        }
        3 -> {
          name = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        4 -> {
          address_text = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        5 -> {
          serviceability_type = if (reader.peek() == NULL) {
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name; the skipped
          // value may be a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder stays null unless the required field is absent; appendNullableError receives
    // both the property name and the JSON key.
    var serviceability_typeHelpers_ifNullOrMissing: StringBuilder? = null
    if (serviceability_type == null) {
      serviceability_typeHelpers_ifNullOrMissing = serviceability_typeHelpers_ifNullOrMissing.appendNullableError("serviceabilityType", "serviceability_type")
    }
    if (serviceability_typeHelpers_ifNullOrMissing != null) {
      // reader.path is read after endObject, so the reported path locates the whole object rather
      // than a key inside it.
      throw JsonDataException(serviceability_typeHelpers_ifNullOrMissing.append(" (at path ").append(reader.path).append(')').toString())
    }
    return GooglePlaceDetailResponse(
      lat = lat,
      lng = lng,
      id = id,
      name = name,
      addressText = address_text,
      serviceabilityType = serviceability_type!!,
      city = city,
      state = state,
      country = country,
      postalCode = postal_code
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GooglePlaceDetailResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("lat")
    // Every key is written even when its property is null; the writer's own null handling decides
    // whether such a pair is emitted as null or dropped.
    writer.value(value_.lat)
    writer.name("lng")
    writer.value(value_.lng)
    writer.name("id")
    writer.value(value_.id)
    writer.name("name")
    writer.value(value_.name)
    writer.name("address_text")
    writer.value(value_.addressText)
    writer.name("serviceability_type")
    writer.value(value_.serviceabilityType)
    writer.name("city")
    writer.value(value_.city)
    writer.name("state")
    writer.value(value_.state)
    writer.name("country")
    writer.value(value_.country)
    writer.name("postal_code")
    writer.value(value_.postalCode)
    writer.endObject()
  }
}
