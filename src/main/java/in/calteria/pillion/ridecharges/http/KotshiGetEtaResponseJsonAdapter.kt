/*
 * Converts the outer GetEtaResponse envelope, whose single required key data is parsed by a
 * delegate adapter taken from the Moshi instance. Unknown keys are skipped. A missing data key, or
 * one the delegate turns into null, raises JsonDataException with the reader path.
 */
package `in`.calteria.pillion.ridecharges.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetEtaResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GetEtaResponse>("KotshiJsonAdapter(GetEtaResponse)") {
  private val dataAdapter: JsonAdapter<GetEtaResponse.GetEtaResponseData> = moshi.adapter(GetEtaResponse.GetEtaResponseData::class.java, setOf(), "data")
  private val options: JsonReader.Options = JsonReader.Options.of("data")


  override fun fromJson(reader: JsonReader): GetEtaResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<GetEtaResponse>()
    }

    var _errorBuilder: StringBuilder? = null

    reader.beginObject()

    var data: GetEtaResponse.GetEtaResponseData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data holds a JSON null, the delegate can return null here, and that fails the check
        // below like an absent key.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Builds the error message through the shared helper, so its wording matches the other
    // adapters in this package.
    if (data == null) {
      _errorBuilder = _errorBuilder.appendNullableError("data")
    }
    if (_errorBuilder != null) {
      // The path is read after endObject has consumed the object.
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }

    var _result = GetEtaResponse(data = data!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, message: GetEtaResponse?) {
    if (message == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, message.data)

    writer.endObject()
  }
}
