/*
 * Converts RedefinedAddress to and from JSON whose key names differ from the Kotlin properties.
 * fromJson reads each key into a local named after the property. It then requires eight of the ten
 * fields and reports each missing one with both names. Finally it builds the object, letting
 * addedBy fall back to its default. toJson writes the properties back under the JSON names, so its
 * output uses the keys fromJson expects.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for RedefinedAddress. Several JSON names differ from the properties, for example lat to
 * latitude and type to locationType.
 */
class KotshiRedefinedAddressJsonAdapter : NamedJsonAdapter<RedefinedAddress>("KotshiJsonAdapter(RedefinedAddress)") {
    /**
     * Index order here decides the branch numbers in fromJson. Note that "lat" comes before "lng",
     * the reverse of the LocationDetails table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tag", "lat", "lng", "street_address", "apartment_address", "address_line", "type", "landmark", "addedBy")

    /**
     * Returns null for a JSON null; otherwise returns a fully populated address or throws
     * JsonDataException.
     */
    override fun fromJson(reader: JsonReader): RedefinedAddress? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _id: String? = null
        var _tag: String? = null
        var _latitude: Double = 0.0
        // The flag separates "lat absent or null" from a real reading of 0.0, since both would
        // leave latitude at 0.0.
        var _latitude_isSet: Boolean = false
        var _longitude: Double = 0.0
        var _longitude_isSet: Boolean = false
        var _streetAddress: String? = null
        var _apartmentAddress: String? = null
        var _addressLine: String? = null
        var _locationType: String? = null
        var _landmark: String? = null
        var _addedBy: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
                // Index 2 is the JSON key "lat", which fills the latitude property; index 3 fills
                // longitude from "lng".
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _latitude = reader.nextDouble()
                        _latitude_isSet = true
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _longitude = reader.nextDouble()
                        _longitude_isSet = true
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _streetAddress = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _apartmentAddress = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _addressLine = reader.nextString()
                    }
                }
                // The JSON key "type" fills locationType.
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _locationType = reader.nextString()
                    }
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _landmark = reader.nextString()
                    }
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _addedBy = reader.nextString()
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
        var _missingProperties: StringBuilder? = null
        // The two-argument form passes the property name and, where it differs, the JSON key, so
        // the message can name both. For example, latitude is reported together with "lat".
        if (_id == null) {
            _missingProperties = _missingProperties.appendNullableError("id")
        }
        if (_tag == null) {
            _missingProperties = _missingProperties.appendNullableError("tag")
        }
        if (!_latitude_isSet) {
            _missingProperties = _missingProperties.appendNullableError("latitude", "lat")
        }
        if (!_longitude_isSet) {
            _missingProperties = _missingProperties.appendNullableError("longitude", "lng")
        }
        // Checks run in this order, so the message lists apartmentAddress before streetAddress
        // even though the JSON table lists street_address first.
        if (_apartmentAddress == null) {
            _missingProperties = _missingProperties.appendNullableError("apartmentAddress", "apartment_address")
        }
        if (_streetAddress == null) {
            _missingProperties = _missingProperties.appendNullableError("streetAddress", "street_address")
        }
        if (_addressLine == null) {
            _missingProperties = _missingProperties.appendNullableError("addressLine", "address_line")
        }
        if (_locationType == null) {
            _missingProperties = _missingProperties.appendNullableError("locationType", "type")
        }
        // {"id":"1","tag":"home","lat":1.0,"lng":2.0} reaches this point with four missing fields:
        // apartmentAddress, streetAddress, addressLine and locationType, in that order.
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Each !! is reached only after the checks above have thrown for any null value. landmark
        // stays nullable, and addedBy is left to the constructor.
        val _result = RedefinedAddress(
                id = _id!!,
                tag = _tag!!,
                latitude = _latitude,
                longitude = _longitude,
                streetAddress = _streetAddress!!,
                apartmentAddress = _apartmentAddress!!,
                addressLine = _addressLine!!,
                locationType = _locationType!!,
                landmark = _landmark
        )
        // addedBy uses ?: rather than a presence flag, so both an absent key and an explicit null
        // keep the constructor default.
        return _result.copy(addedBy = _addedBy ?: _result.addedBy)
    }

    /**
     * Writes the properties under their JSON names ("lat", "lng", "type" and so on), so a value
     * written here can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, instance: RedefinedAddress?) {
        if (instance == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(instance.id)
        writer.name("tag")
        writer.value(instance.tag)
        writer.name("lat")
        writer.value(instance.latitude)
        writer.name("lng")
        writer.value(instance.longitude)
        writer.name("street_address")
        writer.value(instance.streetAddress)
        writer.name("apartment_address")
        writer.value(instance.apartmentAddress)
        writer.name("address_line")
        writer.value(instance.addressLine)
        writer.name("type")
        writer.value(instance.locationType)
        writer.name("landmark")
        writer.value(instance.landmark)
        writer.name("addedBy")
        writer.value(instance.addedBy)
        writer.endObject()
    }
}
