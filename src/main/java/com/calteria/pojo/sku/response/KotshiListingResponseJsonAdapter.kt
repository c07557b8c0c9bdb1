/*
 * Reads and writes ListingResponse as a JSON object with code, data and error keys. fromJson
 * accepts the keys in any order, skips unknown keys and notes which keys appeared. Absent keys
 * keep the defaults of a freshly built ListingResponse, and toJson writes the three keys in a
 * fixed order.
 */
package com.calteria.pojo.sku.response

import com.calteria.pojo.sku.SkuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiListingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ListingResponse>("KotshiJsonAdapter(ListingResponse)") {

  /**
   * The index order here (0 code, 1 data, 2 error) must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

  private val dataAdapter: JsonAdapter<SkuData?> = moshi.adapter<SkuData?>(SkuData::class.java, setOf(), "data")

  override fun toJson(writer: JsonWriter, value_: ListingResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    writer.value(value_.code)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error")
    writer.value(value_.error)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ListingResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var code: String? = null
    var data: SkuData? = null
    var error: String? = null
    var code_set = false
    var data_set = false
    var error_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed but still marks code as set, so code takes the local
          // null rather than the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
          code_set = true
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
          data_set = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
          }
          error_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Copying from a default instance lets every missing key fall back to the constructor default;
    // for example, {"code":"200"} takes data and error from ListingResponse().
    val result = ListingResponse()
    return result.copy(code = if (code_set) code else result.code, data = if (data_set) data else result.data, error =
        if (error_set) error else result.error)
  }
}
