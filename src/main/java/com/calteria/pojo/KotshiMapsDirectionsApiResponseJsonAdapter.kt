/*
 * Converts MapsDirectionsApiResponse to and from JSON with Moshi, using the keys "routes" and
 * "status". The routes list is delegated to a Moshi list adapter and status is read as a string.
 * Both fields are required: after the object is read, every one of them that is missing or null is
 * listed in a single JsonDataException.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiMapsDirectionsApiResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<MapsDirectionsApiResponse>("KotshiJsonAdapter(MapsDirectionsApiResponse)") {

  private val routesAdapter: JsonAdapter<List<Routes>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, Routes::class.java), emptySet(), "routes")

  /**
   * Index 0 is "routes" and 1 is "status", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("routes", "status")

  override fun fromJson(reader: JsonReader): MapsDirectionsApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MapsDirectionsApiResponse>()
    }
    reader.beginObject()
    var routes: List<Routes>? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate adapter may return null for a JSON null, which then counts as missing
        // below.
        0 -> routes = routesAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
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
    // The builder stays null until the first missing field, so reaching the throw means at least
    // one required value was absent; if both are missing, both names appear in one message.
    var _missingProperties: StringBuilder? = null
    if (routes == null) {
      _missingProperties = _missingProperties.appendNullableError(
          "routes")
    }
    if (status == null) {
      _missingProperties = _missingProperties.appendNullableError(
          "status")
    }
    if (_missingProperties != null) {
      // The reader's path is added so the message shows where in the document the object ended.
      throw JsonDataException(_missingProperties!!.append(""
              + " (at path ")
          .append(reader.getPath()).append(')').toString())
    }
    // Both non-null assertions are covered by the checks above.
    return MapsDirectionsApiResponse(routes!!, status!!)
  }

  override fun toJson(writer: JsonWriter, value: MapsDirectionsApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("routes")
    routesAdapter.toJson(writer, value.routes)
    writer.name("status")
    writer.value(value.status)
    writer.endObject()
  }
}
