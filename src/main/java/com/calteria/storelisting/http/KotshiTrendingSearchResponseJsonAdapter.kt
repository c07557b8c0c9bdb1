/*
 * Converts TrendingSearchResponse to and from a JSON object with results, count, error and code,
 * using a Moshi adapter for the results list. fromJson requires only count and throws
 * JsonDataException with the reader path when it is absent or null. The constructor receives count
 * alone, and copy fills in the rest. results falls back to its default whenever the value read is
 * null, while error and code fall back only when their keys are absent.
 */
package com.calteria.storelisting.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrendingSearchResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<TrendingSearchResponse>("KotshiJsonAdapter(TrendingSearchResponse)") {

  private val resultsAdapter: JsonAdapter<List<SearchObject>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchObject::class.java), setOf(), "results")

  /**
   * Position here fixes the indices 0 to 3 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "count", "error", "code")

  override fun toJson(writer: JsonWriter, value: TrendingSearchResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.name("count")
    writer.value(value.count)
    writer.name("error")
    writer.value(value.error)
    writer.name("code")
    writer.value(value.code)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TrendingSearchResponse? {
    if ( reader.peek() == JsonReader.Token.NULL ) return reader.nextNull()

    // errorSet and codeSet are set even for a JSON null, so {"count": 3, "error": null} yields
    // error = null; countSet is set only for a parsed number.
    var countSet = false
    var errorSet = false
    var codeSet = false
    // Zero stands only until countSet confirms a parsed value; a missing count throws instead of
    // returning 0.
    var temp_count: Int = 0
    var temp_error: String? = null
    var temp_code: String? = null
    var temp_results: List<SearchObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // results has no flag, so the ?: fallback below treats an absent key and a null value
        // alike.
        0 -> temp_results = resultsAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_count = reader.nextInt()
          countSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_error = reader.nextString()
          }
          errorSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_code = reader.nextString()
          }
          codeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var message: StringBuilder? = null
    // A count sent as JSON null leaves countSet false, so it fails here just like a missing key.
    if (!countSet) message = message.appendNullableError("count")
    message?.let { throw JsonDataException("$it (at path ${reader.path})") }
    val result = TrendingSearchResponse(
        count = temp_count
    )
    // For example {"count": 2} keeps the constructor defaults for results, error and code, while
    // {"count": 2, "code": "x"} replaces only code.
    return result.copy(
        results = temp_results ?: result.results,
        error = if (errorSet) temp_error else result.error,
        code = if (codeSet) temp_code else result.code
    )
  }
}
