/*
 * Serialises BxGyBottomSheetAction as a JSON object holding type and funnelId. fromJson requires
 * type and lets funnelId be absent or null. toJson writes type, then funnelId. Keys are matched
 * through the options table, so its order must stay in step with the when branches.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBxGyBottomSheetActionJsonAdapter : NamedJsonAdapter<BxGyBottomSheetAction>("KotshiJsonAdapter(BxGyBottomSheetAction)") {
  /**
   * Index 0 is type and index 1 is funnelId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "funnelId")

  override fun fromJson(reader: JsonReader): BxGyBottomSheetAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BxGyBottomSheetAction>()

    var type: String? = null
    var funnelId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            // A null funnelId is skipped, which leaves the field null rather than failing the
            // parse.
            funnelId = reader.nextString()
          } else {
            reader.skipValue()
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

    var result_type = type
    var result_funnelId = funnelId

    var _missingFieldsBuilder: StringBuilder? = null
    // Only type is checked. {"funnelId":"f1"} throws a JsonDataException whose message names type
    // and ends with the reader path.
    if (type == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    return BxGyBottomSheetAction(
        type = result_type!!,
        funnelId = result_funnelId
        )
  }

  override fun toJson(writer: JsonWriter, action: BxGyBottomSheetAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.name("funnelId")
    // funnelId may be null here. It is then written or dropped according to the writer's
    // serializeNulls setting.
    writer.value(action.funnelId)
    writer.endObject()
  }
}
