/*
 * Converts StorePageRedesignAB to and from a JSON object with three lists and an isEnabled
 * Boolean. Each list key has its own Moshi adapter built from a parameterized type. isEnabled is
 * read and written as a plain Boolean. fromJson records which keys appeared and overrides only
 * those in a copy of the default StorePageRedesignAB.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStorePageRedesignABJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StorePageRedesignAB>("KotshiJsonAdapter(StorePageRedesignAB)") {

  /**
   * Int::class.javaObjectType gives the boxed Integer class, because a list's element type must be
   * an object type and cannot be the primitive int.
   */
  private val exclusionCityListAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "exclusionCityList")

  private val exclusionSubTagsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "exclusionSubTags")

  private val exclusionDZIDListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "exclusionDZIDList")

  /**
   * The branch numbers in fromJson follow this order: 0 is exclusionCityList, 1 is
   * exclusionSubTags, 2 is isEnabled and 3 is exclusionDZIDList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exclusionCityList",
      "exclusionSubTags", "isEnabled", "exclusionDZIDList")

  override fun toJson(writer: JsonWriter, pageRedesignAB: StorePageRedesignAB?) {

    if (pageRedesignAB == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("exclusionCityList")
    exclusionCityListAdapter.toJson(writer, pageRedesignAB.exclusionCityList)
    writer.name("exclusionSubTags")
    exclusionSubTagsAdapter.toJson(writer, pageRedesignAB.exclusionSubTags)
    writer.name("isEnabled")
    writer.value(pageRedesignAB.isEnabled)
    writer.name("exclusionDZIDList")
    exclusionDZIDListAdapter.toJson(writer, pageRedesignAB.exclusionDZIDList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StorePageRedesignAB? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var result: List<Int>? = null
    var result2: List<String>? = null
    var exclusionDZIDList: List<String>? = null
    // decimalPercentage holds the isEnabled value read from the JSON.
    var decimalPercentage: Boolean? = null
    var isSet4 = 0
    var isSet5 = 0
    var isSet6 = 0
    var isSet7 = 0

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // List values go straight to their adapters, with no null check before the call.
          result = exclusionCityListAdapter.fromJson(reader)
          isSet4 = 1
        }
        1 -> {
          result2 = exclusionSubTagsAdapter.fromJson(reader)
          isSet5 = 1
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else decimalPercentage = reader.nextBoolean()
          // As with the list keys, isSet6 is raised even for a JSON null, so an explicit null for
          // isEnabled replaces the default with null.
          isSet6 = 1
        }
        3 -> {
          exclusionDZIDList = exclusionDZIDListAdapter.fromJson(reader)
          isSet7 = 1
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var pageRedesignAB = StorePageRedesignAB()
    // Example: {"isEnabled": true, "exclusionCityList": [4]} raises isSet6 and isSet4. This gives
    // isEnabled true and exclusionCityList [4], and both string lists keep their defaults.
    return pageRedesignAB.copy(if (isSet4 == 0) pageRedesignAB.exclusionCityList else result,
        if (isSet5 == 0) pageRedesignAB.exclusionSubTags else result2,
        if (isSet6 == 0) pageRedesignAB.isEnabled else decimalPercentage,
        if (isSet7 == 0) pageRedesignAB.exclusionDZIDList else exclusionDZIDList)
  }
}
