/*
 * Converts Routes to and from a JSON object with one required key, overview_polyline. Its value is
 * read and written by a nested OverviewPolyline adapter, which is taken from the given Moshi
 * instance when this adapter is built. Other keys are skipped when reading.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRoutesJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<Routes>("KotshiJsonAdapter(Routes)") {
  private val overviewPolylineAdapter: JsonAdapter<OverviewPolyline> =
      moshi.adapter<OverviewPolyline>(
      OverviewPolyline::class.java, setOf(), "overviewPolyline")

  private val options: JsonReader.Options = JsonReader.Options.of("overview_polyline")

  override fun toJson(writer: JsonWriter, routes: Routes?) {
    if (routes == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("overview_polyline")
    overviewPolylineAdapter.toJson(writer, routes.overviewPolyline)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Routes? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var overviewPolyline: OverviewPolyline? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter reads the whole value; if the key appears more than once, the last
        // value wins.
        0 -> overviewPolyline = overviewPolylineAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    var _missingFields: StringBuilder? = null
    // A missing key and a null result both end in a JsonDataException that names overviewPolyline
    // and overview_polyline along with the reader path; {} is one input that does this.
    if (overviewPolyline == null) {
      _missingFields = _missingFields.appendNullableError("overviewPolyline", "overview_polyline")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.toString() + " (at path " + reader.path + ")")
    }
    return Routes(
        overviewPolyline = overviewPolyline!!
    )
  }
}
