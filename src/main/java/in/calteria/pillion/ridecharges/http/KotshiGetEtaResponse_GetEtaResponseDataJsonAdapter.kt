/*
 * Converts the inner ETA payload by reading two numeric fields directly, without delegate
 * adapters. etaInSeconds is optional and stays null when absent or null. etaRefreshTtl is
 * required, and a flag tracks it because its primitive default of zero cannot signal absence.
 * Unknown keys are skipped.
 */
package `in`.calteria.pillion.ridecharges.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetEtaResponse_GetEtaResponseDataJsonAdapter : NamedJsonAdapter<GetEtaResponse.GetEtaResponseData>("KotshiJsonAdapter(GetEtaResponse.GetEtaResponseData)") {
  /**
   * These are the Kotlin property names; the Gson "seconds" name on etaInSeconds is not consulted
   * here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("etaInSeconds", "etaRefreshTtl")


  override fun fromJson(reader: JsonReader): GetEtaResponse.GetEtaResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<GetEtaResponse.GetEtaResponseData>()
    }

    var _errorBuilder: StringBuilder? = null

    reader.beginObject()

    var etaInSeconds: Long? = null
    var etaRefreshTtl: Long = 0
    // Set only by a non-null value, so {"etaRefreshTtl": null} fails the same as a missing key,
    // while a real 0 still passes.
    var etaRefreshTtl_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          // nextLong throws if the value cannot be read as a whole number within Long range.
          etaInSeconds = reader.nextLong()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          etaRefreshTtl = reader.nextLong()
          etaRefreshTtl_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!etaRefreshTtl_set) {
      _errorBuilder = _errorBuilder.appendNullableError("etaRefreshTtl")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }

    // etaRefreshTtl here is the parsed value, because the error check has already thrown whenever
    // the flag was unset.
    var _result = GetEtaResponse.GetEtaResponseData(etaInSeconds = etaInSeconds, etaRefreshTtl = etaRefreshTtl)
    return _result
  }

  override fun toJson(writer: JsonWriter, message: GetEtaResponse.GetEtaResponseData?) {
    if (message == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("etaInSeconds")
    writer.value(message.etaInSeconds)
    writer.name("etaRefreshTtl")
    writer.value(message.etaRefreshTtl)

    writer.endObject()
  }
}
