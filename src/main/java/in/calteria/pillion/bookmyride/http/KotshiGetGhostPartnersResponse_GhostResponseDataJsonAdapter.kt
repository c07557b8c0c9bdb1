/*
 * Reads and writes the GhostResponseData JSON object. Its "requestId" string is required, and its
 * "runnerData" array is optional and decoded through a list adapter that Moshi builds for
 * List<RunnerData>. Parsing accepts the two members in any order and skips unknown names. It
 * rejects the object only when requestId ended up absent, and a missing list is passed on as null.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetGhostPartnersResponse_GhostResponseDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetGhostPartnersResponse.GhostResponseData>("KotshiJsonAdapter(GetGhostPartnersResponse.GhostResponseData)") {
  /**
   * The parameterized type asks Moshi for a List adapter whose element type is RunnerData, so each
   * array entry is decoded by whatever adapter Moshi holds for that class.
   */
  private val runnerDataAdapter: JsonAdapter<List<GetGhostPartnersResponse.RunnerData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetGhostPartnersResponse.RunnerData::class.java), emptySet(), "runnerData")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "requestId",
      "runnerData"
      )

  override fun fromJson(reader: JsonReader): GetGhostPartnersResponse.GhostResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _requestId: String? = null
    var _runnerData: List<GetGhostPartnersResponse.RunnerData>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed but not stored, so it counts as absent. With duplicate keys
          // the last non-null value wins, for example {"requestId":"a","requestId":null} keeps
          // "a".
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _requestId = (reader.nextString())
        }
        1 -> _runnerData = runnerDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // Only requestId is checked, so runnerData may stay null and reaches the constructor
    // unchanged.
    if (_requestId == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("requestId")
    }

    if (_errorBuilder_ != null) {
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    return GetGhostPartnersResponse.GhostResponseData(_requestId!!, _runnerData)
  }

  override fun toJson(writer: JsonWriter, `data`: GetGhostPartnersResponse.GhostResponseData?) {
    if (`data` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("requestId")
    writer.value(`data`.requestId)
    writer.name("runnerData")
    // runnerData is handed to the list adapter even when it is null, and that adapter decides what
    // is written.
    runnerDataAdapter.toJson(writer, `data`.runnerData)
    writer.endObject()
  }
}
