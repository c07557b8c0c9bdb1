/*
 * Converts CategoryOverlayText to and from JSON through Moshi, mapping snake_case keys such as
 * background_color and text_color onto the model's properties. fromJson reads one object field by
 * field and treats a JSON null the same as an absent key. The span list is handed to an adapter
 * resolved from the Moshi instance at construction. background_color, text and text_color are
 * required, while text_wrapping and span may be missing or null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategoryOverlayTextJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryOverlayText>("KotshiJsonAdapter(CategoryOverlayText)") {

  private val spanAdapter: JsonAdapter<List<CalteriaSpan>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), setOf(), "span")

  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 4 in
   * fromJson must keep this exact order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("background_color", "text_wrapping", "span", "text", "text_color")

  override fun fromJson(reader: JsonReader): CategoryOverlayText? {
    // A top-level JSON null yields a null result instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var missingProperties: StringBuilder? = null
    reader.beginObject()
    var bgColor: String? = null
    var wrapping: String? = null
    var span: List<CalteriaSpan>? = null
    var text: String? = null
    var textColor: String? = null
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their values, so extra fields from the
      // server never fail parsing.
      when (reader.selectName(options)) {
        0 -> {
          bgColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        1 -> {
          wrapping = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        2 -> {
          span = spanAdapter.fromJson(reader)
        }
        3 -> {
          text = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        4 -> {
          textColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was present but null also ends up here. For example, {"text":"Hi"} records both
    // bgColor and textColor, and a single exception then names them together.
    if (bgColor == null) {
      missingProperties = missingProperties.appendNullableError("bgColor", "background_color")
    }
    if (text == null) {
      missingProperties = missingProperties.appendNullableError("text")
    }
    if (textColor == null) {
      missingProperties = missingProperties.appendNullableError("textColor", "text_color")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The non-null assertions hold because a null bgColor, text or textColor has already thrown
    // above.
    return CategoryOverlayText(
        bgColor = bgColor!!,
        wrapping = wrapping,
        span = span,
        text = text!!,
        textColor = textColor!!
    )
  }

  /**
   * Every key is written even when its value is null. Whether those nulls appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CategoryOverlayText?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("background_color")
    writer.value(value.bgColor)
    writer.name("text_wrapping")
    writer.value(value.wrapping)
    writer.name("span")
    spanAdapter.toJson(writer, value.span)
    writer.name("text")
    writer.value(value.text)
    writer.name("text_color")
    writer.value(value.textColor)
    writer.endObject()
  }
}
