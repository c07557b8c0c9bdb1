/*
 * Converts CustomListInstData to and from a JSON object of a heading and an instPoints array. The
 * array is delegated to a list adapter that Moshi builds for ArrayList of InstData at
 * construction. Reading tolerates absent keys, nulls and unknown keys by leaving fields null or
 * skipping them.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.ArrayList
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCustomListInstDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CustomListInstData>("KotshiJsonAdapter(CustomListInstData)") {
  /**
   * The parameterized type asks Moshi for an adapter that produces an ArrayList with InstData
   * elements, matching the field's declared type.
   */
  private val instPointsAdapter: JsonAdapter<ArrayList<InstData>> =
      moshi.adapter<ArrayList<InstData>>(Types.newParameterizedType(java.util.ArrayList::class.java,
      InstData::class.java), setOf(), "instPoints")

  /**
   * Index 0 is heading and index 1 is instPoints, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("heading", "instPoints")

  override fun toJson(writer: JsonWriter, `value`: CustomListInstData?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("heading")
    writer.value(`value`.heading)
    writer.name("instPoints")
    instPointsAdapter.toJson(writer, `value`.instPoints)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CustomListInstData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var heading: String? = null
    var instPoints: ArrayList<InstData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            heading = reader.nextString()
          }
        }
        // A JSON null or a missing array both leave instPoints null.
        1 -> instPoints = instPointsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomListInstData(
        heading = heading,
        instPoints = instPoints
    )
  }
}
