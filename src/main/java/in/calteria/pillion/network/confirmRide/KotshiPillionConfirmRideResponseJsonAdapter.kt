/*
 * Converts PillionConfirmRideResponse to and from JSON, using an object whose only key "data" is
 * passed to the Moshi adapter for PillionTaskData obtained in the constructor. Reading skips
 * unknown keys and throws JsonDataException when data is absent or comes back null.
 */
package `in`.calteria.pillion.network.confirmRide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionConfirmRideResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionConfirmRideResponse>("KotshiJsonAdapter(PillionConfirmRideResponse)") {
  /**
   * This is resolved once from the Moshi instance, so nested parsing uses whatever adapter Moshi
   * supplies for PillionTaskData.
   */
  private val dataAdapter: JsonAdapter<PillionTaskData> = moshi.adapter(PillionTaskData::class.java, emptySet(), "data")
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  override fun toJson(writer: JsonWriter, value: PillionConfirmRideResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PillionConfirmRideResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    var instance: PillionConfirmRideResponse? = null
    reader.beginObject()
    var _data: PillionTaskData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the string fields in the request adapter, a null value is not skipped here but
          // handed to the delegate, and a null result then fails the check below.
          _data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          // Unrecognised keys and their values are discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_data == null) {
      builder = builder.appendNullableError("data")
    }
    if (builder != null) {
      throw JsonDataException(builder.toString() + " (at path " + reader.getPath() + ")")
    } else {
      instance = PillionConfirmRideResponse(data = _data!!)
      return instance
    }
  }

}
