/*
 * Writes GovtIdClickEvent as an object with a fixed "type" and the required string "idtype", and
 * reads it back using only idtype. On reading, a "type" member is consumed and discarded, so the
 * model never receives it. A missing or null idtype ends in a JsonDataException carrying the
 * reader path.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGovtIdClickEventJsonAdapter : NamedJsonAdapter<GovtIdClickEvent>("KotshiJsonAdapter(GovtIdClickEvent)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "idtype",
    "type"
  )

  override fun toJson(writer: JsonWriter, value: GovtIdClickEvent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The type member is the constant "ignore", not a property of the value, so every instance
    // writes the same tag.
    writer.name("type").value("ignore")
    writer.name("idtype")
    writer.value(value.idtype)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GovtIdClickEvent? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GovtIdClickEvent>()

    reader.beginObject()
    var idtype: String? = null
    var idtype_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          idtype = reader.nextString()
          idtype_set = true
        }
        // Reads the value only to advance the reader; nextString accepts it only if it is a string
        // or a number.
        1 -> reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (!idtype_set) {
      missingProperty = missingProperty.appendNullableError("idtype")
    }
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    return GovtIdClickEvent(
        idtype = idtype!!
    )
  }
}
