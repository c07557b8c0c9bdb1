/*
 * Converts BorderStruct to and from a JSON object with the keys weight and color. It needs no
 * nested adapters, so it takes no Moshi instance. Reading passes color straight to the constructor
 * and applies weight through copy only when its key appeared.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat
import java.io.IOException

class KotshiBorderStructJsonAdapter : NamedJsonAdapter<BorderStruct> {
  private val OPTIONS: JsonReader.Options =
      JsonReader.Options.of(*arrayOf(
          "weight",
          "color"
      ))

  constructor() : super("KotshiJsonAdapter(BorderStruct)")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BorderStruct? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BorderStruct>()
    reader.beginObject()

    // isSet_weight separates an absent key, which keeps the default weight, from an explicit null,
    // which sets weight to null.
    var arg_weight: Float? = null
    var isSet_weight = false
    var arg_color: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
          0 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_weight = reader.nextFloat()
              isSet_weight = true
          }
          1 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_color = reader.nextString()
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
      // color gets no default handling here, so an absent or null color key passes null to the
      // constructor.
      val result = BorderStruct(
        color = arg_color
      )
      // The weight default is only overridden when its key was present in the JSON.
      return result.copy(
        weight = if (isSet_weight) arg_weight else result.weight
      )
  }

  /**
   * For a non-null value, both keys are written, weight first, matching the order of OPTIONS.
   */
  override fun toJson(writer: JsonWriter, value: BorderStruct?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    with(value) {
      writer.beginObject()
      writer.name("weight")
      writer.value(weight)
      writer.name("color")
      writer.value(color)
      writer.endObject()
    }
  }
}
