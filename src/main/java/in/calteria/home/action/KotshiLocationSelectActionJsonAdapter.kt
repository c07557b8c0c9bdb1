/*
 * Converts LocationSelectAction to and from a JSON object with two required strings, "funnelId"
 * and "type". fromJson collects both and checks them after the object closes. It then throws one
 * JsonDataException naming every missing field before building the action.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiLocationSelectActionJsonAdapter() : NamedJsonAdapter<LocationSelectAction>("KotshiJsonAdapter(LocationSelectAction)") {
  /**
   * Index 0 maps to funnelId and 1 maps to type in the when below. Reordering this list without
   * the branches would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "type")

  override fun toJson(writer: JsonWriter, action: LocationSelectAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnelId")
    writer.value(action.funnelId)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocationSelectAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var funnelId: String? = null
    var errorBuilder: StringBuilder? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() != JsonReader.Token.NULL) funnelId = reader.nextString() else reader.skipValue()
        1 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    // Both checks run before the throw. {"funnelId":"x"} fails naming only type, while {} names
    // both funnelId and type.
    if (funnelId == null) {
      errorBuilder = errorBuilder.appendNullableError("funnelId")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    return LocationSelectAction(funnelId = funnelId!!, type = type!!)
  }
}
