/*
 * Converts DeepLinkAction to and from a flat JSON object of four string keys. fromJson reads
 * whichever keys appear, in any order, and then requires funnelId, url and type, which leaves only
 * displayTitle optional. toJson writes the four keys back in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeepLinkActionJsonAdapter() :
    NamedJsonAdapter<DeepLinkAction>("KotshiJsonAdapter(DeepLinkAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "url",
      "displayTitle", "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DeepLinkAction? {
    // A top-level JSON null is consumed and yields a null action rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var funnelId: String? = null
    var url: String? = null
    var displayTitle: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped, so {"url":null} counts as a missing url in the checks below.
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  funnelId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
                  url = reader.nextString()
              } else {
                  reader.skipValue()
              }
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
                  displayTitle = reader.nextString()
              } else {
                  reader.skipValue()
              }
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
                  type = reader.nextString()
              } else {
                  reader.skipValue()
              }
        -1 -> {
          // An unrecognised key is consumed together with its value, so parsing continues with the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _exception: StringBuilder? = null
    // All three checks run before throwing, so {"type":"x"} reports both funnelId and url in one
    // exception.
    if (funnelId == null) _exception = _exception.appendNullableError("funnelId")
    if (url == null) _exception = _exception.appendNullableError("url")
    if (type == null) _exception = _exception.appendNullableError("type")
    if (_exception != null) throw JsonDataException("$_exception (at path ${reader.path})")
    // The !! assertions cannot fail here, because any null required field has already caused a
    // throw above.
    return DeepLinkAction(
        funnelId = funnelId!!,
        url = url!!,
        displayTitle = displayTitle,
        type = type!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DeepLinkAction?) {
    val _value = value
    if (_value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnelId")
    writer.value(_value.funnelId)
    writer.name("url")
    writer.value(_value.url)
    writer.name("displayTitle")
    // A null displayTitle is passed as a null string; Moshi's JsonWriter omits the key for a null
    // value unless serializeNulls is enabled.
    writer.value(_value.displayTitle)
    writer.name("type")
    writer.value(_value.type)
    writer.endObject()
  }
}
