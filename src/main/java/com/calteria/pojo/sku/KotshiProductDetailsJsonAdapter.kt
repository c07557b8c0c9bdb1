/*
 * Converts ProductDetails to and from a JSON object with eight fixed keys, passing productDesc and
 * the string list productImgUrls to adapters taken from the supplied Moshi. toJson writes every
 * key in a fixed order. fromJson accepts keys in any order and records which ones appeared. It
 * then copies only the values it saw onto a default-constructed ProductDetails, so omitted keys
 * keep their defaults and unknown keys are ignored.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductDetailsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProductDetails>("KotshiJsonAdapter(ProductDetails)") {

  /**
   * The adapter is looked up once, when this adapter is built, so a missing ProductDesc adapter
   * fails at construction instead of on the first parse.
   */
  private val productDescAdapter: JsonAdapter<ProductDesc> =
      moshi.adapter(ProductDesc::class.java, emptySet(), "productDesc")

  private val productImgUrlsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "productImgUrls")

  /**
   * selectName returns the zero-based position of a matched key in this list, so the order must
   * match the numbered branches in fromJson; inserting a key in the middle shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "originalPrice",
      "originalPriceText",
      "price",
      "priceText",
      "productDesc",
      "productImgUrls",
      "title",
      "tncUrl")

  /**
   * A null ProductDetails becomes a JSON null rather than an empty object; null properties pass
   * through writer.value, so whether their keys appear depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: ProductDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("originalPrice")
    writer.value(value.originalPrice)
    writer.name("originalPriceText")
    writer.value(value.originalPriceText)
    writer.name("price")
    writer.value(value.price)
    writer.name("priceText")
    writer.value(value.priceText)
    writer.name("productDesc")
    productDescAdapter.toJson(writer, value.productDesc)
    writer.name("productImgUrls")
    productImgUrlsAdapter.toJson(writer, value.productImgUrls)
    writer.name("title")
    writer.value(value.title)
    writer.name("tncUrl")
    writer.value(value.tncUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // The flags are kept apart from the values because null is a valid parsed result: they
    // separate an absent key from one that is present with null.
    var originalPriceIsSet = false
    var originalPriceTextIsSet = false
    var priceIsSet = false
    var priceTextIsSet = false
    var productDescIsSet = false
    var productImgUrlsIsSet = false
    var titleIsSet = false
    var tncUrlIsSet = false
    var originalPrice: Int? = null
    var originalPriceText: String? = null
    var price: Int? = null
    var priceText: String? = null
    var productDesc: ProductDesc? = null
    var productImgUrls: List<String>? = null
    var title: String? = null
    var tncUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed but still marks the key as seen, so {"originalPrice":
          // null} gives originalPrice = null instead of the class default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            originalPrice = reader.nextInt()
          }
          originalPriceIsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            originalPriceText = reader.nextString()
          }
          originalPriceTextIsSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            price = reader.nextInt()
          }
          priceIsSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            priceText = reader.nextString()
          }
          priceTextIsSet = true
        }
        4 -> {
          // Nested values, including JSON null, go straight to the delegate adapter, which decides
          // what null becomes.
          productDesc = productDescAdapter.fromJson(reader)
          productDescIsSet = true
        }
        5 -> {
          productImgUrls = productImgUrlsAdapter.fromJson(reader)
          productImgUrlsIsSet = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          titleIsSet = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tncUrl = reader.nextString()
          }
          tncUrlIsSet = true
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
    val defaults = ProductDetails()
    // Example: {"price": 499} sets only priceIsSet, so the result is the defaults with price
    // replaced by 499 and the other seven properties unchanged.
    return defaults.copy(
        originalPrice = if (originalPriceIsSet) originalPrice else defaults.originalPrice,
        originalPriceText = if (originalPriceTextIsSet) originalPriceText else defaults.originalPriceText,
        price = if (priceIsSet) price else defaults.price,
        priceText = if (priceTextIsSet) priceText else defaults.priceText,
        productDesc = if (productDescIsSet) productDesc else defaults.productDesc,
        productImgUrls = if (productImgUrlsIsSet) productImgUrls else defaults.productImgUrls,
        title = if (titleIsSet) title else defaults.title,
        tncUrl = if (tncUrlIsSet) tncUrl else defaults.tncUrl)
  }
}
