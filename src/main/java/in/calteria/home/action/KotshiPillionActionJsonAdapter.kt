/*
 * Converts PillionAction to and from a JSON object with keys tag, subTag, funnelId, displayTitle
 * and type. fromJson collects values in any key order and skips unknown keys and JSON nulls. It
 * throws one JsonDataException that lists each missing one of tag, subTag, funnelId and type.
 * displayTitle alone is optional. toJson writes all five keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPillionActionJsonAdapter : NamedJsonAdapter<PillionAction>("KotshiJsonAdapter(PillionAction)") {
  /**
   * selectName maps each key to its index here, so displayTitle gives 3. Any unlisted key gives
   * -1, which routes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "displayTitle", "type")

  override fun toJson(writer: JsonWriter, value_: PillionAction?) {
    if (value_ == null) {
    	writer.nullValue()
    	return
    }
    writer.beginObject()
    writer.name("tag")
    writer.value(value_.tag)
    writer.name("subTag")
    writer.value(value_.subTag)
    writer.name("funnelId")
    writer.value(value_.funnelId)
    writer.name("displayTitle")
    writer.value(value_.displayTitle)
    writer.name("type")
    writer.value(value_.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PillionAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionAction>()

    var tag: kotlin.String? = null
    var subTag: kotlin.String? = null
    var funnelId: kotlin.String? = null
    var displayTitle: kotlin.String? = null
    var type: kotlin.String? = null

    reader.beginObject()

    // The loop stops at the object's closing brace, and the endObject call after it consumes that
    // brace.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        1 -> {
          subTag = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        2 -> {
          funnelId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        3 -> {
          // An explicit null leaves displayTitle null, the same as an absent key, and the
          // constructor accepts that.
          displayTitle = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        4 -> {
          type = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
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

    // Collect every missing required field before failing
    var errorBuilder: StringBuilder? = null
    if (tag == null) {
      errorBuilder = errorBuilder.appendNullableError("tag")
    }
    if (subTag == null) {
      errorBuilder = errorBuilder.appendNullableError("subTag")
    }
    if (funnelId == null) {
      errorBuilder = errorBuilder.appendNullableError("funnelId")
    }
    // Here type is required, so a missing or null type adds to the error instead of falling back
    // to a default.
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    // errorBuilder stays null when every check passed, so a non-null builder means at least one
    // field is missing. The path suffix then shows where in the document the object sat.
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    val result = PillionAction(
        tag = tag!!,
        subTag = subTag!!,
        funnelId = funnelId!!,
        displayTitle = displayTitle,
        type = type!!)
    return result
  }
}
