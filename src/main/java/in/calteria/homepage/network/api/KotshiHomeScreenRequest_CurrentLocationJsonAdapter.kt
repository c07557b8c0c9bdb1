/*
 * Reads and writes HomeScreenRequest.CurrentLocation as JSON with the keys lat, lng, accuracy,
 * manual and isGpsOn. Latitude, longitude and accuracy are nullable doubles that stay null when
 * the key is absent or null. manual and isGpsOn are required, and each has a flag that is raised
 * only by a non-null value. fromJson throws JsonDataException naming every flag that was never
 * raised.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.homepage.network.api.HomeScreenRequest.CurrentLocation
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// @formatter:off
/** JsonAdapter for [HomeScreenRequest.CurrentLocation].  */
class KotshiHomeScreenRequest_CurrentLocationJsonAdapter : NamedJsonAdapter<CurrentLocation>("KotshiJsonAdapter(HomeScreenRequest.CurrentLocation)") {

  /**
   * Indices 0 to 4 correspond to the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "accuracy", "manual", "isGpsOn")

  override fun fromJson(reader: JsonReader): CurrentLocation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CurrentLocation>()
    }
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracy: Double? = null
    // false is only a placeholder; whether manual was supplied is decided by isManualSet.
    var manual: Boolean = false
    var isManualSet: Boolean = false
    var isGpsOn: Boolean = false
    var isIsGpsOnSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          latitude = reader.nextDouble()}
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          longitude = reader.nextDouble()}
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          accuracy = reader.nextDouble()}
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          manual = reader.nextBoolean()
          // The flag sits inside the else branch, so "manual": null counts as missing, unlike the
          // optional fields of the parent request.
          isManualSet = true}
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          isGpsOn = reader.nextBoolean()
          isIsGpsOnSet = true}
        }
        -1 -> {
          // Unrecognised keys are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception_: StringBuilder? = null
    // For {"lat":1.0,"manual":true} only isGpsOn is unset, so the message names just that
    // property.
    if (!isManualSet) {
      exception_ = exception_.appendNullableError("manual")
    }
    if (!isIsGpsOnSet) {
      exception_ = exception_.appendNullableError("isGpsOn")
    }

    // The path is read after endObject, so it points just past this object.
    if (exception_ != null) { throw JsonDataException("${exception_} (at path ${reader.getPath()})") }
    return CurrentLocation(
      latitude = latitude,
      longitude = longitude,
      accuracy = accuracy,
      manual = manual,
      isGpsOn = isGpsOn
    )

  }

  override fun toJson(writer: JsonWriter, currentLocation: CurrentLocation?) {
    // A null location is written as JSON null.
    if (currentLocation == null) { writer.nullValue(); return }

    writer.beginObject()
    writer.name("lat")
    writer.value(currentLocation.latitude)
    writer.name("lng")
    writer.value(currentLocation.longitude)
    writer.name("accuracy")
    writer.value(currentLocation.accuracy)
    writer.name("manual")
    writer.value(currentLocation.manual)
    writer.name("isGpsOn")
    writer.value(currentLocation.isGpsOn)
    writer.endObject()
  }
}
