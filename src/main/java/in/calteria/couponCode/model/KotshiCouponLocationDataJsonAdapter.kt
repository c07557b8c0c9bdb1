/*
 * Converts a CouponLocationData to and from a JSON object with the keys city_id, area_id, lat and
 * long. The long key maps to the lng property. All four values are required on read, and any JSON
 * null among them is treated as if the key were missing. The two float coordinates track presence
 * with flags, because their local variables start at 0.0f and cannot hold null.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCouponLocationDataJsonAdapter() : NamedJsonAdapter<`in`.calteria.couponCode.model.CouponLocationData>("KotshiJsonAdapter(CouponLocationData)") {
  /**
   * Index order must match the when branches below; "long" is at index 3 and feeds lng.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city_id", "area_id", "lat", "long")

  override fun toJson(writer: JsonWriter, value_: `in`.calteria.couponCode.model.CouponLocationData?)
      {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Keys are written in the same order as options, always all four.
    writer.beginObject()
    writer.name("city_id")
    writer.value(value_.cityId)
    writer.name("area_id")
    writer.value(value_.areaId)
    writer.name("lat")
    writer.value(value_.lat)
    writer.name("long")
    writer.value(value_.lng)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): `in`.calteria.couponCode.model.CouponLocationData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<`in`.calteria.couponCode.model.CouponLocationData>()
    // Without these flags, an absent lat would silently become 0.0f; the flags let a missing
    // coordinate be reported instead.
    var lat_isPresent: kotlin.Boolean = false
    var lng_isPresent: kotlin.Boolean = false
    var cityId: kotlin.String? = null
    var areaId: kotlin.String? = null
    var lat: kotlin.Float = 0.0f
    var lng: kotlin.Float = 0.0f
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed but not stored, so cityId stays null and is reported as
          // missing below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cityId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            areaId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lat = reader.nextFloat()
            lat_isPresent = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lng = reader.nextFloat()
            lng_isPresent = true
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
    if (cityId == null) {
      // The second argument gives the JSON key, so the message shows both cityId and city_id.
      error = error.appendNullableError("cityId", "city_id")
    }
    if (areaId == null) {
      error = error.appendNullableError("areaId", "area_id")
    }
    // For {"city_id":"1","area_id":"2","lat":null,"long":3.5}, lat is skipped, its flag stays
    // false, and lat is reported as missing.
    if (!lat_isPresent) {
      error = error.appendNullableError("lat")
    }
    if (!lng_isPresent) {
      error = error.appendNullableError("lng", "long")
    }
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // The non-null assertions hold because any null would already have thrown above.
    return `in`.calteria.couponCode.model.CouponLocationData(cityId!!, areaId!!, lat, lng)
  }
}
