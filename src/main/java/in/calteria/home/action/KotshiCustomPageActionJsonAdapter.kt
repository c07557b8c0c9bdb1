/*
 * Converts CustomPageAction to and from JSON. The Moshi instance passed in supplies nested
 * adapters for the StoreScreenContext object and the string-to-string analytics map. fromJson
 * collects six string fields plus the two nested values into locals. It checks that type, dzid,
 * funnelId, referenceId and context are present, builds the action, and only then applies
 * analyticsEventMeta through copy. toJson writes all eight keys in option order and hands the two
 * nested values to their adapters.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCustomPageActionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CustomPageAction>("KotshiJsonAdapter(CustomPageAction)") {
  /**
   * The nested adapters are looked up once when this adapter is constructed and reused on every
   * call.
   */
  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")

  /**
   * Types.newParameterizedType builds the runtime type Map<String, String>, so Moshi can pick an
   * adapter for a generic map whose type arguments erasure would otherwise hide.
   */
  private val analyticsEventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analyticsEventMeta")

  private val options: JsonReader.Options = JsonReader.Options.of("type", "dzid", "funnelId",
      "subTag", "tag", "referenceId", "context", "analyticsEventMeta")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CustomPageAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var type: String? = null
    var dzid: String? = null
    var funnelId: String? = null
    var subTag: String? = null
    var tag: String? = null
    var referenceId: String? = null
    var context: StoreScreenContext? = null
    var analyticsEventMeta: Map<String, String>? = null
    var analyticsEventMeta_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  type = reader.nextString()
              } else {
                  reader.skipValue()
              }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
                  dzid = reader.nextString()
              } else {
                  reader.skipValue()
              }
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
                  funnelId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
                  subTag = reader.nextString()
              } else {
                  reader.skipValue()
              }
        4 -> if (reader.peek() != JsonReader.Token.NULL) {
                  tag = reader.nextString()
              } else {
                  reader.skipValue()
              }
        5 -> if (reader.peek() != JsonReader.Token.NULL) {
                  referenceId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        // There is no null-token check here; the nested adapter decides what a JSON null becomes,
        // and a null result is rejected by the required-context check below.
        6 -> context = contextAdapter.fromJson(reader)
        7 -> {
          // The flag records that the key appeared at all, even with a null value, so the copy
          // below can tell an explicit null from an absent key.
          analyticsEventMeta = analyticsEventMetaAdapter.fromJson(reader)
          analyticsEventMeta_set = true
          continue
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // subTag and tag may be absent or null; the five fields checked here are required, and each
    // missing one is appended to a single error message.
    var _exception: StringBuilder? = null
    if (type == null) _exception = _exception.appendNullableError("type")
    if (dzid == null) _exception = _exception.appendNullableError("dzid")
    if (funnelId == null) _exception = _exception.appendNullableError("funnelId")
    if (referenceId == null) _exception = _exception.appendNullableError("referenceId")
    if (context == null) _exception = _exception.appendNullableError("context")
    if (_exception != null) throw JsonDataException("$_exception (at path ${reader.path})")
    // analyticsEventMeta is left out of the constructor so the class's own default applies when
    // the key was absent.
    var _result: CustomPageAction = CustomPageAction(
        type = type!!,
        dzid = dzid!!,
        funnelId = funnelId!!,
        subTag = subTag,
        tag = tag,
        referenceId = referenceId!!,
        context = context!!
    )
    // Example: a payload containing "analyticsEventMeta":null sets the flag and copies in null,
    // replacing the default; without the key, the constructed value is returned untouched.
    if (analyticsEventMeta_set) _result = _result.copy(
        analyticsEventMeta = analyticsEventMeta)
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CustomPageAction?) {
    val _value = value
    if (_value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(_value.type)
    writer.name("dzid")
    writer.value(_value.dzid)
    writer.name("funnelId")
    writer.value(_value.funnelId)
    writer.name("subTag")
    writer.value(_value.subTag)
    writer.name("tag")
    writer.value(_value.tag)
    writer.name("referenceId")
    writer.value(_value.referenceId)
    writer.name("context")
    // Nested values are written through their adapters, so their own field layout appears inside
    // this object.
    contextAdapter.toJson(writer, _value.context)
    writer.name("analyticsEventMeta")
    analyticsEventMetaAdapter.toJson(writer, _value.analyticsEventMeta)
    writer.endObject()
  }
}
