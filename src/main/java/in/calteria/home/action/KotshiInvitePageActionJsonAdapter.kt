/*
 * Maps InvitePageAction to and from JSON, with "type", "code" and "landingPage" required and
 * "funnelId" and "autoApply" optional. The nested landingPage object is handed to a
 * LandingPageData adapter obtained from Moshi once, at construction. After reading, the required
 * values build the object through its constructor. Then copy overrides the two optional
 * properties, but only for keys that appeared in the input.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInvitePageActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InvitePageAction>("KotshiJsonAdapter(InvitePageAction)") {
  private val landingPageAdapter: JsonAdapter<LandingPageData> = moshi.adapter(LandingPageData::class.java, emptySet(), "landingPage")

  private val options: JsonReader.Options = JsonReader.Options.of("type", "funnelId", "code",
      "autoApply", "landingPage")

  override fun fromJson(reader: JsonReader): InvitePageAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<InvitePageAction>()
    }
    var type: String? = null
    var funnelId: String? = null
    var code: String? = null
    var autoApply: Boolean? = null
    var landingPage: LandingPageData? = null
    // These flags separate a key sent as null from a key not sent at all. The flag is set either
    // way, so {"funnelId": null} replaces the constructor's default with null, while omitting the
    // key keeps the default.
    var funnelId_set = false
    var autoApply_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            funnelId = reader.nextString()
          }
          funnelId_set = true
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          code = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoApply = reader.nextBoolean()
          }
          autoApply_set = true
        }
        // The nested adapter reads the value itself with no null pre-check here, and a null result
        // fails the landingPage check below.
        4 -> landingPage = landingPageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (code == null) {
      result = result.appendNullableError("code")
    }
    if (landingPage == null) {
      result = result.appendNullableError("landingPage")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    // The constructor gets only the required values, so funnelId and autoApply start at its
    // defaults. For example, input without "autoApply" keeps the default, while {"autoApply":
    // true} yields true through copy.
    val _result = InvitePageAction(type = type!!, code = code!!, landingPage = landingPage!!)
    return _result.copy(
        funnelId = if (funnelId_set) funnelId else _result.funnelId,
        autoApply = if (autoApply_set) autoApply else _result.autoApply
    )
  }

  override fun toJson(writer: JsonWriter, value: InvitePageAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("code")
    writer.value(value.code)
    writer.name("autoApply")
    writer.value(value.autoApply)
    writer.name("landingPage")
    landingPageAdapter.toJson(writer, value.landingPage)
    writer.endObject()
  }
}
