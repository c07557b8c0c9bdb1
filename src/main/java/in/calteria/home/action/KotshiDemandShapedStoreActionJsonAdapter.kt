/*
 * Converts DemandShapedStoreAction to and from JSON, using a Moshi-provided adapter for the nested
 * StoreScreenContext. fromJson gathers eight string fields and the context into locals. It
 * requires tag, subTag, funnelId, query, queryType and type, and treats displayTitle,
 * skuMetaString and context as optional. The object is built from the strings first; context is
 * applied afterwards through copy, and only when its key appeared. toJson writes all nine keys in
 * option order, with type last.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.StoreScreenContext
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDemandShapedStoreActionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DemandShapedStoreAction>("KotshiJsonAdapter(DemandShapedStoreAction)") {
  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")

  /**
   * Index 7 is "context" and index 8 is "type"; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId",
      "query", "queryType", "displayTitle", "skuMetaString", "context", "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DemandShapedStoreAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var query: String? = null
    var queryType: String? = null
    var displayTitle: String? = null
    var skuMetaString: String? = null
    var context: StoreScreenContext? = null
    // context_set separates an absent key, which keeps the constructor's default, from a present
    // one, which overwrites the default even with null.
    var context_set: Boolean = false
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  tag = reader.nextString()
              } else {
                  reader.skipValue()
              }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
                  subTag = reader.nextString()
              } else {
                  reader.skipValue()
              }
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
                  funnelId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
                  query = reader.nextString()
              } else {
                  reader.skipValue()
              }
        4 -> if (reader.peek() != JsonReader.Token.NULL) {
                  queryType = reader.nextString()
              } else {
                  reader.skipValue()
              }
        5 -> if (reader.peek() != JsonReader.Token.NULL) {
                  displayTitle = reader.nextString()
              } else {
                  reader.skipValue()
              }
        6 -> if (reader.peek() != JsonReader.Token.NULL) {
                  skuMetaString = reader.nextString()
              } else {
                  reader.skipValue()
              }
        7 -> {
          // Unlike the string fields, this has no null-token check; the nested adapter reads the
          // value, JSON null included.
          context = contextAdapter.fromJson(reader)
          context_set = true
        }
        8 -> if (reader.peek() != JsonReader.Token.NULL) {
                  type = reader.nextString()
              } else {
                  reader.skipValue()
              }
        -1 -> {
          reader.skipName()
          // Keys outside the option table are dropped, name and value together.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _exception: StringBuilder? = null
    // These checks run in order and append to one builder, so {"tag":"t","type":"x"} fails once,
    // naming subTag, funnelId, query and queryType.
    if (tag == null) _exception = _exception.appendNullableError("tag")
    if (subTag == null) _exception = _exception.appendNullableError("subTag")
    if (funnelId == null) _exception = _exception.appendNullableError("funnelId")
    if (query == null) _exception = _exception.appendNullableError("query")
    if (queryType == null) _exception = _exception.appendNullableError("queryType")
    if (type == null) _exception = _exception.appendNullableError("type")
    // The message ends with the reader path, which points at where the closing brace was consumed.
    if (_exception != null) throw JsonDataException("$_exception (at path ${reader.path})")
    // context is omitted from the constructor, so the class's default applies unless the copy
    // below replaces it.
    var _result: DemandShapedStoreAction = DemandShapedStoreAction(
        tag = tag!!,
        subTag = subTag!!,
        funnelId = funnelId!!,
        query = query!!,
        queryType = queryType!!,
        displayTitle = displayTitle,
        skuMetaString = skuMetaString,
        type = type!!
    )
    // copy makes a second instance with only context changed. A payload with "context":{...}
    // returns that copy, and one without the key returns the value built above.
    if (context_set) _result = _result.copy(context = context)
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DemandShapedStoreAction?) {
    val _value = value
    if (_value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tag")
    writer.value(_value.tag)
    writer.name("subTag")
    writer.value(_value.subTag)
    writer.name("funnelId")
    writer.value(_value.funnelId)
    writer.name("query")
    writer.value(_value.query)
    writer.name("queryType")
    writer.value(_value.queryType)
    writer.name("displayTitle")
    writer.value(_value.displayTitle)
    writer.name("skuMetaString")
    writer.value(_value.skuMetaString)
    writer.name("context")
    // context is handed to its adapter even when it is null, so how a missing context is written
    // is up to that adapter.
    contextAdapter.toJson(writer, _value.context)
    writer.name("type")
    writer.value(_value.type)
    writer.endObject()
  }
}
