/*
 * Converts CustomizationData to and from a JSON object whose keys addOnTypes and variantTypes both
 * hold lists of AddOnType. Each list goes through its own adapter obtained from the Moshi instance
 * at construction. Reading records the keys it has seen in a bitmask and copies only those onto a
 * default CustomizationData(). Keys that are absent keep their defaults, and unknown keys are
 * skipped.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCustomizationDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<CustomizationData>("KotshiJsonAdapter(CustomizationData)") {

  private val addOnTypesAdapter: JsonAdapter<List<AddOnType>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java, AddOnType::class.java), emptySet(), "addOnTypes")

  /**
   * This requests the same list type as addOnTypesAdapter, and only the field name passed to Moshi
   * differs.
   */
  private val variantTypesAdapter: JsonAdapter<List<AddOnType>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java, AddOnType::class.java), emptySet(), "variantTypes")

  private val options: JsonReader.Options = JsonReader.Options.of("addOnTypes", "variantTypes")

  override fun fromJson(reader: JsonReader): CustomizationData? {
if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() 
    var _set: Int = 0 
    var _tmp_addOnTypes: List<AddOnType>? = null
    var _tmp_variantTypes: List<AddOnType>? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // The list adapter consumes the value token itself. Its result replaces the default even
          // when it is null, and if the key is repeated, the last value read is the one kept.
          _tmp_addOnTypes = addOnTypesAdapter.fromJson(reader)
          _set = _set or 0b0000_0001
        }
        1 ->  {
          _tmp_variantTypes = variantTypesAdapter.fromJson(reader)
          _set = _set or 0b0000_0010
        } 
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject() 
    return CustomizationData().let {
      it.copy(
              addOnTypes = if (_set and 0b0000_0001 != 0) _tmp_addOnTypes else it.addOnTypes,
              variantTypes = if (_set and 0b0000_0010 != 0) _tmp_variantTypes else it.variantTypes
          )
    }
  }

/**
 * Both keys are always written in this order, each through its list adapter, and a null
 * CustomizationData becomes a JSON null.
 */
override fun toJson(writer: JsonWriter, value: CustomizationData?) {
writer.apply { 
                  if (value == null) {
                    nullValue()
                    return
                  } 
                  beginObject() 
                  name("addOnTypes") 
                  addOnTypesAdapter.toJson(this, value.addOnTypes)
                  name("variantTypes") 
                  variantTypesAdapter.toJson(this, value.variantTypes)
                  
                  endObject()
                }
  }
}
