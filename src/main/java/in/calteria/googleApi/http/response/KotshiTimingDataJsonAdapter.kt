/*
 * Converts a timing-data JSON object with title, subtitle, image_url and bg_color to and from
 * TimingData. Every field is an optional string. fromJson leaves absent or null keys as null and
 * skips keys outside the list, and toJson writes all four keys back in the same order.
 */
package `in`.calteria.googleApi.http.response

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTimingDataJsonAdapter : NamedJsonAdapter<TimingData>("KotshiJsonAdapter(TimingData)") {
  /**
   * The when branches 0 to 3 depend on this order; adding a key means appending it here and adding
   * a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "image_url",
      "bg_color")

  public override fun fromJson(reader: JsonReader): TimingData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<TimingData>()
    var title: String? = null
    var subtitle: String? = null
    var image_url: String? = null
    var bg_color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            // nextString also turns a numeric token into its text, so a title of 5 becomes "5",
            // while an object or boolean throws.
            reader.nextString()
          }
        }
        1 -> {
          subtitle = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        2 -> {
          image_url = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        3 -> {
          bg_color = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No validation happens after the loop, so an empty object {} produces a TimingData with all
    // four fields null.
    return TimingData(
        title = title,
        subtitle = subtitle,
        image_url = image_url,
        bg_color = bg_color
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimingData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // A null receiver was written as JSON null above; null fields inside a present object go
    // through the writer's null handling key by key.
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("image_url")
    writer.value(value_.image_url)
    writer.name("bg_color")
    writer.value(value_.bg_color)
    writer.endObject()
  }
}
