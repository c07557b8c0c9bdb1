/*
 * Converts AgeConsentBlockerDetails to and from JSON with Moshi. The boolean flag is read
 * directly, and the nested blocker object is handed to an adapter obtained from the given Moshi
 * instance. Reading records which keys appeared and copies only those onto a default-constructed
 * instance, so absent keys keep the constructor defaults. Neither key is required, and a missing
 * key raises no error.
 */
package com.calteria.pojo.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.AgeConsentDetailsBlockerData
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAgeConsentBlockerDetailsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AgeConsentBlockerDetails>("KotshiJsonAdapter(AgeConsentBlockerDetails)") {
  /**
   * The index order here matches the when branches in fromJson: 0 is the flag and 1 is the nested
   * object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ageConsentRequired",
      "ageConsentDetailsBlockerData"
  )

  private val ageConsentDetailsBlockerDataAdapter:
      JsonAdapter<AgeConsentDetailsBlockerData?> =
      moshi.adapter(AgeConsentDetailsBlockerData::class.java, emptySet(),
      "ageConsentDetailsBlockerData")

  override fun fromJson(reader: JsonReader): AgeConsentBlockerDetails? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AgeConsentBlockerDetails>()
    var ageConsentRequired: Boolean? = null
    var ageConsentRequired_set = false
    var ageConsentDetailsBlockerData: AgeConsentDetailsBlockerData? = null
    var ageConsentDetailsBlockerData_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed without assignment but still marks the key as seen, which
          // leaves the field null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ageConsentRequired = reader.nextBoolean()
          }
          ageConsentRequired_set = true
        }
        1 -> {
          ageConsentDetailsBlockerData = ageConsentDetailsBlockerDataAdapter.fromJson(reader)
          ageConsentDetailsBlockerData_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field that was not seen falls back to this instance's value, which is null for both
    // fields.
    val result = AgeConsentBlockerDetails()
    return result.copy(
        ageConsentRequired = if (ageConsentRequired_set) ageConsentRequired else
            result.ageConsentRequired,
        ageConsentDetailsBlockerData = if (ageConsentDetailsBlockerData_set)
          ageConsentDetailsBlockerData else result.ageConsentDetailsBlockerData
    )
  }

  override fun toJson(writer: JsonWriter, value: AgeConsentBlockerDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ageConsentRequired")
    // A null flag goes through the nullable value overload, so it is written as a JSON null.
    writer.value(value.ageConsentRequired)
    writer.name("ageConsentDetailsBlockerData")
    ageConsentDetailsBlockerDataAdapter.toJson(writer, value.ageConsentDetailsBlockerData)
    writer.endObject()
  }
}
