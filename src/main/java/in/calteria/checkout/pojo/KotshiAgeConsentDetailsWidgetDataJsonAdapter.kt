/*
 * Converts AgeConsentDetailsWidgetData to and from a JSON object with four required keys. Two of
 * them, consensualTextData and ageDetailsData, are nested objects whose conversion is delegated to
 * the adapters that Moshi supplies for ConsentTextDetails and AgeDetailsData in the constructor.
 * The other two, a boolean and a string, are read inline. After the whole object has been read,
 * the missing fields are collected into one JsonDataException, and toJson writes the same four
 * keys in the same order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAgeConsentDetailsWidgetDataJsonAdapter (moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(AgeConsentDetailsWidgetData)") {

  /**
   * Resolved once in init and reused for every call, both for reading and for writing the
   * consensualTextData key.
   */
  private val consensualTextDataAdapter: JsonAdapter<ConsentTextDetails>

  private val ageDetailsDataAdapter: JsonAdapter<AgeDetailsData>

  /**
   * The when branches in fromJson rely on this order: 0 is consensualTextData, 1 is the boolean, 2
   * is ageDetailsData and 3 is buttonText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consensualTextData", "isAgeConsentProvided",
      "ageDetailsData", "buttonText")

  init {
    this.consensualTextDataAdapter = moshi.adapter(ConsentTextDetails::class.java, setOf(), "consensualTextData")
    this.ageDetailsDataAdapter = moshi.adapter(AgeDetailsData::class.java, setOf(), "ageDetailsData")
  }

  override fun fromJson(reader: JsonReader): AgeConsentDetailsWidgetData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var consensualTextDataValue: ConsentTextDetails? = null
    var isAgeConsentProvidedValue: Boolean = false
    // Only a real JSON boolean sets this flag, so a null or absent "isAgeConsentProvided" is still
    // reported as missing even though the value variable holds false.
    var isAgeConsentProvidedIsPresent: Boolean = false
    var ageDetailsDataValue: AgeDetailsData? = null
    var buttonTextValue: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence in the input wins.
        0 -> consensualTextDataValue = consensualTextDataAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws on a non-boolean token such as the string "true", so the whole
            // parse fails with that reader error.
            isAgeConsentProvidedValue = reader.nextBoolean()
            isAgeConsentProvidedIsPresent = true
          }
        }
        2 -> ageDetailsDataValue = ageDetailsDataAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            buttonTextValue = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order of the constructor arguments, which fixes the order of the names
    // in the error message.
    var missing: StringBuilder? = null
    if (consensualTextDataValue == null) {
      missing = missing.appendNullableError("consensualTextData")
    }
    if (!isAgeConsentProvidedIsPresent) {
      missing = missing.appendNullableError("isAgeConsentProvided")
    }
    if (ageDetailsDataValue == null) {
      missing = missing.appendNullableError("ageDetailsData")
    }
    if (buttonTextValue == null) {
      missing = missing.appendNullableError("buttonText")
    }
    if (missing == null) {
      return  AgeConsentDetailsWidgetData(
          consensualTextDataValue!!, isAgeConsentProvidedValue, ageDetailsDataValue!!, buttonTextValue!!
      )
    } else {
      // The path is taken after endObject, so it describes where the reader stands once the whole
      // object has been consumed.
      throw JsonDataException("${missing} (at path ${reader.path})")
    }
  }

  override fun toJson(writer: JsonWriter, v: Any?) {
    toJson(writer, v as AgeConsentDetailsWidgetData?)
  }

  /**
   * The nested values are passed to their own adapters, while the boolean and the string go
   * straight to the writer.
   */
  fun toJson(writer: JsonWriter, v: AgeConsentDetailsWidgetData?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consensualTextData")
    consensualTextDataAdapter.toJson(writer, v.consensualTextData)
    writer.name("isAgeConsentProvided")
    writer.value(v.isAgeConsentProvided)
    writer.name("ageDetailsData")
    ageDetailsDataAdapter.toJson(writer, v.ageDetailsData)
    writer.name("buttonText")
    writer.value(v.buttonText)
    writer.endObject()
  }
}
