/*
 * Converts EducationalInstituteCheckBoxAction to and from a two-key JSON object. eduCheckbox is
 * required and type falls back to the constructor's default when absent.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEducationalInstituteCheckBoxActionJsonAdapter: NamedJsonAdapter<EducationalInstituteCheckBoxAction>("KotshiJsonAdapter(EducationalInstituteCheckBoxAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "eduCheckbox")

  override fun toJson(writer: JsonWriter, value: EducationalInstituteCheckBoxAction?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("eduCheckbox")
    writer.value(value.eduCheckbox)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): EducationalInstituteCheckBoxAction? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<EducationalInstituteCheckBoxAction>()
    }
    reader.beginObject()
    // eduCheckbox is a non-null Boolean, so its presence is tracked by a flag instead of by null.
    var eduCheckbox: Boolean = false
    var eduCheckbox_isSet: Int = 0
    var type: String? = null
    var type_isSet: Int = 0
    var series: StringBuilder? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0  -> {
          // The flag is set even for a null value, so "type": null passes null to copy, while an
          // absent key keeps the default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { type = reader.nextString() }
          type_isSet = 1
        }
        // A null eduCheckbox leaves the flag at 0 and is reported as missing.
        1  -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          eduCheckbox = reader.nextBoolean()
          eduCheckbox_isSet = 1
        }
      }
    }
    reader.endObject()
    if (eduCheckbox_isSet == 0) {
      series = series.appendNullableError("eduCheckbox")
    }
    if (series != null) throw JsonDataException(
        "${series} (at path ${reader.getPath()})")
    var sample = EducationalInstituteCheckBoxAction(eduCheckbox = eduCheckbox)
    // type is applied through copy so the constructor default survives when the key was absent.
    return sample.copy(type = if (type_isSet == 0) sample.type else type)
  }
}
