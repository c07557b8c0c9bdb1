/*
 * Converts AnalyticsData to and from a JSON object with the keys funnel_id, tag, subTag and
 * globalTag. Reading fills local variables, skips unknown keys and treats JSON null the same as a
 * missing key. After the object closes, funnel_id and globalTag are checked as required, while tag
 * and subTag may stay null. Writing always emits all four names in the same order.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAnalyticsDataJsonAdapter : NamedJsonAdapter<AnalyticsData>("KotshiJsonAdapter(AnalyticsData)") {
  /**
   * The order here fixes the indices 0 to 3 that the when branches below match.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("funnel_id", "tag", "subTag", "globalTag")

  override fun fromJson(reader: JsonReader): AnalyticsData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AnalyticsData>()
    var errorBuilder: StringBuilder? = null
    reader.beginObject()

    var funnelId: String? = null
    var tag: String? = null
    var subTag: String? = null
    var globalTag: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            funnelId = reader.nextString()
          }
        }
        // tag and subTag are optional, so a null or absent value just leaves them null.
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          tag = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subTag = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            globalTag = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required fields are checked before anything is thrown. For example, {"tag":"x"} names
    // funnelId and globalTag in one exception rather than failing on the first.
    errorBuilder = if (funnelId == null)
      errorBuilder.appendNullableError("funnelId", "funnel_id") else errorBuilder
    // A single argument is passed because the JSON key and the property name are the same.
    errorBuilder = if (globalTag == null)
      errorBuilder.appendNullableError("globalTag") else errorBuilder

    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(
      reader.path).append(')').toString())
    return AnalyticsData(funnelId = funnelId!!, tag = tag,
        subTag = subTag, globalTag = globalTag!!)
  }

  override fun toJson(writer: JsonWriter, data: AnalyticsData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnel_id")
    writer.value(data.funnelId)
    writer.name("tag")
    // A null tag or subTag goes through nullValue, so it is written as JSON null, or the pair is
    // dropped when the writer does not serialize nulls.
    writer.value(data.tag)
    writer.name("subTag")
    writer.value(data.subTag)
    writer.name("globalTag")
    writer.value(data.globalTag)
    writer.endObject()
  }
}
