/*
 * Converts HomeBannerLoginAction to and from a JSON object with two required string keys, "type"
 * and "funnelId". fromJson walks the object once, matching each key against options. It then
 * checks both values together, so one JsonDataException names every missing key. toJson writes
 * both keys back in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeBannerLoginActionJsonAdapter : NamedJsonAdapter<HomeBannerLoginAction>("KotshiJsonAdapter(HomeBannerLoginAction)") {
  /**
   * Indices follow this order: selectName returns 0 for "type", 1 for "funnelId" and -1 for any
   * other key, and the when below relies on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "funnelId")

  override fun fromJson(reader: JsonReader): HomeBannerLoginAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HomeBannerLoginAction>()
    }
    var type: String? = null
    var funnelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and leaves the variable as it was, so {"type": null} fails the
        // required check just as a missing key would.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          funnelId = reader.nextString()
        }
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
    if (funnelId == null) {
      result = result.appendNullableError("funnelId")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    return HomeBannerLoginAction(
        type = type!!,
        funnelId = funnelId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeBannerLoginAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.endObject()
  }
}
