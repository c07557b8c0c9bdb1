/*
 * Converts CalteriaMallAction to and from JSON objects with Moshi's streaming reader and writer.
 * toJson writes all seventeen keys in a fixed order and hands the nested context to a separate
 * adapter. fromJson accepts keys in any order and matches each one by its position in options. It
 * builds the object from the required and plain values first, then copies in only those defaulted
 * values that the JSON supplied, and it reports every missing required key in one
 * JsonDataException.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter for CalteriaMallAction. The keys tag, subTag, funnelId and type are required. The
 * other keys are optional.
 */
class KotshiCalteriaMallActionJsonAdapter(moshi: Moshi): NamedJsonAdapter<CalteriaMallAction>("KotshiJsonAdapter(CalteriaMallAction)") {
  /**
   * Resolved once from the Moshi passed in, with no qualifier annotations, and used by both
   * directions for the context value.
   */
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")
  /**
   * selectName returns a key's position in this list, so each branch number in fromJson depends on
   * this order; for example "query" is 11 and "type" is 16, and inserting or moving a key means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId",
      "dzid", "name", "address", "displayTitle", "offerText", "skuMetaString", "category", "queryType",
      "query", "context", "hasListing", "searchIndex", "fromAddMore", "type")

  override fun toJson(writer: JsonWriter, value: CalteriaMallAction?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every key is written, even for null properties; a null goes through Moshi's null handling,
    // so whether that key appears follows the writer's serializeNulls setting.
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("name")
    writer.value(value.name)
    writer.name("address")
    writer.value(value.address)
    writer.name("displayTitle")
    writer.value(value.displayTitle)
    writer.name("offerText")
    writer.value(value.offerText)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("category")
    writer.value(value.category)
    writer.name("queryType")
    writer.value(value.queryType)
    writer.name("query")
    writer.value(value.query)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("hasListing")
    writer.value(value.hasListing)
    writer.name("searchIndex")
    writer.value(value.searchIndex)
    writer.name("fromAddMore")
    writer.value(value.fromAddMore)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaMallAction? {
    // A JSON null gives a null action instead of an error.
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaMallAction>()
    }
    reader.beginObject()
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var dzid: String? = null
    var name: String? = null
    var address: String? = null
    var displayTitle: String? = null
    var offerText: String? = null
    var skuMetaString: String? = null
    var category: String? = null
    // The _isSet flags cover the properties that have constructor defaults, so an absent key keeps
    // the default rather than the local's initial value.
    var category_isSet: Int = 0
    var queryType: String? = null
    var queryType_isSet: Int = 0
    var query: String? = null
    var query_isSet: Int = 0
    var context: StoreScreenContext? = null
    // hasListing is a non-null Boolean, so false here is only a placeholder and the flag decides
    // whether it reaches the result.
    var hasListing: Boolean = false
    var hasListing_isSet: Int = 0
    var searchIndex: Int? = null
    var searchIndex_isSet: Int = 0
    var fromAddMore: Boolean? = null
    var fromAddMore_isSet: Int = 0
    var type: String? = null
    var series: StringBuilder? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is consumed and leaves the local null, so for tag, subTag, funnelId and
        // type it counts as missing.
        0  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { tag = reader.nextString() }
        1  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { subTag = reader.nextString() }
        2  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { funnelId = reader.nextString() }
        3  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { dzid = reader.nextString() }
        4  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { name = reader.nextString() }
        5  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { address = reader.nextString() }
        6  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { displayTitle = reader.nextString() }
        7  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { offerText = reader.nextString() }
        8  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { skuMetaString = reader.nextString() }
        // The flag is set even when the value was null, so "category": null replaces the default
        // with null while an absent key keeps it; queryType, query, searchIndex and fromAddMore
        // work the same way.
        9  -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { category = reader.nextString() }
          category_isSet = 1
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { queryType = reader.nextString() }
          queryType_isSet = 1
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { query = reader.nextString() }
          query_isSet = 1
        }
        // The value, null token included, goes straight to the context adapter.
        12 -> context = contextAdapter.fromJson(reader)
        // Here the flag is set only for a non-null value, so "hasListing": null keeps the default.
        13 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          hasListing = reader.nextBoolean()
          hasListing_isSet = 1
        }
        14 -> {
          // nextInt throws if the number is not a whole value that fits an Int, which ends the
          // parse.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { searchIndex = reader.nextInt() }
          searchIndex_isSet = 1
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { fromAddMore = reader.nextBoolean() }
          fromAddMore_isSet = 1
        }
        16 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { type = reader.nextString() }
      }
    }
    reader.endObject()
    // Each missing required key is passed to appendNullableError with the running series. All missing keys are
    // collected before a single failure is raised.
    if (tag == null) {
      series = series.appendNullableError("tag")
    }
    if (subTag == null) {
      series = series.appendNullableError("subTag")
    }
    if (funnelId == null) {
      series = series.appendNullableError("funnelId")
    }
    if (type == null) {
      series = series.appendNullableError("type")
    }
    if (series != null) throw JsonDataException(
        "${series} (at path ${reader.getPath()})")
    // The !! assertions hold because each required local was checked above; optional strings go in
    // as read, null when absent or null.
    var sample = CalteriaMallAction(tag = tag!!, subTag = subTag!!, funnelId = funnelId!!, dzid = dzid,
        name = name, address = address, displayTitle = displayTitle, offerText = offerText,
        skuMetaString = skuMetaString, context = context, type = type!!)
    // Properties with defaults are only overridden when their key was present in the JSON
    return sample.copy(category = if (category_isSet == 0) sample.category else category,
        queryType = if (queryType_isSet == 0) sample.queryType else queryType,
        query = if (query_isSet == 0) sample.query else query,
        hasListing = if (hasListing_isSet == 0) sample.hasListing else hasListing,
        searchIndex = if (searchIndex_isSet == 0) sample.searchIndex else searchIndex,
        fromAddMore = if (fromAddMore_isSet == 0) sample.fromAddMore else fromAddMore)
  }
}
