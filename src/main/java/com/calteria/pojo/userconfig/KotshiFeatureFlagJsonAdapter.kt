/*
 * Converts FeatureFlag to and from a JSON object with one Boolean key, android, and takes the
 * value from FeatureFlag's default when the key is absent.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiFeatureFlagJsonAdapter() :
    NamedJsonAdapter<FeatureFlag>("KotshiJsonAdapter(FeatureFlag)") {

  private val options: JsonReader.Options = JsonReader.Options.of("android")

  override fun toJson(writer: JsonWriter, featureFlag: FeatureFlag?) {
    if (featureFlag == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("android")
    writer.value(featureFlag.android)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeatureFlag? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // result is a non-null Boolean, so isSet, not nullness, records whether android was read.
    var result: Boolean = false
    var isSet: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped without raising isSet, so it keeps the default and never
          // reaches nextBoolean.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result = reader.nextBoolean()
            isSet = 1
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var featureFlag = FeatureFlag()
    // Example: {} or {"android": null} returns FeatureFlag() unchanged, and {"android": true}
    // returns it with android set to true.
    return featureFlag.copy(android = if (isSet == 0) featureFlag.android else result)
  }
}
