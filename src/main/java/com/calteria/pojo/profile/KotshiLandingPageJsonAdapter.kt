/*
 * Converts LandingPage to and from JSON and hands the data and nextPageQueryParameters values to
 * adapters obtained from the supplied Moshi instance. For each known key, fromJson records both
 * its value and whether the key appeared, then lays those over a default LandingPage. toJson
 * writes all three keys, and the nested values go through the same delegate adapters.
 */
package com.calteria.pojo.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLandingPageJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<LandingPage>("KotshiJsonAdapter(LandingPage)") {

  private val dataAdapter: JsonAdapter<BaseLandingData?> = moshi.adapter(BaseLandingData::class.java,
      setOf(), "data")

  private val nextPageQueryParametersAdapter: JsonAdapter<LandingPage.NextPageQueryParameters?> =
      moshi.adapter(LandingPage.NextPageQueryParameters::class.java,
      setOf(), "nextPageQueryParameters")

  private val options: JsonReader.Options = JsonReader.Options.of("pageType", "data",
      "nextPageQueryParameters")

  override fun fromJson(reader: JsonReader): LandingPage? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<LandingPage>()
    }

    reader.beginObject()
    // The is...Set flags tell an absent key from an explicit null. {"pageType":null} yields a null
    // pageType, while a missing pageType keeps the value from LandingPage().
    var isPageTypeSet = false
    var data: BaseLandingData? = null
    var isDataSet = false
    var nextPageQueryParameters: LandingPage.NextPageQueryParameters? = null
    var isNextPageQueryParametersSet = false
    var pageType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else pageType = reader.nextString()
          isPageTypeSet = true
        }
        1 -> {
          // The delegate must consume the whole nested value so that the loop resumes at the next
          // key.
          data = this.dataAdapter.fromJson(reader)
          isDataSet = true
        }
        2 -> {
          nextPageQueryParameters = this.nextPageQueryParametersAdapter.fromJson(reader)
          isNextPageQueryParametersSet = true
        }
        -1 -> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Building a default instance and copying over only the keys that appeared lets the data class
    // supply defaults for absent keys.
    val result = LandingPage()
    return result.copy(
        pageType = if (isPageTypeSet) pageType else result.pageType,
        data = if (isDataSet) data else result.data,
        nextPageQueryParameters = if (isNextPageQueryParametersSet) nextPageQueryParameters else result.nextPageQueryParameters
    )
  }

  override fun toJson(writer: JsonWriter, value: LandingPage?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pageType")
    writer.value(value.pageType)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("nextPageQueryParameters")
    nextPageQueryParametersAdapter.toJson(writer, value.nextPageQueryParameters)
    writer.endObject()
  }
}
