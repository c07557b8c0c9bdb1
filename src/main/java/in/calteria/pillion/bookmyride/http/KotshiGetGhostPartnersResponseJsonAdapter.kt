/*
 * Converts GetGhostPartnersResponse to and from a JSON object with one required member, "data",
 * whose nested value is handled by an adapter obtained from Moshi once at construction. fromJson
 * walks the object's members, keeps only "data", skips all others and then fails if no value was
 * obtained. toJson writes a non-null response as that single member.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetGhostPartnersResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetGhostPartnersResponse>("KotshiJsonAdapter(GetGhostPartnersResponse)") {
  private val dataAdapter: JsonAdapter<`GetGhostPartnersResponse`.GhostResponseData> =
      moshi.adapter(GetGhostPartnersResponse.GhostResponseData::class.java, emptySet(), "data")

  /**
   * selectName returns the index of a matched name in this list, so 0 in fromJson means "data",
   * and -1 means a name not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data"
      )

  override fun fromJson(reader: JsonReader): GetGhostPartnersResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _data: `GetGhostPartnersResponse`.GhostResponseData? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A second "data" key overwrites the first value read.
        0 -> _data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // A missing key or a null returned by dataAdapter both leave _data null and end in the
    // exception below, so the !! in the return cannot fail.
    if (_data == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("data")
    }

    if (_errorBuilder_ != null) {
      // The path is read after endObject, so the message points at the reader's position just past
      // this object.
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    return GetGhostPartnersResponse(_data!!)
  }

  override fun toJson(writer: JsonWriter, response: GetGhostPartnersResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, response.`data`)
    writer.endObject()
  }
}
