/*
 * Converts StoresResponse to and from a JSON object with eight keys; widgets and eventMeta go
 * through Moshi adapters, and the scalar fields are read and written directly. fromJson treats
 * page, total and widgets as required. Once the whole object is read, it collects every missing
 * one into a single message and throws JsonDataException with the reader path. Required fields,
 * ttlInMillis and eventMeta go through the constructor; title, searchPlaceholder and next go
 * through copy, so an absent key keeps the constructor default.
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

class KotshiStoresResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StoresResponse>("KotshiJsonAdapter(StoresResponse)") {

  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  /**
   * Position here fixes the indices 0 to 7 matched in fromJson, so adding or reordering a name
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ttlInMillis", "page", "total", "title", "searchPlaceholder", "next", "widgets", "eventMeta")

  override fun toJson(writer: JsonWriter, value: StoresResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("ttlInMillis")
    writer.value(value.ttlInMillis)
    writer.name("page")
    writer.value(value.page)
    writer.name("total")
    writer.value(value.total)
    writer.name("title")
    writer.value(value.title)
    writer.name("searchPlaceholder")
    writer.value(value.searchPlaceholder)
    writer.name("next")
    writer.value(value.next)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoresResponse? {
    if ( reader.peek() == JsonReader.Token.NULL ) return reader.nextNull()

    // For page and total a JSON null does not set the flag, so null counts as missing; for title,
    // searchPlaceholder and next the flag is set even on null, so an explicit null replaces the
    // default with null.
    var pageSet = false
    var totalSet = false
    var titleSet = false
    var searchPlaceholderSet = false
    var nextSet = false
    var temp_ttlInMillis: Long? = null
    // Zero stands only until pageSet or totalSet confirms a parsed value; an unset count makes
    // fromJson throw rather than return 0.
    var temp_page: Int = 0
    var temp_total: Int = 0
    var temp_title: String? = null
    var temp_searchPlaceholder: String? = null
    var temp_next: Boolean? = null
    var temp_widgets: List<HomeScreenWidget>? = null
    var temp_eventMeta: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null ttlInMillis is consumed and skipped, leaving temp_ttlInMillis null, which the
        // constructor receives as is.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_ttlInMillis = reader.nextLong()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_page = reader.nextInt()
          pageSet = true
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_total = reader.nextInt()
          totalSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_title = reader.nextString()
          }
          titleSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_searchPlaceholder = reader.nextString()
          }
          searchPlaceholderSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_next = reader.nextBoolean()
          }
          nextSet = true
        }
        // widgets has no flag: a missing key and a value the adapter returns as null both leave
        // temp_widgets null and trigger the widgets error below.
        6 -> temp_widgets = widgetsAdapter.fromJson(reader)
        7 -> temp_eventMeta = eventMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every check runs before anything is thrown, so one exception names all missing fields; for
    // example a body without page and widgets produces a single message listing both, followed by
    // the reader path.
    var message: StringBuilder? = null
    if (!pageSet) message = message.appendNullableError("page")
    if (!totalSet) message = message.appendNullableError("total")
    if (temp_widgets == null) message = message.appendNullableError("widgets")
    message?.let { throw JsonDataException("$it (at path ${reader.path})") }
    // The !! on temp_widgets cannot throw here, because a null value already threw above.
    val result = StoresResponse(
        ttlInMillis = temp_ttlInMillis,
        page = temp_page,
        total = temp_total,
        widgets = temp_widgets!!,
        eventMeta = temp_eventMeta
    )
    return result.copy(
        title = if (titleSet) temp_title else result.title,
        searchPlaceholder = if (searchPlaceholderSet) temp_searchPlaceholder else result.searchPlaceholder,
        next = if (nextSet) temp_next else result.next
    )
  }
}
