/*
 * Converts GlobalSearchRequest to and from JSON with Moshi. Nested objects and the widget-type
 * list go through adapters fetched from the Moshi instance once at construction, and primitives
 * are read straight from the reader. fromJson matches each key against a fixed name table and
 * collects values into local variables. It then checks seven required properties and throws one
 * JsonDataException naming every absent one. Three properties with constructor defaults are
 * applied afterwards through copy, but only when their keys appeared. toJson writes all twelve
 * keys under the names the reader accepts, so a written request can be read back.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGlobalSearchRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GlobalSearchRequest>("KotshiJsonAdapter(GlobalSearchRequest)") {
  private val queryContextAdapter: JsonAdapter<QueryContext> =
      moshi.adapter<QueryContext>(QueryContext::class.java, emptySet(), "queryContext")
  private val searchContextAdapter: JsonAdapter<SearchContext> =
      moshi.adapter<SearchContext>(SearchContext::class.java, emptySet(), "searchContext")
  private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "supportedWidgetTypes")
  private val locationAdapter: JsonAdapter<Location> =
      moshi.adapter<Location>(Location::class.java, emptySet(), "location")
  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, emptySet(), "context")
  /**
   * Each name's position in this table is the index selectName returns, so the when branches below
   * depend on this order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("queryContext", "userId",
      "searchContext", "query", "subTag", "event", "supportedWidgetTypes", "location", "page",
      "size", "filterVeg", "context")

  /**
   * Returns null for a JSON null instead of an object; otherwise reads exactly one object and
   * throws JsonDataException when required keys are missing or null.
   */
  override fun fromJson(reader: JsonReader): GlobalSearchRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // All locals start null so absence can be detected after the loop; the three isSet flags tell
    // an absent key from one present with null, which matters only for the properties that have
    // defaults.
    var queryContext: QueryContext? = null
    var userId: String? = null
    var searchContext: SearchContext? = null
    var query: String? = null
    var subTag: String? = null
    var event: String? = null
    var supportedWidgetTypes: List<String>? = null
    var location: Location? = null
    var page: Int? = null
    var size: Int? = null
    var filterVeg: Boolean? = null
    var context: StoreScreenContext? = null
    var isSetSearchContext = false
    var isSetFilterVeg = false
    var isSetContext = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> queryContext = queryContextAdapter.fromJson(reader)
        1 -> {
          // An explicit null string is skipped rather than read, leaving the local null; for
          // userId, query and event that then counts as missing and triggers the exception below.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userId = reader.nextString()
          }
        }
        2 -> {
          searchContext = searchContextAdapter.fromJson(reader)
          // Set even when the nested adapter returns null, so a JSON null here replaces the
          // default with null.
          isSetSearchContext = true
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            query = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTag = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            event = reader.nextString()
          }
        }
        6 -> supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
        7 -> location = locationAdapter.fromJson(reader)
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on a number that is not a whole value within Int range, such as 2.5,
            // rather than rounding it.
            page = reader.nextInt()
          }
        }
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            size = reader.nextInt()
          }
        }
        10 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            filterVeg = reader.nextBoolean()
          }
          // The flag is set outside the null check, so "filterVeg": null overrides the default
          // with null while an absent key keeps the default.
          isSetFilterVeg = true
        }
        11 -> {
          context = contextAdapter.fromJson(reader)
          isSetContext = true
        }
      }
    }
    reader.endObject()
    // One builder gathers the name of every required property still null, so input lacking both
    // userId and page reports both in a single message instead of stopping at the first.
    var missing: StringBuilder? = null
    if (null == queryContext) {
      missing = missing.appendNullableError("queryContext")
    }
    if (null == userId) {
      missing = missing.appendNullableError("userId")
    }
    if (null == query) {
      missing = missing.appendNullableError("query")
    }
    if (null == event) {
      missing = missing.appendNullableError("event")
    }
    if (null == location) {
      missing = missing.appendNullableError("location")
    }
    if (null == page) {
      missing = missing.appendNullableError("page")
    }
    if (null == size) {
      missing = missing.appendNullableError("size")
    }
    if (null != missing) {
      // The reader path is appended after endObject, so the message points at where this object
      // sat in the document.
      throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail because each value was checked above; subTag and
    // supportedWidgetTypes are optional and passed as read, null if absent, while the three
    // defaulted properties are left to the constructor first.
    return GlobalSearchRequest(
        queryContext = queryContext!!,
        userId = userId!!,
        query = query!!,
        subTag = subTag,
        event = event!!,
        supportedWidgetTypes = supportedWidgetTypes,
        location = location!!,
        page = page!!,
        size = size!!
    ).let {
      // Properties with default values are only overridden when present in the JSON
      it.copy(
          searchContext = if (isSetSearchContext) {
            searchContext
          } else {
            it.searchContext
          },
          filterVeg = if (isSetFilterVeg) {
            filterVeg
          } else {
            it.filterVeg
          },
          context = if (isSetContext) {
            context
          } else {
            it.context
          }
      )
    }
  }

  /**
   * Writes null for a null request; otherwise emits every property, optional ones included, under
   * the same key names fromJson reads, in a fixed order.
   */
  override fun toJson(writer: JsonWriter, request: GlobalSearchRequest?) {
    if (null == request) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("queryContext")
    queryContextAdapter.toJson(writer, request.queryContext)
    writer.name("userId")
    writer.value(request.userId)
    writer.name("searchContext")
    searchContextAdapter.toJson(writer, request.searchContext)
    writer.name("query")
    writer.value(request.query)
    writer.name("subTag")
    writer.value(request.subTag)
    writer.name("event")
    writer.value(request.event)
    writer.name("supportedWidgetTypes")
    supportedWidgetTypesAdapter.toJson(writer, request.supportedWidgetTypes)
    writer.name("location")
    locationAdapter.toJson(writer, request.location)
    writer.name("page")
    writer.value(request.page)
    writer.name("size")
    writer.value(request.size)
    writer.name("filterVeg")
    writer.value(request.filterVeg)
    writer.name("context")
    contextAdapter.toJson(writer, request.context)
    writer.endObject()
  }
}
