/*
 * Converts CurrentLocation to and from a JSON object keyed lat, lng, accuracy, manual, isGpsOn,
 * areaId and cityId. fromJson accepts the keys in any order, leaves the three doubles null when
 * they are absent or null, and requires the four primitives; it reports every missing one in a
 * single JsonDataException. toJson writes all seven keys in a fixed order.
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCurrentLocationJsonAdapter : NamedJsonAdapter<CurrentLocation>("KotshiJsonAdapter(CurrentLocation)") {
  /**
   * selectName returns a key's index in this list, and the branches in fromJson match on those
   * indexes, so reordering the list means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "accuracy",
      "manual", "isGpsOn", "areaId", "cityId")

  override fun fromJson(reader: JsonReader): CurrentLocation? {
    // A JSON null in place of the whole object yields a null CurrentLocation.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracy: Double? = null
    var manual: Boolean = false
    // The set_ flags tell an absent key apart from a value equal to the default, because false or
    // 0 alone cannot show whether the key was read.
    var set_manual = false
    var isGpsOn = false
    var set_isGpsOn = false
    var areaId: Int = 0
    var set_areaId = false
    var cityId: Int = 0
    var set_cityId = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for lat, lng or accuracy is skipped, so the field stays null just as
          // if the key were absent.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            latitude = reader.nextDouble()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            longitude = reader.nextDouble()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            accuracy = reader.nextDouble()
          }
        }
        3 -> {
          // A null for a primitive is skipped without setting its flag, so the field is then
          // reported as missing.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            manual = reader.nextBoolean()
            set_manual = true
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isGpsOn = reader.nextBoolean()
            set_isGpsOn = true
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            areaId = reader.nextInt()
            set_areaId = true
          }
        }
        6 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cityId = reader.nextInt()
            set_cityId = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value of an unknown key are consumed, so the loop continues at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All missing names are gathered before throwing; for example, if manual and cityId are both
    // absent, one message names both and then gives the path.
    var missingProperty: StringBuilder? = null
    if (!set_manual) {
      missingProperty = missingProperty.appendNullableError("manual")
    }
    if (!set_isGpsOn) {
      missingProperty = missingProperty.appendNullableError("isGpsOn")
    }
    if (!set_areaId) {
      missingProperty = missingProperty.appendNullableError("areaId")
    }
    if (!set_cityId) {
      missingProperty = missingProperty.appendNullableError("cityId")
    }
    if (missingProperty != null) {
      // reader.path is read after endObject, so it gives where this object sits in the document.
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return CurrentLocation(
      latitude = latitude,
      longitude = longitude,
      accuracy = accuracy,
      manual = manual,
      isGpsOn = isGpsOn,
      areaId = areaId,
      cityId = cityId
    )
  }

  override fun toJson(writer: JsonWriter, value_: CurrentLocation?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("lat")
    writer.value(value_.latitude)
    writer.name("lng")
    writer.value(value_.longitude)
    writer.name("accuracy")
    writer.value(value_.accuracy)
    writer.name("manual")
    writer.value(value_.manual)
    writer.name("isGpsOn")
    writer.value(value_.isGpsOn)
    writer.name("areaId")
    // The cast selects JsonWriter's Number overload for the Int fields.
    writer.value(value_.areaId as Number)
    writer.name("cityId")
    writer.value(value_.cityId as Number)
    writer.endObject()
  }
}
