/*
 * Converts EmptyCartAction to and from a JSON object whose only member, "type", is a required
 * string. toJson writes null for a null action. fromJson returns null for a JSON null, reads
 * "type" into a local and skips unknown keys. It throws JsonDataException with the reader path
 * when "type" never arrived.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEmptyCartActionJsonAdapter : NamedJsonAdapter<EmptyCartAction>("KotshiJsonAdapter(EmptyCartAction)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "type"
  )

  override fun toJson(writer: JsonWriter, value: EmptyCartAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): EmptyCartAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<EmptyCartAction>()

    reader.beginObject()
    var type: String? = null
    var type_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped without setting type_set, so {"type": null} fails the same
          // way as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
          type_set = true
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
    if (!type_set) {
      missingProperty = missingProperty.appendNullableError("type")
    }
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    // The non-null assertion holds because type_set becomes true only after a string was stored in
    // type.
    return EmptyCartAction(
        type = type!!
    )
  }
}
