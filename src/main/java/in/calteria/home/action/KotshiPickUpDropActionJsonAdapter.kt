/*
 * Converts PickUpDropAction to and from a JSON object with keys tag, subTag, funnelId,
 * displayTitle and type. fromJson reads keys in any order, skipping unknown ones and JSON nulls,
 * and requires tag, subTag and funnelId. displayTitle may be null, and a missing type leaves the
 * constructor's default in place. toJson writes all five keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPickUpDropActionJsonAdapter : NamedJsonAdapter<PickUpDropAction>("KotshiJsonAdapter(PickUpDropAction)") {
  /**
   * The index positions here, from tag at 0 through type at 4, must match the numbered when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "displayTitle", "type")

  override fun toJson(writer: JsonWriter, value_: PickUpDropAction?) {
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
    // displayTitle may be null, and writer.value then emits a JSON null for it.
    writer.value(value_.displayTitle)
    writer.name("type")
    writer.value(value_.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PickUpDropAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PickUpDropAction>()

    var tag: kotlin.String? = null
    var subTag: kotlin.String? = null
    var funnelId: kotlin.String? = null
    var displayTitle: kotlin.String? = null
    var type: kotlin.String? = null

    reader.beginObject()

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
          displayTitle = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        4 -> {
          // A null type is skipped just like an absent one, so both cases end with the default
          // type rather than a null.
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
    // type is not checked here. Its absence is handled by the copy step after construction.
    if (funnelId == null) {
      errorBuilder = errorBuilder.appendNullableError("funnelId")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    // type falls back to the constructor's default when absent
    var result = PickUpDropAction(
        tag = tag!!,
        subTag = subTag!!,
        funnelId = funnelId!!,
        displayTitle = displayTitle)
    // The object is built first so that its default type can be read. copy then keeps every other
    // field and replaces type only when one was read. For example, input without a type key ends
    // with type equal to result.type, the value the constructor chose.
    result = result.copy(
        	type = type ?: result.type)
    return result
  }
}
