/*
 * Converts GoogleStore to and from a JSON object through Moshi, and needs no Moshi instance
 * because every property is a string or a boolean. Reading fills local variables in any key order,
 * skips unknown names, and requires all five string properties to be non-null before construction.
 * showGooglePoweredHeader is applied afterwards with copy, and only when its key appeared.
 */
package com.calteria.storelisting.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleStoreJsonAdapter() : NamedJsonAdapter<GoogleStore>("KotshiJsonAdapter(GoogleStore)") {
  /**
   * These indices drive the branches in fromJson: 3 and 4 are latitude and longitude, and 5 is
   * showGooglePoweredHeader.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "displayAddress", "locality", "latitude", "longitude", "showGooglePoweredHeader")

  override fun toJson(writer: JsonWriter, generatedModel: GoogleStore?) {
    if (generatedModel == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(generatedModel.title)
    writer.name("displayAddress")
    writer.value(generatedModel.displayAddress)
    writer.name("locality")
    writer.value(generatedModel.locality)
    writer.name("latitude")
    writer.value(generatedModel.latitude)
    writer.name("longitude")
    writer.value(generatedModel.longitude)
    writer.name("showGooglePoweredHeader")
    writer.value(generatedModel.showGooglePoweredHeader)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GoogleStore? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // Collects every missing required name so that one exception lists them all.
    var _missingField: java.lang.StringBuilder? = null
    reader.beginObject()
    var title: String? = null
    var displayAddress: String? = null
    var locality: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var showGooglePoweredHeader: Boolean? = null
    var showGooglePoweredHeader_isSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          displayAddress = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          locality = reader.nextString()
        }
        // Coordinates are kept as strings; Moshi's nextString also accepts a JSON number and
        // returns its text, so 12.97 becomes "12.97".
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          latitude = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          longitude = reader.nextString()
        }
        // The flag is set on null too, so {"showGooglePoweredHeader":null} replaces the
        // constructor default with null, while a missing key leaves the default in place.
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showGooglePoweredHeader = reader.nextBoolean()
          }
          showGooglePoweredHeader_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null is skipped above and leaves the variable null, so it fails here the same way as
    // an absent key.
    if (title == null) {
      _missingField = _missingField.appendNullableError("title")
    }
    if (displayAddress == null) {
      _missingField = _missingField.appendNullableError("displayAddress")
    }
    if (locality == null) {
      _missingField = _missingField.appendNullableError("locality")
    }
    if (latitude == null) {
      _missingField = _missingField.appendNullableError("latitude")
    }
    if (longitude == null) {
      _missingField = _missingField.appendNullableError("longitude")
    }
    // For example, input with only title and locality reports displayAddress, latitude and
    // longitude, followed by the reader's path.
    if (_missingField != null) throw JsonDataException("${_missingField!!.append(" (at path ${reader.path})")}")
    var _result = GoogleStore(
        title = title!!,
        displayAddress = displayAddress!!,
        locality = locality!!,
        latitude = latitude!!,
        longitude = longitude!!
    )
    if (showGooglePoweredHeader_isSet) {
      _result = _result.copy(showGooglePoweredHeader = showGooglePoweredHeader)
    }
    return _result
  }
}
