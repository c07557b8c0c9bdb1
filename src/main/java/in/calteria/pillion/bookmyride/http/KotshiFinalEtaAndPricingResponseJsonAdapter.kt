/*
 * Reads and writes FinalEtaAndPricingResponse, a wrapper around a single "data" object. fromJson
 * hands that value to the FinalEtaAndPricingData adapter, skips every other key, and throws
 * JsonDataException if data was absent or came back null. toJson writes an object containing only
 * "data".
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalEtaAndPricingResponse>("KotshiJsonAdapter(FinalEtaAndPricingResponse)") {
  private val dataAdapter: JsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData> = moshi.adapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData::class.java, setOf(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var data: FinalEtaAndPricingResponse.FinalEtaAndPricingData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is not filtered here; if the child adapter returns null, the check below
          // rejects it.
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    // A missing data field makes parsing fail instead of producing a response with empty data.
    if (data == null) {
      _errorBuilder = _errorBuilder.appendNullableError("data")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    val _result = FinalEtaAndPricingResponse(
        data = data!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
