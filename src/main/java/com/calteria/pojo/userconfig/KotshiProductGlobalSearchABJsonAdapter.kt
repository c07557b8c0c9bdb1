/*
 * Converts ProductGlobalSearchAB to and from a JSON object with three Boolean flags, three String
 * hints and a list of SearchTabs. Scalars are read and written directly. The tabs list goes
 * through a list adapter that is obtained from Moshi at construction. fromJson keeps one value and
 * one isSet flag per key, then copies a default ProductGlobalSearchAB and overrides only the keys
 * that appeared.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.globalSearch.data.SearchTabs
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiProductGlobalSearchABJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProductGlobalSearchAB>("KotshiJsonAdapter(ProductGlobalSearchAB)") {

  /**
   * Types.newParameterizedType builds List<SearchTabs> as a runtime type, because List::class.java
   * alone would lose the element type needed to decode each tab.
   */
  private val tabsAdapter: JsonAdapter<List<SearchTabs>> = moshi.adapter<List<SearchTabs>>(
      Types.newParameterizedType(List::class.java, SearchTabs::class.java), emptySet(),
      "tabs")

  /**
   * This index order defines branches 0 to 6 in fromJson. Adding or reordering a key means
   * updating those branches and the copy call together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productSearchEnabled",
      "storeSearchPromptEnabled", "promptEnabled", "searchBarHint", "foodCourtSearchBarHint",
      "calteriaDailySearchBarHint", "tabs")

  override fun toJson(writer: JsonWriter, productGlobalSearchAB: ProductGlobalSearchAB?) {
    if (productGlobalSearchAB == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("productSearchEnabled")
    writer.value(productGlobalSearchAB.productSearchEnabled)
    writer.name("storeSearchPromptEnabled")
    writer.value(productGlobalSearchAB.storeSearchPromptEnabled)
    writer.name("promptEnabled")
    writer.value(productGlobalSearchAB.promptEnabled)
    writer.name("searchBarHint")
    writer.value(productGlobalSearchAB.searchBarHint)
    writer.name("foodCourtSearchBarHint")
    writer.value(productGlobalSearchAB.foodCourtSearchBarHint)
    writer.name("calteriaDailySearchBarHint")
    writer.value(productGlobalSearchAB.calteriaDailySearchBarHint)
    writer.name("tabs")
    tabsAdapter.toJson(writer, productGlobalSearchAB.tabs)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductGlobalSearchAB? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // The holders are nullable, so an explicit JSON null can be kept as null and passed through to
    // the result by the isSet flags.
    var result: Boolean? = null
    var isSet = 0
    var result2: Boolean? = null
    var isSet2 = 0
    var result3: Boolean? = null
    var isSet3 = 0
    var result4: String? = null
    var isSet4 = 0
    var result5: String? = null
    var isSet5 = 0
    var result6: String? = null
    var isSet6 = 0
    var result7: List<SearchTabs>? = null
    var isSet7 = 0

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result = reader.nextBoolean()
          // isSet is raised whether or not the value was null, so {"productSearchEnabled": null}
          // replaces the default with null instead of keeping it.
          isSet = 1
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result2 = reader.nextBoolean()
          isSet2 = 1
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result3 = reader.nextBoolean()
          isSet3 = 1
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result4 = reader.nextString()
          isSet4 = 1
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result5 = reader.nextString()
          isSet5 = 1
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else result6 = reader.nextString()
          isSet6 = 1
        }
        6 -> {
          // Unlike the scalar keys, tabs gets no null check here, and what a null value becomes is
          // left to tabsAdapter.
          result7 = tabsAdapter.fromJson(reader)
          isSet7 = 1
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so the loop can move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var productGlobalSearchAB = ProductGlobalSearchAB()
    // The copy call is positional, so argument order must match the constructor of
    // ProductGlobalSearchAB. Example: {"searchBarHint": "x", "extra": 1} raises only isSet4.
    // searchBarHint becomes "x", extra is ignored, and the other six properties keep their
    // defaults.
    return productGlobalSearchAB.copy(
        if (isSet == 0) productGlobalSearchAB.productSearchEnabled else result,
        if (isSet2 == 0) productGlobalSearchAB.storeSearchPromptEnabled else result2,
        if (isSet3 == 0) productGlobalSearchAB.promptEnabled else result3,
        if (isSet4 == 0) productGlobalSearchAB.searchBarHint else result4,
        if (isSet5 == 0) productGlobalSearchAB.foodCourtSearchBarHint else result5,
        if (isSet6 == 0) productGlobalSearchAB.calteriaDailySearchBarHint else result6,
        if (isSet7 == 0) productGlobalSearchAB.tabs else result7)
  }
}
