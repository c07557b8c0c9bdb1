/*
 * Converts GlobalSearchResponse to and from a JSON object through Moshi. Reading stores each
 * recognised value in a local variable, skips unknown names, then requires page, total and widgets
 * before building the object. The properties with set flags are applied afterwards with copy, so
 * an absent key keeps the constructor default while a key present as null overrides it.
 */
package com.calteria.storelisting.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGlobalSearchResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GlobalSearchResponse>("KotshiJsonAdapter(GlobalSearchResponse)") {
  /**
   * Looked up once from the given Moshi instance and reused for every call.
   */
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  /**
   * selectName returns the index of a matching name in this list, so the order here must match the
   * numbered branches in fromJson, for example 6 is widgets.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ttlInMillis", "page", "total", "title", "searchPlaceholder", "next", "widgets", "eventMeta")

  override fun toJson(writer: JsonWriter, generatedModel: GlobalSearchResponse?) {
    if (generatedModel == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ttlInMillis")
    writer.value(generatedModel.ttlInMillis)
    writer.name("page")
    writer.value(generatedModel.page)
    writer.name("total")
    writer.value(generatedModel.total)
    writer.name("title")
    writer.value(generatedModel.title)
    writer.name("searchPlaceholder")
    writer.value(generatedModel.searchPlaceholder)
    writer.name("next")
    writer.value(generatedModel.next)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, generatedModel.widgets)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, generatedModel.eventMeta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GlobalSearchResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // Stays null while all required fields are present; each missing name is appended so that one
    // exception reports them all.
    var _missingField: java.lang.StringBuilder? = null
    reader.beginObject()
    var ttlInMillis: Long? = null
    var title: String? = null
    var searchPlaceholder: String? = null
    var next: Boolean? = null
    var widgets: List<HomeScreenWidget>? = null
    var eventMeta: Map<String, String>? = null
    // page and total are plain Ints, so 0 can't mean absent; the flags tell a real {"page":0}
    // apart from a missing or null page, which fails below.
    var page_isSet: Boolean = false
    var page: Int = 0
    var total_isSet: Boolean = false
    var total: Int = 0
    var title_isSet: Boolean = false
    var searchPlaceholder_isSet: Boolean = false
    var next_isSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          ttlInMillis = reader.nextLong()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          page = reader.nextInt()
          page_isSet = true
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          total = reader.nextInt()
          total_isSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          // Set even when the value is null, so {"title":null} later overwrites the default with
          // null through copy, while an omitted title keeps the default.
          title_isSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            searchPlaceholder = reader.nextString()
          }
          searchPlaceholder_isSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            next = reader.nextBoolean()
          }
          next_isSet = true
        }
        // If the nested adapter returns null, widgets counts as missing in the check below.
        6 -> widgets = widgetsAdapter.fromJson(reader)
        7 -> eventMeta = eventMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!page_isSet) {
      _missingField = _missingField.appendNullableError("page")
    }
    if (!total_isSet) {
      _missingField = _missingField.appendNullableError("total")
    }
    if (widgets == null) {
      _missingField = _missingField.appendNullableError("widgets")
    }
    // For example, input lacking page and widgets reports both names, followed by the reader's
    // current path.
    if (_missingField != null) throw JsonDataException("${_missingField!!.append(" (at path ${reader.path})")}")
    // ttlInMillis and eventMeta are passed even when absent or null, so they get null rather than
    // a default; widgets!! holds because the check above would have thrown otherwise.
    var _result = GlobalSearchResponse(
        ttlInMillis = ttlInMillis,
        page = page,
        total = total,
        widgets = widgets!!,
        eventMeta = eventMeta)
    // Only keys that appeared in the input are applied, and each copy builds on the previous
    // result.
    if (title_isSet) {
      _result = _result.copy(title = title)
    }
    if (searchPlaceholder_isSet) {
      _result = _result.copy(searchPlaceholder = searchPlaceholder)
    }
    if (next_isSet) {
      _result = _result.copy(next = next)
    }
    return _result
  }
}
