/*
 * Converts a ComboGroup to and from a JSON object with Moshi. toJson writes all eight fields in a
 * fixed order, while fromJson accepts keys in any order and skips unknown ones. The products list
 * in both directions goes through a list adapter obtained from Moshi. fromJson records which
 * required fields arrived, names every missing one in a single JsonDataException with the reader
 * path, and only then builds the object. showVneImg is applied afterwards through copy, so an
 * absent key keeps the constructor default.
 */
package `in`.calteria.dominos.http

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiComboGroupJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<ComboGroup>("KotshiJsonAdapter(ComboGroup)") {
  /**
   * The position of each name is the index that selectName returns, and it picks the when branch
   * in fromJson: 0 is "_id" and 7 is "showVneImg". Reordering this list reroutes keys to the wrong
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "subTitle",
      "skuId", "productType", "products", "providerGroupId", "showVneImg")

  /**
   * This adapter is resolved once for List<ProductItem> and serves both toJson and fromJson.
   */
  private val productsAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter<List<ProductItem>>(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(), "products")

  override fun toJson(writer: JsonWriter, value: ComboGroup?) {
    // check for nullity of the annotated object itself
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("_id")
    writer.value(value._id)
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.name("skuId")
    writer.value(value.skuId)
    writer.name("productType")
    writer.value(value.productType)
    writer.name("products")
    // Only products goes through a nested adapter. Every other field is written directly as a
    // primitive or string value.
    productsAdapter.toJson(writer, value.products)
    writer.name("providerGroupId")
    writer.value(value.providerGroupId)
    writer.name("showVneImg")
    writer.value(value.showVneImg)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ComboGroup? {
    // check for nullity of the annotated object itself
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // _id and providerGroupId are Ints that start at 0, so these flags are the only way to tell a
    // JSON 0 from a missing key.
    var idSet = false
    var providerGroupIdSet = false
    var id = 0
    var providerGroupId = 0
    var showVneImgSet = false
    var title: String? = null
    var subTitle: String? = null
    var skuId: String? = null
    var productType: String? = null
    var products: List<ProductItem>? = null
    var showVneImg: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for _id is skipped and leaves idSet false, so it is reported as missing
        // just like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          id = reader.nextInt()
          idSet = true
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subTitle = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          skuId = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          productType = reader.nextString()
        }
        5 -> {
          // Whatever the list adapter returns is stored without a null check here. A null result
          // is caught by the products check after the loop.
          products = productsAdapter.fromJson(reader)
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          providerGroupId = reader.nextInt()
          providerGroupIdSet = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showVneImg = reader.nextBoolean()
          }
          // an explicit null still counts as present
          showVneImgSet = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value of the unknown key, including any nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing required field is appended to this builder, so one exception lists them all.
    // For example, input holding only "_id" and "title" names subTitle, skuId, productType,
    // products and providerGroupId.
    var errorBuilder: StringBuilder? = null
    if (!idSet) {
      errorBuilder = errorBuilder.appendNullableError("_id")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (subTitle == null) {
      errorBuilder = errorBuilder.appendNullableError("subTitle")
    }
    if (skuId == null) {
      errorBuilder = errorBuilder.appendNullableError("skuId")
    }
    if (productType == null) {
      errorBuilder = errorBuilder.appendNullableError("productType")
    }
    if (products == null) {
      errorBuilder = errorBuilder.appendNullableError("products")
    }
    if (!providerGroupIdSet) {
      errorBuilder = errorBuilder.appendNullableError("providerGroupId")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // showVneImg is left out so the constructor default applies. The non-null assertions hold
    // because any null would have thrown above.
    val result = ComboGroup(
        _id = id,
        title = title!!,
        subTitle = subTitle!!,
        skuId = skuId!!,
        productType = productType!!,
        products = products!!,
        providerGroupId = providerGroupId
    )
    // If the key is absent, showVneImgSet is false and the default stays. With "showVneImg": null
    // the value becomes null, and with "showVneImg": true it becomes true.
    return result.copy(showVneImg = if (showVneImgSet) showVneImg else result.showVneImg)
  }
}
