/*
 * Converts VariantSelectorBSV1Flag to and from a JSON object with one android key, starting from a
 * default instance and replacing android only when the key is present.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiVariantSelectorBSV1FlagJsonAdapter() : NamedJsonAdapter<VariantSelectorBSV1Flag>("KotshiJsonAdapter(VariantSelectorBSV1Flag)") {

  private val options: JsonReader.Options = JsonReader.Options.of("android")

  override fun toJson(writer: JsonWriter, variantSelectorBSV1Flag: VariantSelectorBSV1Flag?) {
    if (variantSelectorBSV1Flag == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("android")
    writer.value(variantSelectorBSV1Flag.android)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): VariantSelectorBSV1Flag? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // result is nullable and starts as null, so an explicit JSON null can be carried into the
    // result.
    var result: Boolean? = null
    var isSet: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result = reader.nextBoolean()
          // isSet is raised even when the value was null, so {"android": null} gives android null,
          // while a missing key keeps the default. This differs from the FeatureFlag adapter,
          // which ignores a null value.
          isSet = 1
        }
        -1 -> {
          // selectName does not consume an unmatched name, so skipName is needed before skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val variantSelectorBSV1Flag = VariantSelectorBSV1Flag()
    return variantSelectorBSV1Flag.copy(android = if (isSet == 0) variantSelectorBSV1Flag.android else result)
  }
}
