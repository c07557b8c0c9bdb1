/*
 * Converts SkuData to and from a JSON object with the keys skuList and storeDetails, handing each
 * value to the SkuListItem and StoreDetails adapters from the supplied Moshi. Parsing records
 * which keys appeared and copies only those values onto a default SkuData, so omitted keys keep
 * their defaults.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SkuData>("KotshiJsonAdapter(SkuData)") {

  private val skuListAdapter: JsonAdapter<SkuListItem> =
      moshi.adapter(SkuListItem::class.java, emptySet(), "skuList")

  private val storeDetailsAdapter: JsonAdapter<StoreDetails> =
      moshi.adapter(StoreDetails::class.java, emptySet(), "storeDetails")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "skuList",
      "storeDetails")

  override fun toJson(writer: JsonWriter, value: SkuData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("skuList")
    skuListAdapter.toJson(writer, value.skuList)
    writer.name("storeDetails")
    storeDetailsAdapter.toJson(writer, value.storeDetails)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SkuData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // A key counts as set even when its delegate returns null, so {"skuList": null} replaces the
    // default with null, while an absent skuList keeps the default.
    var skuListIsSet = false
    var storeDetailsIsSet = false
    var skuList: SkuListItem? = null
    var storeDetails: StoreDetails? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          skuList = skuListAdapter.fromJson(reader)
          skuListIsSet = true
        }
        1 -> {
          storeDetails = storeDetailsAdapter.fromJson(reader)
          storeDetailsIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties absent from the JSON keep the class defaults.
    val defaults = SkuData()
    return defaults.copy(
        skuList = if (skuListIsSet) skuList else defaults.skuList,
        storeDetails = if (storeDetailsIsSet) storeDetails else defaults.storeDetails)
  }
}
