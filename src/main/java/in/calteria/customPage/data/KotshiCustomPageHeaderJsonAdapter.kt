/*
 * Converts CustomPageHeader to and from a JSON object with six keys. Media and theme are read and
 * written by nested adapters that are taken from Moshi, and the four scalar fields are read
 * directly. Each of the six fields is required: a key that is absent or null is collected into one
 * JsonDataException before the header is built. toJson writes all six keys in a fixed order.
 */
package `in`.calteria.customPage.data

import com.calteria.pojo.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCustomPageHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CustomPageHeader>("KotshiJsonAdapter(CustomPageHeader)") {
  /**
   * The nested adapters are looked up once, when this adapter is built, and reused on every call.
   */
  private val mediaAdapter: JsonAdapter<Media> = moshi.adapter(Media::class.java, setOf(),
      "media")

  private val themeAdapter: JsonAdapter<Theme> = moshi.adapter(Theme::class.java, setOf(),
      "theme")

  /**
   * Branch numbers in fromJson are the indexes of these names, so the list order and the when
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("media",
      "scrollStateCollapsedColor", "scrollStateExpandedColor", "theme", "title",
      "viewPortHeightPercentage")

  override fun fromJson(reader: JsonReader): CustomPageHeader? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var media: Media? = null
    var scrollStateCollapsedColor: String? = null
    var scrollStateExpandedColor: String? = null
    var theme: Theme? = null
    var title: String? = null
    // The percentage is an Int with a set flag, since 0 cannot show whether the key was present.
    var viewPortHeightPercentage: Int = 0
    var set_viewPortHeightPercentage = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null media value goes through the nested adapter, and the null it returns is caught
          // by the missing-field check below.
          media = mediaAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            scrollStateCollapsedColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            scrollStateExpandedColor = reader.nextString()
          }
        }
        3 -> {
          // Theme is handled the same way as media: its adapter reads the value, including null.
          theme = themeAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewPortHeightPercentage = reader.nextInt()
            set_viewPortHeightPercentage = true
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
    var missingProperty: StringBuilder? = null
    // Because each object and string is checked for null, a key sent as JSON null fails the same
    // way as a key left out.
    if (media == null) {
      missingProperty = missingProperty.appendNullableError("media")
    }
    if (scrollStateCollapsedColor == null) {
      missingProperty = missingProperty.appendNullableError("scrollStateCollapsedColor")
    }
    if (scrollStateExpandedColor == null) {
      missingProperty = missingProperty.appendNullableError("scrollStateExpandedColor")
    }
    if (theme == null) {
      missingProperty = missingProperty.appendNullableError("theme")
    }
    if (title == null) {
      missingProperty = missingProperty.appendNullableError("title")
    }
    if (!set_viewPortHeightPercentage) {
      missingProperty = missingProperty.appendNullableError("viewPortHeightPercentage")
    }
    if (missingProperty != null) {
      // Every missing name is listed in one message, followed by the object's path in the
      // document.
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The checks above throw whenever any of these values is null, so each !! here only runs on a
    // value that was set.
    return CustomPageHeader(
      media = media!!,
      scrollStateCollapsedColor = scrollStateCollapsedColor!!,
      scrollStateExpandedColor = scrollStateExpandedColor!!,
      theme = theme!!,
      title = title!!,
      viewPortHeightPercentage = viewPortHeightPercentage
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomPageHeader?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("media")
    // Nested values are written through the same adapters used for reading, so both directions use
    // the same JSON form.
    mediaAdapter.toJson(writer, value_.media)
    writer.name("scrollStateCollapsedColor")
    writer.value(value_.scrollStateCollapsedColor)
    writer.name("scrollStateExpandedColor")
    writer.value(value_.scrollStateExpandedColor)
    writer.name("theme")
    themeAdapter.toJson(writer, value_.theme)
    writer.name("title")
    writer.value(value_.title)
    writer.name("viewPortHeightPercentage")
    // The cast selects JsonWriter's Number overload for the Int percentage.
    writer.value(value_.viewPortHeightPercentage as Number)
    writer.endObject()
  }
}
