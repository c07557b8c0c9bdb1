/*
 * Converts SearchObject to and from a JSON object through Moshi, with meta handled by a nested map
 * adapter. searchTerm must be present and non-null; meta is applied with copy only when its key
 * appeared.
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

class KotshiSearchObjectJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchObject>("KotshiJsonAdapter(SearchObject)") {
  /**
   * Fetched once from the Moshi instance passed in and reused in both directions.
   */
  private val metaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "meta")
  private val options: JsonReader.Options = JsonReader.Options.of("searchTerm", "meta")

  override fun toJson(writer: JsonWriter, generatedModel: SearchObject?) {
    if (generatedModel == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("searchTerm")
    writer.value(generatedModel.searchTerm)
    writer.name("meta")
    metaAdapter.toJson(writer, generatedModel.meta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SearchObject? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var _missingField: java.lang.StringBuilder? = null
    reader.beginObject()
    var searchTerm: String? = null
    var meta: Map<String, String>? = null
    // Marks that the key appeared, so a JSON null meta still overrides the constructor default
    // with null, while an absent key keeps the default.
    var meta_isSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          searchTerm = reader.nextString()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          meta_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are skipped together, so the loop stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null or absent searchTerm throws with the reader's path; for example, {"meta":{}} fails
    // here.
    if (searchTerm == null) {
      _missingField = _missingField.appendNullableError("searchTerm")
    }
    if (_missingField != null) throw JsonDataException("${_missingField!!.append(" (at path ${reader.path})")}")
    var _result = SearchObject(
        searchTerm = searchTerm!!
    )
    if (meta_isSet) {
      _result = _result.copy(meta = meta)
    }
    return _result
  }
}
