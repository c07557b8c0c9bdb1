/*
 * Converts SamplingCartItem to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed list of names, keeps every value it finds in a local
 * variable, and requires uid and timeStamp. It then builds the item through its constructor and
 * applies four more fields through copy. toJson always writes the same 21 names, in the same order
 * as the options list.
 */
package `in`.calteria.checkout.sampling

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ReplaceSingleLineLet", "unused")
class KotshiSamplingCartItemJsonAdapter(): NamedJsonAdapter<SamplingCartItem>("KotshiJsonAdapter(SamplingCartItem)") {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must stay in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "dzid", "subtag",
      "timeStamp", "imageUrl", "isUnSelected", "itemPrice", "itemPriceText", "itemPriceColor",
      "strikedPriceText", "strikedPriceColor", "itemType", "name", "description", "quantity", "skuId",
      "offerId", "isInRepeatMode", "externalItemId", "rank", "offerAmount")

  /**
   * A JSON null at the top level returns null without reading an object. Otherwise every key is
   * read before the required fields are checked.
   */
  override fun fromJson(reader: JsonReader): SamplingCartItem? {
    return if(reader.peek() == JsonReader.Token.NULL) reader.nextNull<SamplingCartItem>() else {
      // These flags record whether the four copy-only keys were present at all. Present-but-null
      // then differs from absent. For example, "rank":null sets rank to null, while a missing rank
      // keeps the value the constructor gave.
      var _isInRepeatModeSet = false
      var _externalItemIdSet = false
      var _rankSet = false
      var _offerAmountSet = false
      // Locals stay null both when a key is absent and when its value is JSON null.
      var _uid: String? = null
      var _dzid: String? = null
      var _subtag: String? = null
      var _timeStamp: String? = null
      var _imageUrl: String? = null
      var _isUnSelected: Boolean? = null
      var _itemPrice: String? = null
      var _itemPriceText: String? = null
      var _itemPriceColor: String? = null
      var _strikedPriceText: String? = null
      var _strikedPriceColor: String? = null
      var _itemType: String? = null
      var _name: String? = null
      var _description: String? = null
      var _quantity: Int? = null
      var _skuId: String? = null
      var _offerId: String? = null
      var _isInRepeatMode: Boolean? = null
      var _externalItemId: String? = null
      var _rank: Int? = null
      var _offerAmount: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null is consumed with skipValue rather than read as a string, so the local
          // stays null. A repeated key overwrites the earlier value.
          0 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _uid = reader.nextString()
          1 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _dzid = reader.nextString()
          2 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _subtag = reader.nextString()
          3 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _timeStamp = reader.nextString()
          4 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _imageUrl = reader.nextString()
          5 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _isUnSelected = reader.nextBoolean()
          6 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _itemPrice = reader.nextString()
          7 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _itemPriceText = reader.nextString()
          8 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _itemPriceColor = reader.nextString()
          9 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _strikedPriceText = reader.nextString()
          10 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _strikedPriceColor = reader.nextString()
          11 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _itemType = reader.nextString()
          12 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _name = reader.nextString()
          13 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _description = reader.nextString()
          14 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _quantity = reader.nextInt()
          15 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _skuId = reader.nextString()
          16 -> if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _offerId = reader.nextString()
          // The Set flag is raised even when the value was null, so an explicit null still
          // overrides the constructor's value in the later copy.
          17 -> {
              if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _isInRepeatMode = reader.nextBoolean()
              _isInRepeatModeSet = true
            }
          18 -> {
              if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _externalItemId = reader.nextString()
              _externalItemIdSet = true
            }
          19 -> {
              if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _rank = reader.nextInt()
              _rankSet = true
            }
          20 -> {
              if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _offerAmount = reader.nextString()
              _offerAmountSet = true
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName alone would leave the unknown key's value in the stream. The next
              // selectName would then fall on that value instead of a name.
              reader.skipValue()
            }
        }
      }
      // The object must be closed before reader.path is used in the error below, so the path
      // points at the object's position.
      reader.endObject()
      // Errors for both required fields are gathered into one message. A body missing both uid and
      // timeStamp therefore fails once and names both fields.
      var _exception: StringBuilder? = null
      if (_uid == null) {
        _exception = _exception.appendNullableError("uid")
      }
      if (_timeStamp == null) {
        _exception = _exception.appendNullableError("timeStamp")
      }
      // The message ends with " (at path …)" built from reader.path, to locate the bad object
      // inside a larger document.
      if (_exception != null) {
        throw JsonDataException("${_exception.append(" (at path ").append(reader.path).append(')')}")
      }
      // The casts cannot fail here, because the check above has already thrown if uid or timeStamp
      // was null.
      val _result = SamplingCartItem(_uid as String, _dzid, _subtag, _timeStamp as String, _imageUrl,
        _isUnSelected, _itemPrice, _itemPriceText, _itemPriceColor, _strikedPriceText, _strikedPriceColor,
        _itemType, _name, _description, _quantity, _skuId, _offerId)
      // The copy's result is the value returned from fromJson. Each of the four fields takes the
      // parsed value only when its key appeared, and otherwise keeps the constructor's value.
      _result.copy(isInRepeatMode = if (_isInRepeatModeSet) _isInRepeatMode else
          _result.isInRepeatMode,
        externalItemId = if (_externalItemIdSet) _externalItemId else _result.externalItemId,
        rank = if (_rankSet) _rank else _result.rank, offerAmount = if (_offerAmountSet) _offerAmount
          else _result.offerAmount)
    }
  }

  /**
   * A null item is written as a JSON null. Otherwise all fields are written, including null ones.
   */
  override fun toJson(writer: JsonWriter, value: SamplingCartItem?) {
    if (value == null) writer.nullValue() else {
      writer.beginObject()
      writer.name("uid")
      writer.value(value.uid)
      writer.name("dzid")
      writer.value(value.dzid)
      writer.name("subtag")
      writer.value(value.subtag)
      writer.name("timeStamp")
      writer.value(value.timeStamp)
      writer.name("imageUrl")
      writer.value(value.imageUrl)
      writer.name("isUnSelected")
      writer.value(value.isUnSelected)
      writer.name("itemPrice")
      writer.value(value.itemPrice)
      writer.name("itemPriceText")
      writer.value(value.itemPriceText)
      writer.name("itemPriceColor")
      writer.value(value.itemPriceColor)
      writer.name("strikedPriceText")
      writer.value(value.strikedPriceText)
      writer.name("strikedPriceColor")
      writer.value(value.strikedPriceColor)
      writer.name("itemType")
      writer.value(value.itemType)
      writer.name("name")
      writer.value(value.name)
      writer.name("description")
      writer.value(value.description)
      writer.name("quantity")
      // Nullable Int and Boolean go through writer.value. For null, Moshi writes null, or drops
      // the name too when the writer does not serialize nulls.
      writer.value(value.quantity)
      writer.name("skuId")
      writer.value(value.skuId)
      writer.name("offerId")
      writer.value(value.offerId)
      writer.name("isInRepeatMode")
      writer.value(value.isInRepeatMode)
      writer.name("externalItemId")
      writer.value(value.externalItemId)
      writer.name("rank")
      writer.value(value.rank)
      writer.name("offerAmount")
      writer.value(value.offerAmount)
      writer.endObject()
    }
  }
}
