/*
 * Converts SavingsBanner objects to and from JSON using keys that match the property names
 * exactly. fromJson reads title, subTitle and image as strings, skips unknown keys, and throws if
 * any of the three is missing or null. toJson writes the three keys in the same order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSavingsBannerJsonAdapter : NamedJsonAdapter<SavingsBanner>("KotshiJsonAdapter(SavingsBanner)") {
  /**
   * These names are also the JSON keys, which is why appendNullableError below is called with only
   * the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "image")

  override fun fromJson(reader: JsonReader): SavingsBanner? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SavingsBanner>()
    var __title: String? = null
    var __subTitle: String? = null
    var __image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __subTitle = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __image = reader.nextString()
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
    var result: StringBuilder? = null
    // Every missing field adds to one combined error; for example, an object with only title
    // reports both subTitle and image, followed by the reader's path.
    if (__title == null) {
      result = result.appendNullableError("title")
    }
    if (__subTitle == null) {
      result = result.appendNullableError("subTitle")
    }
    if (__image == null) {
      result = result.appendNullableError("image")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // All three locals were checked above, so the !! conversions cannot throw on this branch.
      return SavingsBanner(
          title = __title!!,
          subTitle = __subTitle!!,
          image = __image!!)
    }
  }

  override fun toJson(writer: JsonWriter, value: SavingsBanner?) {
    val sTransient = value
    if (sTransient == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(sTransient.title)
    writer.name("subTitle")
    writer.value(sTransient.subTitle)
    writer.name("image")
    writer.value(sTransient.image)
    writer.endObject()
  }
}
