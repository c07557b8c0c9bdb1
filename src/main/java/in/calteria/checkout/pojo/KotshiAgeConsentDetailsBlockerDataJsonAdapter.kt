/*
 * Converts AgeConsentDetailsBlockerData to and from a flat JSON object with six fields, all of
 * them required. Five are strings or a boolean that are read inline, and warningData is handed to
 * a ConsentTextDetails adapter that is resolved from Moshi in the constructor. fromJson reads the
 * keys in any order, drops unknown keys, and then checks every field. Every field that is missing
 * is named in one JsonDataException, so a caller sees the whole list at once instead of failing on
 * the first gap. toJson writes the fields back in a fixed order under the same names.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAgeConsentDetailsBlockerDataJsonAdapter (moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(AgeConsentDetailsBlockerData)") {

  private val warningDataAdapter: JsonAdapter<ConsentTextDetails>

  /**
   * The indexes 0 to 5 follow this order, and the when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "warningData",
      "isAgeConsentProvided", "buttonText", "consensualText")

  init {
    this.warningDataAdapter = moshi.adapter(ConsentTextDetails::class.java, setOf(), "warningData")
  }

  override fun fromJson(reader: JsonReader): AgeConsentDetailsBlockerData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var titleValue: String? = null
    var subtitleValue: String? = null
    var warningDataValue: ConsentTextDetails? = null
    // A Boolean cannot start as null here, so the separate IsPresent flag is what tells a real
    // false apart from a key that never appeared.
    var isAgeConsentProvidedValue: Boolean = false
    var isAgeConsentProvidedIsPresent: Boolean = false
    var buttonTextValue: String? = null
    var consensualTextValue: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed but not stored, so the field stays unset and is reported as
          // missing below.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            titleValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitleValue = reader.nextString()
          }
        }
        // If the nested adapter returns null for a JSON null, the required check below rejects it,
        // and any exception the adapter throws for a malformed value reaches the caller unchanged.
        2 -> warningDataValue = warningDataAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isAgeConsentProvidedValue = reader.nextBoolean()
            isAgeConsentProvidedIsPresent = true
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            buttonTextValue = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            consensualTextValue = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys need both calls: the name is skipped first, then its value, which may be
          // a whole nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null while nothing is missing, and each failed check below appends one field name. For
    // example, with no "title" and no "isAgeConsentProvided" both names end up in the same
    // message, in the order the checks run.
    var missing: StringBuilder? = null
    if (titleValue == null) {
      missing = missing.appendNullableError("title")
    }
    if (subtitleValue == null) {
      missing = missing.appendNullableError("subtitle")
    }
    if (warningDataValue == null) {
      missing = missing.appendNullableError("warningData")
    }
    if (!isAgeConsentProvidedIsPresent) {
      missing = missing.appendNullableError("isAgeConsentProvided")
    }
    if (buttonTextValue == null) {
      missing = missing.appendNullableError("buttonText")
    }
    if (consensualTextValue == null) {
      missing = missing.appendNullableError("consensualText")
    }
    if (missing == null) {
      // Each non-null assertion is reached only after the matching check above has passed.
      return  AgeConsentDetailsBlockerData(
          titleValue!!, subtitleValue!!, warningDataValue!!, isAgeConsentProvidedValue,
          buttonTextValue!!, consensualTextValue!!)
    } else {
      throw JsonDataException("${missing} (at path ${reader.path})")
    }
  }

  override fun toJson(writer: JsonWriter, v: Any?) {
    toJson(writer, v as AgeConsentDetailsBlockerData?)
  }

  /**
   * A null object is written as a bare JSON null rather than as an empty object.
   */
  fun toJson(writer: JsonWriter, v: AgeConsentDetailsBlockerData?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(v.title)
    writer.name("subtitle")
    writer.value(v.subtitle)
    writer.name("warningData")
    warningDataAdapter.toJson(writer, v.warningData)
    writer.name("isAgeConsentProvided")
    writer.value(v.isAgeConsentProvided)
    writer.name("buttonText")
    writer.value(v.buttonText)
    writer.name("consensualText")
    writer.value(v.consensualText)
    writer.endObject()
  }
}
