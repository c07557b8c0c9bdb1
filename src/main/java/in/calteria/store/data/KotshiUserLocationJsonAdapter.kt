/*
 * Converts UserLocation to and from a flat JSON object with the keys lat, lng, cityId and areaId.
 * No other adapters are needed because every value is read and written directly as a number. Each
 * field is optional: an absent key or a JSON null leaves it null, and unknown keys are skipped.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUserLocationJsonAdapter : NamedJsonAdapter<UserLocation>("KotshiJsonAdapter(UserLocation)") {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "cityId", "areaId")

  public override fun fromJson(reader: JsonReader): UserLocation? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull<UserLocation>()
    }
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    var cityId: Int? = null
    var areaId: Int? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextDouble()
            1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lng = reader.nextDouble()
            // nextInt accepts only whole numbers, so "cityId": 12.5 makes it throw instead of
            // truncating; lat and lng accept any number through nextDouble.
            2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cityId = reader.nextInt()
            3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else areaId = reader.nextInt()
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    return UserLocation(
        lat = lat, 
        lng = lng, 
        cityId = cityId, 
        areaId = areaId
    )
  }

  /**
   * Keys are written in the order lat, lng, cityId, areaId. A null property becomes an explicit
   * JSON null rather than an omitted key, and fromJson reads that back as null.
   */
  public override fun toJson(writer: JsonWriter, _value: UserLocation?): Unit {
    if (_value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("lat")
    writer.value(_value.lat)
    writer.name("lng")
    writer.value(_value.lng)
    writer.name("cityId")
    writer.value(_value.cityId)
    writer.name("areaId")
    writer.value(_value.areaId)
    writer.endObject()
  }
}
