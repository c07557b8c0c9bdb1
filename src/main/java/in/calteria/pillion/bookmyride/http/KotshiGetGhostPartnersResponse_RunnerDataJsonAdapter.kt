/*
 * Handles the RunnerData JSON object, in which "runnerId" is a required string and
 * "runnerLocations" is an optional array of PillionLocation decoded by a list adapter from Moshi.
 * fromJson gathers both members in any order, discards unknown names, and after closing the object
 * throws if runnerId was never set. toJson writes runnerId first and then the location list.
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

class KotshiGetGhostPartnersResponse_RunnerDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetGhostPartnersResponse.RunnerData>("KotshiJsonAdapter(GetGhostPartnersResponse.RunnerData)") {
  private val runnerLocationsAdapter: JsonAdapter<List<PillionLocation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PillionLocation::class.java), emptySet(), "runnerLocations")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "runnerId",
      "runnerLocations"
      )

  override fun fromJson(reader: JsonReader): GetGhostPartnersResponse.RunnerData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _runnerId: String? = null
    var _runnerLocations: List<PillionLocation>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and leaves _runnerId unset, so {"runnerId":null} fails the
          // same way as an object with no runnerId key.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _runnerId = (reader.nextString())
        }
        // A repeated "runnerLocations" key replaces the earlier list, and a null from the list
        // adapter leaves the field null without an error.
        1 -> _runnerLocations = runnerLocationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // runnerLocations has no check, so an object like {"runnerId":"r1"} yields RunnerData("r1",
    // null).
    if (_runnerId == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("runnerId")
    }

    if (_errorBuilder_ != null) {
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    return GetGhostPartnersResponse.RunnerData(_runnerId!!, _runnerLocations)
  }

  override fun toJson(writer: JsonWriter, `data`: GetGhostPartnersResponse.RunnerData?) {
    if (`data` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("runnerId")
    writer.value(`data`.runnerId)
    writer.name("runnerLocations")
    // A null list is passed to the list adapter, which determines how it is written.
    runnerLocationsAdapter.toJson(writer, `data`.runnerLocations)
    writer.endObject()
  }
}
