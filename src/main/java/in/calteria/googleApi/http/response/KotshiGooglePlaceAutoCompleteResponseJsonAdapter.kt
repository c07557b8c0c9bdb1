/*
 * Converts the autocomplete response between JSON and GooglePlaceAutoCompleteResponse. It reads
 * the `locations` array and the `event_meta` string map through adapters taken from the Moshi
 * instance given to the constructor. fromJson records which of the two keys appeared, then
 * overlays only those onto a default-constructed object, so absent keys keep the class defaults.
 * toJson always writes both keys.
 */
package `in`.calteria.googleApi.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGooglePlaceAutoCompleteResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<GooglePlaceAutoCompleteResponse>("KotshiJsonAdapter(GooglePlaceAutoCompleteResponse)") {
  /**
   * Element decoding is left to whatever adapter Moshi holds for Location, so nested location
   * objects follow that adapter's rules.
   */
  private val nullableArrayListOfLocationAdapter:
    JsonAdapter<ArrayList<Location>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Location::class.java),
          emptySet(), "locations")
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
          emptySet(), "eventMeta")

  /**
   * Index order matters: selectName returns 0 for locations and 1 for event_meta, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations",
      "event_meta")

  public override fun fromJson(reader: JsonReader): GooglePlaceAutoCompleteResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GooglePlaceAutoCompleteResponse>()
    var locations: ArrayList<Location>? = null
    var eventMeta: Map<String, String>? = null
    // The presence flags separate a missing key from one sent as null. An explicit null sets the
    // flag and replaces the default with null, while a missing key leaves the default in place.
    var localLocations: Boolean = false
    var localEventMeta: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats in the object, the later value overwrites the earlier one.
          locations = nullableArrayListOfLocationAdapter.fromJson(reader)
          localLocations = true
        }
        1 -> {
          eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
          localEventMeta = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from the no-argument constructor and copying means a default declared on the class
    // survives when its key was absent, e.g. {"event_meta":{}} keeps the default locations.
    var result = GooglePlaceAutoCompleteResponse()
    result = result.copy(
        locations = if (localLocations) locations else result.locations,
        eventMeta = if (localEventMeta) eventMeta else result.eventMeta
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: GooglePlaceAutoCompleteResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("locations")
    nullableArrayListOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("event_meta")
    nullableMapOfStringStringAdapter.toJson(writer, value_.eventMeta)
    writer.endObject()
  }
}
