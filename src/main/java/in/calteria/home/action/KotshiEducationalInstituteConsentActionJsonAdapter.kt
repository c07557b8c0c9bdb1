/*
 * Converts EducationalInstituteConsentAction to and from a two-key JSON object. type is required,
 * and eduConsentProvided is optional and stays null when absent or null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEducationalInstituteConsentActionJsonAdapter: NamedJsonAdapter<EducationalInstituteConsentAction>("KotshiJsonAdapter(EducationalInstituteConsentAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "eduConsentProvided")

  override fun toJson(writer: JsonWriter, value: EducationalInstituteConsentAction?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("eduConsentProvided")
    writer.value(value.eduConsentProvided)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): EducationalInstituteConsentAction? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<EducationalInstituteConsentAction>()
    }
    reader.beginObject()
    var type: String? = null
    // Kept as a nullable Boolean, so an absent key, a JSON null and false stay distinct in the
    // result.
    var eduConsentProvided: Boolean? = null
    var series: StringBuilder? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { type = reader.nextString() }
        1  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { eduConsentProvided = reader.nextBoolean() }
      }
    }
    reader.endObject()
    // An explicit "type": null was skipped above, so it fails here the same way as an absent key.
    if (type == null) {
      series = series.appendNullableError("type")
    }
    if (series != null) throw JsonDataException(
        "${series} (at path ${reader.getPath()})")
    // Arguments are passed by position, type first; both properties come from the JSON, so no copy
    // step is needed.
    return EducationalInstituteConsentAction(type!!, eduConsentProvided)
  }
}
