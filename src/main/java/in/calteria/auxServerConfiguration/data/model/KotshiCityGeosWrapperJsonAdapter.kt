/*
 * Converts CityGeosWrapper to and from a JSON object with one key, data, using Moshi. The map
 * inside is handled by a Moshi adapter built once per instance. Reading throws a JsonDataException
 * when data is absent or null.
 */
package `in`.calteria.auxServerConfiguration.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCityGeosWrapperJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CityGeosWrapper>("KotshiJsonAdapter(CityGeosWrapper)") {
  /**
   * Built once in the constructor; each map value goes through whatever adapter the given Moshi
   * supplies for GeoPoints.
   */
  private val dataAdapter = moshi.adapter<Map<String, GeoPoints>>(
      Types.newParameterizedType(MutableMap::class.java, String::class.java, GeoPoints::class.java), setOf(), "data")

  private val options = JsonReader.Options.of("data")

  override fun toJson(writer: JsonWriter, value: CityGeosWrapper?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CityGeosWrapper? {
    // A top-level JSON null yields a null wrapper rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CityGeosWrapper>()
    var _result: CityGeosWrapper? = null
    var data_: Map<String, GeoPoints>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so {"data":{},"x":1} reads data
          // only; a repeated data key keeps its last value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Catches both a missing key and an explicit "data": null, since both leave data_ null.
    if (data_ == null) {
      error = error.appendNullableError("data")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The non-null assertion cannot throw here, because a null data_ has already thrown above.
    _result = CityGeosWrapper(data = data_!!)
    return _result
  }
}
