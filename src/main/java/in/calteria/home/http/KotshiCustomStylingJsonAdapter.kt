/*
 * Converts CustomStyling to and from a JSON object of padding, margin, rounded_corner_radius,
 * background and border. Padding and margin share the SpacingStruct type, but each has its own
 * adapter, and all nested values go through adapters from the Moshi instance. No key is required,
 * so fromJson never throws for a missing field. It skips unknown keys and keeps the constructor's
 * default corner radius unless that key is present.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiCustomStylingJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CustomStyling>("KotshiJsonAdapter(CustomStyling)") {
  private val paddingAdapter: JsonAdapter<SpacingStruct> = moshi.adapter(SpacingStruct::class.java, emptySet(),
      "padding")

  private val marginAdapter: JsonAdapter<SpacingStruct> = moshi.adapter(SpacingStruct::class.java, emptySet(), "margin")

  private val backgroundAdapter: JsonAdapter<BackgroundStruct> = moshi.adapter(BackgroundStruct::class.java,
      emptySet(), "background")

  private val borderAdapter: JsonAdapter<BorderStruct> = moshi.adapter(BorderStruct::class.java, emptySet(), "border")

  private val options: JsonReader.Options = JsonReader.Options.of("padding", "margin", "rounded_corner_radius",
      "background", "border")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CustomStyling? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var padding: SpacingStruct? = null
    var margin: SpacingStruct? = null
    var roundedCornersIsSet: Boolean = false
    // Read as a number through nextFloat; an explicit null is stored as null and marked as set, so
    // it overrides the default.
    var roundedCorners: Float? = null
    var background: BackgroundStruct? = null
    var border: BorderStruct? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> padding = paddingAdapter.fromJson(reader)
        1 -> margin = marginAdapter.fromJson(reader)
        2 -> {
          roundedCorners = if (reader.peek() != JsonReader.Token.NULL) reader.nextFloat() else {
            reader.skipValue()
            null
          }
          roundedCornersIsSet = true
        }
        3 -> background = backgroundAdapter.fromJson(reader)
        4 -> border = borderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // roundedCorners is left out here so the result carries the default, which is reused below
    // when the key was absent.
    var result = CustomStyling(padding, margin, background = background, border = border)
    if (!roundedCornersIsSet) {
      roundedCorners = result.roundedCorners
    }
    // For input {"rounded_corner_radius":8} the copy gets 8.0f; for {} it keeps the default
    // unchanged.
    return result.copy(roundedCorners = roundedCorners)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CustomStyling?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("padding")
    paddingAdapter.toJson(writer, value.padding)
    writer.name("margin")
    marginAdapter.toJson(writer, value.margin)
    writer.name("rounded_corner_radius")
    // The corner radius is written as a number, or as null when the property is null.
    writer.value(value.roundedCorners)
    writer.name("background")
    backgroundAdapter.toJson(writer, value.background)
    writer.name("border")
    borderAdapter.toJson(writer, value.border)
    writer.endObject()
  }
}
