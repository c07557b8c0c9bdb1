/*
 * Converts LocationDetails to and from a flat JSON object of snake_case and camelCase keys.
 * fromJson matches each key against a fixed name table, reads it into a local variable, checks the
 * required fields once the object is closed, and then builds the result in one constructor call.
 * toJson writes every property back under the same keys in the table's order. All parse state
 * lives in locals, so one adapter instance can serve any number of calls.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocationDetailsJsonAdapter : NamedJsonAdapter<LocationDetails>("KotshiJsonAdapter(LocationDetails)") {
    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson depend on this order; inserting or reordering a name means renumbering
     * those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tag", "lng", "lat", "apartment_address", "street_address", "address_line", "landmark", "type", "addedBy", "placeId", "geo_address", "is_save")

    /**
     * Returns null for a JSON null, otherwise reads one object and throws JsonDataException if
     * lng, lat or address_line is absent or null.
     */
    override fun fromJson(reader: JsonReader): LocationDetails? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Each local starts as null, or 0.0 for the coordinates, and keeps that value unless a
        // non-null JSON value arrives for its key.
        var _id: String? = null
        var _tag: String? = null
        var _lng: Double = 0.0
        // A flag is needed because 0.0 is both the starting value and a valid coordinate, so the
        // flag alone tells whether "lng" was really read; the same holds for lat below.
        var _lng_isSet: Boolean = false
        var _lat: Double = 0.0
        var _lat_isSet: Boolean = false
        var _apartment_address: String? = null
        var _street_address: String? = null
        var _address_line: String? = null
        var _landmark: String? = null
        var _type: String? = null
        var _addedBy: String? = null
        var _placeId: String? = null
        var _geo_address: String? = null
        var _is_save: Boolean? = null
        // A repeated key overwrites the earlier value, but a repeated key whose value is null is
        // skipped and leaves the earlier value in place.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is consumed and ignored, so for the optional strings a null and an
                    // absent key both end as null in the result.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _id = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _tag = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The flag is set only on this non-null path, so "lng": null counts as
                        // missing in the check after the loop.
                        _lng = reader.nextDouble()
                        _lng_isSet = true
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _lat = reader.nextDouble()
                        _lat_isSet = true
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _apartment_address = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _street_address = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _address_line = reader.nextString()
                    }
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _landmark = reader.nextString()
                    }
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _type = reader.nextString()
                    }
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _addedBy = reader.nextString()
                    }
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _placeId = reader.nextString()
                    }
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _geo_address = reader.nextString()
                    }
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _is_save = reader.nextBoolean()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means any error thrown below reports the path of the whole
        // object.
        reader.endObject()
        // Every missing required field is gathered before anything is thrown, so one exception
        // names all of them. For example, {"lat": 12.9} lacks both lng and address_line, and both
        // names go into the message.
        var _missingProperties: StringBuilder? = null
        if (!_lng_isSet) {
            _missingProperties = _missingProperties.appendNullableError("lng")
        }
        if (!_lat_isSet) {
            _missingProperties = _missingProperties.appendNullableError("lat")
        }
        // address_line is the only required string; all other strings, and is_save, may stay null.
        if (_address_line == null) {
            _missingProperties = _missingProperties.appendNullableError("address_line")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! on address_line cannot fail here, because a null value would already have thrown
        // above.
        val _result = LocationDetails(
                id = _id,
                tag = _tag,
                lng = _lng,
                lat = _lat,
                apartment_address = _apartment_address,
                street_address = _street_address,
                address_line = _address_line!!,
                landmark = _landmark,
                type = _type,
                addedBy = _addedBy,
                placeId = _placeId,
                geo_address = _geo_address,
                is_save = _is_save
        )
        return _result
    }


    /**
     * Every property is written, null or not; whether a null pair shows up in the output is
     * decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, instance: LocationDetails?) {
        if (instance == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(instance.id)
        writer.name("tag")
        writer.value(instance.tag)
        // Writes lng before lat, in the same order as the name table, so the coordinates go out
        // under the same keys fromJson reads.
        writer.name("lng")
        writer.value(instance.lng)
        writer.name("lat")
        writer.value(instance.lat)
        writer.name("apartment_address")
        writer.value(instance.apartment_address)
        writer.name("street_address")
        writer.value(instance.street_address)
        writer.name("address_line")
        writer.value(instance.address_line)
        writer.name("landmark")
        writer.value(instance.landmark)
        writer.name("type")
        writer.value(instance.type)
        writer.name("addedBy")
        writer.value(instance.addedBy)
        writer.name("placeId")
        writer.value(instance.placeId)
        writer.name("geo_address")
        writer.value(instance.geo_address)
        writer.name("is_save")
        writer.value(instance.is_save)
        writer.endObject()
    }
}
