/*
 * Reads and writes UserLocation as a JSON object with two double coordinates and two integer ids.
 * Every property is optional: fromJson skips explicit nulls and unknown names, raises no error for
 * an absent property, and turns an empty object {} into a UserLocation with all four values null.
 * toJson writes all four names in the same order as the options table.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUserLocationJsonAdapter : NamedJsonAdapter<UserLocation>("KotshiJsonAdapter(UserLocation)") {

    /**
     * The index order lat, lng, cityId, areaId must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("lat", "lng", "cityId", "areaId")

    override fun toJson(writer: JsonWriter, value: UserLocation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("cityId")
        writer.value(value.cityId)
        writer.name("areaId")
        writer.value(value.areaId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserLocation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var latValue: Double? = null
        var lngValue: Double? = null
        var cityIdValue: Int? = null
        var areaIdValue: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    latValue = reader.nextDouble()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    lngValue = reader.nextDouble()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt rejects a number that is not an exact Int, so a cityId of 12.5 makes
                    // Moshi throw a JsonDataException instead of truncating it.
                    cityIdValue = reader.nextInt()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    areaIdValue = reader.nextInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required check runs, so a partial object such as {"lat":12.9} gives lng, cityId and
        // areaId as null.
        return UserLocation(
                lat = latValue,
                lng = lngValue,
                cityId = cityIdValue,
                areaId = areaIdValue)
    }
}
