/*
 * Converts HeaderConfig to and from a JSON object with four required string fields. fromJson
 * matches keys through a prebuilt Options table, treats an explicit null like an absent key, and
 * skips unknown keys. After the object closes, it gathers every missing field into one
 * JsonDataException that ends with the reader path. toJson writes all four fields in a fixed
 * order, or a JSON null for a null config.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
          "RedundantVisibilityModifier", "unused", "UnnecessaryOptInAnnotation")
class KotshiHeaderConfigJsonAdapter constructor(
) : NamedJsonAdapter<HeaderConfig>("KotshiJsonAdapter(HeaderConfig)") {

  /**
   * selectName returns the position in this list, so the order here must match the 0 to 3 branches
   * in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("arrowColor",
      "bgColor",
      "textColor",
      "title")

  override fun fromJson(reader: JsonReader): HeaderConfig? {
    // A top-level JSON null yields a null HeaderConfig and is not treated as a missing-field
    // error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HeaderConfig>()
    }

    var arrowColor: String? = null
    var bgColor: String? = null
    var textColor: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping an explicit null keeps the field null, so it is reported below as missing and
          // nextString is never called on a null token.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arrowColor = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            textColor = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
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

    // Collect every missing required property into a single error message.
    var errorBuilder: StringBuilder? = null
    // For example, {"title":"x"} leaves three fields null, and a single exception names
    // arrowColor, bgColor and textColor rather than failing on the first one.
    if (arrowColor == null) {
      errorBuilder = errorBuilder.appendNullableError("arrowColor")
    }
    if (bgColor == null) {
      errorBuilder = errorBuilder.appendNullableError("bgColor")
    }
    if (textColor == null) {
      errorBuilder = errorBuilder.appendNullableError("textColor")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // This line is reached only when all four locals are non-null, so the !! operators cannot
    // throw.
    return HeaderConfig(
        arrowColor = arrowColor!!,
        bgColor = bgColor!!,
        textColor = textColor!!,
        title = title!!)
  }

  override fun toJson(writer: JsonWriter, config: HeaderConfig?) {
    if (config == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("arrowColor")
    writer.value(config.arrowColor)
    writer.name("bgColor")
    writer.value(config.bgColor)
    writer.name("textColor")
    writer.value(config.textColor)
    writer.name("title")
    writer.value(config.title)
    writer.endObject()
  }
}
