/*
 * Converts SamplingItemResponse objects to and from JSON, handing the nested styling object to an
 * ItemStyling adapter obtained from the Moshi instance passed in. fromJson collects fifteen keys
 * into locals, skips unknown ones, and requires four string fields before it constructs the
 * object. It applies is_un_selected afterwards through copy, and only when that key was present.
 * toJson writes every key in a fixed order and passes styling back to the same delegate adapter.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSamplingItemResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SamplingItemResponse>("KotshiJsonAdapter(SamplingItemResponse)") {
  /**
   * The delegate is resolved once, when this adapter is built, and both fromJson and toJson reuse
   * it.
   */
  private val stylingAdapter: JsonAdapter<ItemStyling> = moshi.adapter(ItemStyling::class.java, setOf(), "styling")

  /**
   * Each name's position is the index selectName returns and must match the when branches in
   * fromJson; styling is index 14 and goes to the delegate instead of nextString.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_un_selected", "external_item_id", "item_type", "image_url", "item_price", "item_price_text", "item_price_color", "strikeoff_price_text", "strikeoff_price_color", "name", "sku_id", "product_type", "offer_id", "offer_amount", "styling")

  override fun fromJson(reader: JsonReader): SamplingItemResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SamplingItemResponse>()
    var isUnSelectedSet = false
    // Unlike in the request adapter, isUnSelected is nullable here and is not passed to the
    // constructor, so the flag only records whether the key appeared at all.
    var __isUnSelected: Boolean? = null
    var __externalItemId: String? = null
    var __itemType: String? = null
    var __imageUrl: String? = null
    var __itemPrice: String? = null
    var __itemPriceText: String? = null
    var __itemPriceColor: String? = null
    var __strikeoffPriceText: String? = null
    var __strikeoffPriceColor: String? = null
    var __name: String? = null
    var __skuId: String? = null
    var __productType: String? = null
    var __offerId: String? = null
    var __offerAmount: String? = null
    var __styling: ItemStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __isUnSelected = reader.nextBoolean()
          }
          // The flag is set even for an explicit null, so "is_un_selected": null ends up as a null
          // property instead of whatever value the constructor supplies when the key is absent.
          isUnSelectedSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __externalItemId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __itemType = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __imageUrl = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __itemPrice = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __itemPriceText = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __itemPriceColor = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __strikeoffPriceText = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __strikeoffPriceColor = reader.nextString()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __name = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __skuId = reader.nextString()
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __productType = reader.nextString()
          }
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __offerId = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __offerAmount = reader.nextString()
          }
        }
        // There is no null check here; a null styling value is passed to stylingAdapter, which
        // decides how to handle it.
        14 -> __styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // Only these four fields are required; a missing key and an explicit null both leave the local
    // null and add an error, and all failures are gathered into a single JsonDataException.
    if (__externalItemId == null) {
      result = result.appendNullableError("externalItemId", "external_item_id")
    }
    if (__itemType == null) {
      result = result.appendNullableError("itemType", "item_type")
    }
    if (__imageUrl == null) {
      result = result.appendNullableError("imageUrl", "image_url")
    }
    if (__strikeoffPriceText == null) {
      result = result.appendNullableError("strikeoffPriceText", "strikeoff_price_text")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // Reaching this branch means the four required locals are non-null, so the !! conversions
      // below cannot throw; the other fields pass through as null when they were absent.
      val sTransient = SamplingItemResponse(
          externalItemId = __externalItemId!!,
          itemType = __itemType!!,
          imageUrl = __imageUrl!!,
          itemPrice = __itemPrice,
          itemPriceText = __itemPriceText,
          itemPriceColor = __itemPriceColor,
          strikeoffPriceText = __strikeoffPriceText!!,
          strikeoffPriceColor = __strikeoffPriceColor,
          name = __name,
          skuId = __skuId,
          productType = __productType,
          offerId = __offerId,
          offerAmount = __offerAmount,
          styling = __styling)

      // For example, an object with the four required strings and "is_un_selected": true is first
      // built with the constructor's own isUnSelected value and then copied with true; without
      // that key, the constructed object is returned unchanged.
      return if (!isUnSelectedSet) sTransient else sTransient.copy(isUnSelected = __isUnSelected)
    }
  }

  override fun toJson(writer: JsonWriter, value: SamplingItemResponse?) {
    val sTransient = value
    if (sTransient == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_un_selected")
    // isUnSelected is always written under its key; when it is null, the writer's null handling
    // applies, as it does for the nullable strings below.
    writer.value(sTransient.isUnSelected)
    writer.name("external_item_id")
    writer.value(sTransient.externalItemId)
    writer.name("item_type")
    writer.value(sTransient.itemType)
    writer.name("image_url")
    writer.value(sTransient.imageUrl)
    writer.name("item_price")
    writer.value(sTransient.itemPrice)
    writer.name("item_price_text")
    writer.value(sTransient.itemPriceText)
    writer.name("item_price_color")
    writer.value(sTransient.itemPriceColor)
    writer.name("strikeoff_price_text")
    writer.value(sTransient.strikeoffPriceText)
    writer.name("strikeoff_price_color")
    writer.value(sTransient.strikeoffPriceColor)
    writer.name("name")
    writer.value(sTransient.name)
    writer.name("sku_id")
    writer.value(sTransient.skuId)
    writer.name("product_type")
    writer.value(sTransient.productType)
    writer.name("offer_id")
    writer.value(sTransient.offerId)
    writer.name("offer_amount")
    writer.value(sTransient.offerAmount)
    writer.name("styling")
    // styling goes through the delegate even when it is null, so its output follows
    // stylingAdapter's own null handling.
    stylingAdapter.toJson(writer, sTransient.styling)
    writer.endObject()
  }
}
