/*
 * Converts SearchBubbleAction to and from a JSON object with Moshi. fromJson matches keys in any
 * order through a fixed options table, passes queryContext and tab to adapters fetched from Moshi
 * when the adapter is built, and skips unknown keys. After the object closes, it collects every
 * missing required field into a single JsonDataException. toJson writes all four keys in a fixed
 * order.
 */
package app.feedback.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.core.SearchBubbleAction
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchTabs

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class SearchBubbleActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchBubbleAction>("KotshiJsonAdapter(SearchBubbleAction)") {
  /**
   * Fetched once at construction, so every parse reuses the same delegate adapters.
   */
  private val queryContextAdapter: JsonAdapter<QueryContext> = moshi.adapter(QueryContext::class.java, setOf(), "queryContext")
  private val tabAdapter: JsonAdapter<SearchTabs> = moshi.adapter(SearchTabs::class.java, setOf(), "tab")

  /**
   * The order here fixes what selectName returns: 0 is type, 1 is queryContext, 2 is query and 3
   * is tab.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "queryContext", "query", "tab")

  override fun fromJson(reader: JsonReader): SearchBubbleAction? {
    // A top-level JSON null gives a null action instead of parsing an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var typeValue: String? = null
    var queryContextValue: QueryContext? = null
    var tabValue: SearchTabs? = null
    var queryValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for type is skipped, so typeValue stays null and the required check
          // below reports it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          val newValue = reader.nextString()
          // If a key appears twice, the later value overwrites the earlier one.
          typeValue = newValue
        }
        1 -> {
          // The value goes to the delegate with no null check here; if the delegate returns null,
          // the field counts as missing below.
          val newValue = queryContextAdapter.fromJson(reader)
          queryContextValue = newValue
        }
        2 -> {
          // query is optional, so a null or absent value stays null and raises no error.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          val newValue = reader.nextString()
          queryValue = newValue
        }
        3 -> {
          val newValue = tabAdapter.fromJson(reader)
          tabValue = newValue
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed so the reader stays aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder stays null unless a field is missing, and errors accumulate in it, so input
    // lacking both type and tab reports both in one exception.
    var builder: StringBuilder? = null
    if (typeValue == null) {
      builder = builder.appendNullableError("type")
    }
    if (queryContextValue == null) {
      builder = builder.appendNullableError("queryContext")
    }
    if (tabValue == null) {
      builder = builder.appendNullableError("tab")
    }
    if (builder != null) {
      // reader.path is read after endObject, so the message points at the position of the object
      // just closed.
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // These assertions cannot fail, because every missing required field has already thrown above.
    return SearchBubbleAction (
      type = typeValue!!,
      queryContext = queryContextValue!!,
      query = queryValue,
      tab = tabValue!!
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchBubbleAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("queryContext")
    queryContextAdapter.toJson(writer, value.queryContext)
    writer.name("query")
    // A null query goes to writer.value, which writes a null that a writer without serializeNulls
    // omits along with its name.
    writer.value(value.query)
    writer.name("tab")
    tabAdapter.toJson(writer, value.tab)
    writer.endObject()
  }
}
