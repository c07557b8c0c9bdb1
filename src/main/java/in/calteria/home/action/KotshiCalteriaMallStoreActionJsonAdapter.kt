/*
 * Converts CalteriaMallStoreAction to and from JSON objects with Moshi's streaming reader and
 * writer, using the same flow as the CalteriaMallAction adapter. toJson writes all sixteen keys in
 * a fixed order, and the nested context goes through an adapter resolved from the Moshi instance.
 * fromJson gathers values into locals and checks the five required keys after the object closes.
 * It then builds the action and copies in the defaulted values that the JSON supplied.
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
 * Same scheme as the CalteriaMallAction adapter, with two differences: dzid is required here, and
 * there is no fromAddMore key.
 */
class KotshiCalteriaMallStoreActionJsonAdapter(moshi: Moshi):
    NamedJsonAdapter<CalteriaMallStoreAction>("KotshiJsonAdapter(CalteriaMallStoreAction)") {
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")
  /**
   * Branch numbers in fromJson are positions in this list; with fromAddMore absent, "type" sits at
   * 15, so the two adapters' numbering differs from "type" on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId",
      "dzid", "name", "address", "displayTitle", "offerText", "skuMetaString", "category", "queryType",
      "query", "context", "hasListing", "searchIndex", "type")

  override fun toJson(writer: JsonWriter, value: CalteriaMallStoreAction?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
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
    // The nested context is written by its own adapter, which also decides how a null context is
    // written.
    contextAdapter.toJson(writer, value.context)
    writer.name("hasListing")
    writer.value(value.hasListing)
    writer.name("searchIndex")
    writer.value(value.searchIndex)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaMallStoreAction? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaMallStoreAction>()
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
    var category_isSet: Int = 0
    var queryType: String? = null
    var queryType_isSet: Int = 0
    var query: String? = null
    var query_isSet: Int = 0
    var context: StoreScreenContext? = null
    // Placeholder only; the result takes hasListing from here only when hasListing_isSet is 1.
    var hasListing: Boolean = false
    var hasListing_isSet: Int = 0
    var searchIndex: Int? = null
    var searchIndex_isSet: Int = 0
    var type: String? = null
    var series: StringBuilder? = null
    // Known keys may appear in any order, and a repeated key keeps its last value.
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { tag = reader.nextString() }
        1  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { subTag = reader.nextString() }
        2  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { funnelId = reader.nextString() }
        // dzid is required in this type, so an explicit "dzid": null is skipped and later reported
        // as missing, just like an absent key.
        3  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { dzid = reader.nextString() }
        4  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { name = reader.nextString() }
        5  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { address = reader.nextString() }
        6  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { displayTitle = reader.nextString() }
        7  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { offerText = reader.nextString() }
        8  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { skuMetaString = reader.nextString() }
        // The flag is set before checking for null, so a present null overrides the default with
        // null; only an absent key keeps the constructor's value.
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
        12 -> context = contextAdapter.fromJson(reader)
        // Because the flag stays 0 on null, "hasListing": null behaves like an absent key and
        // keeps the default.
        13 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          hasListing = reader.nextBoolean()
          hasListing_isSet = 1
        }
        14 -> {
          // A non-integer or out-of-range number makes nextInt throw and aborts the whole parse.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { searchIndex = reader.nextInt() }
          searchIndex_isSet = 1
        }
        15 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { type = reader.nextString() }
      }
    }
    reader.endObject()
    if (tag == null) {
      series = series.appendNullableError("tag")
    }
    if (subTag == null) {
      series = series.appendNullableError("subTag")
    }
    if (funnelId == null) {
      series = series.appendNullableError("funnelId")
    }
    // dzid is checked here, so for example a payload missing both dzid and type fails with one
    // exception naming both keys.
    if (dzid == null) {
      series = series.appendNullableError("dzid")
    }
    if (type == null) {
      series = series.appendNullableError("type")
    }
    if (series != null) throw JsonDataException(
        "${series} (at path ${reader.getPath()})")
    // Each !! is backed by the null checks above, so a missing required key raises the
    // JsonDataException instead of a null pointer failure.
    var sample = CalteriaMallStoreAction(tag = tag!!, subTag = subTag!!, funnelId = funnelId!!, dzid = dzid!!,
        name = name, address = address, displayTitle = displayTitle, offerText = offerText,
        skuMetaString = skuMetaString, context = context, type = type!!)
    // Properties with defaults are only overridden when their key was present in the JSON
    return sample.copy(category = if (category_isSet == 0) sample.category else category,
        queryType = if (queryType_isSet == 0) sample.queryType else queryType,
        query = if (query_isSet == 0) sample.query else query,
        hasListing = if (hasListing_isSet == 0) sample.hasListing else hasListing,
        searchIndex = if (searchIndex_isSet == 0) sample.searchIndex else searchIndex)
  }
}
