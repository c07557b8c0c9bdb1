/*
 * Reads and writes StoreDetails as a JSON object with a showFoodTypeFilter boolean and a
 * searchType string. Each field's Set flag records whether its key appeared. The result is a copy
 * of a default StoreDetails with only those fields replaced.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreDetailsJsonAdapter : NamedJsonAdapter<StoreDetails>("KotshiJsonAdapter(StoreDetails)") {
  private val options: JsonReader.Options = JsonReader.Options.of("showFoodTypeFilter", "searchType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): StoreDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreDetails>()
    } else {
      var showFoodTypeFilterSet = false
      var searchTypeSet = false
      var showFoodTypeFilter: Boolean? = null
      var searchType: String? = null
      reader.beginObject()

      while (reader.hasNext()) {
        // -1 covers keys outside options, which are skipped along with any nested value.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // A null is consumed with skipValue and the flag is still set, so
            // {"showFoodTypeFilter": null} replaces the default with null. A quoted "true" makes
            // nextBoolean throw.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              showFoodTypeFilter = reader.nextBoolean()
            }

            showFoodTypeFilterSet = true
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              searchType = reader.nextString()
            }

            searchTypeSet = true
          }
        }
      }

      reader.endObject()
      // Fields missing from the JSON keep the values of a default instance
      val defaultDetails = StoreDetails()
      // The arguments are positional, so they must stay in StoreDetails' constructor order:
      // showFoodTypeFilter, then searchType.
      return defaultDetails.copy(
          if (showFoodTypeFilterSet) showFoodTypeFilter else defaultDetails.showFoodTypeFilter,
          if (searchTypeSet) searchType else defaultDetails.searchType)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: StoreDetails?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("showFoodTypeFilter")
      writer.value(value.showFoodTypeFilter)
      writer.name("searchType")
      writer.value(value.searchType)
      writer.endObject()
    }
  }
}
