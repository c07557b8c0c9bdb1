/*
 * Converts PastOrdersAction to and from a JSON object of five string keys. fromJson fills a local
 * variable for each key as it meets it, skipping unknown keys and JSON nulls. It then throws one
 * JsonDataException that lists every missing required field. Only funnelId may be absent. toJson
 * writes all five keys in a fixed order and passes funnelId even when it is null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPastOrdersActionJsonAdapter : NamedJsonAdapter<PastOrdersAction>("KotshiJsonAdapter(PastOrdersAction)") {
  /**
   * Indices 0 to 4 here match the when branches in fromJson. Reordering this list without
   * renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "parentTaskId", "type")

  override fun toJson(writer: JsonWriter, value_: PastOrdersAction?) {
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
    writer.name("parentTaskId")
    writer.value(value_.parentTaskId)
    writer.name("type")
    writer.value(value_.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PastOrdersAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PastOrdersAction>()

    var tag: kotlin.String? = null
    var subTag: kotlin.String? = null
    var funnelId: kotlin.String? = null
    var parentTaskId: kotlin.String? = null
    var type: kotlin.String? = null

    reader.beginObject()

    // If a key appears more than once, each later value overwrites the earlier one.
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
          // funnelId is not checked after the loop, so an absent or null funnelId reaches the
          // constructor as null.
          funnelId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        3 -> {
          parentTaskId = if (reader.peek() == JsonReader.Token.NULL) {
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
          // Both the name and its value must be consumed. Otherwise the next selectName would be
          // called on the value token.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Collect every missing required field before failing
    var errorBuilder: StringBuilder? = null
    // Each missing field is appended to one builder. For example, an input missing both tag and
    // type reports both in a single exception, not only the first.
    if (tag == null) {
      errorBuilder = errorBuilder.appendNullableError("tag")
    }
    if (subTag == null) {
      errorBuilder = errorBuilder.appendNullableError("subTag")
    }
    if (parentTaskId == null) {
      errorBuilder = errorBuilder.appendNullableError("parentTaskId")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    // The !! operators cannot throw here, because each of these fields was checked above and any
    // missing one has already caused a throw.
    val result = PastOrdersAction(
        tag = tag!!,
        subTag = subTag!!,
        funnelId = funnelId,
        parentTaskId = parentTaskId!!,
        type = type!!)
    return result
  }
}
