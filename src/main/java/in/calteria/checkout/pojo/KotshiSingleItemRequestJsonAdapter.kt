/*
 * Maps SingleItemRequest to the JSON object the checkout sends, and back, through one name table
 * whose positions choose the branch in fromJson. Scalars are read straight from the reader. The
 * two list fields go through list adapters Moshi builds for VariantTypeRequest and
 * AddonTypeRequest. fromJson collects each value into a local, then builds the request and throws
 * for any required field that is still unset.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes SingleItemRequest. item_type, quantity and external_item_id are required; name
 * keeps its default null when absent.
 */
class KotshiSingleItemRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SingleItemRequest>("KotshiJsonAdapter(SingleItemRequest)") {
  /**
   * The order of these names is the index fromJson matches: item_type is 0, variant_types 3,
   * addon_types 4 and price 7. Reordering them would shift every branch of the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_type", "sku_id", "quantity",
      "variant_types", "addon_types", "external_item_id", "name", "price")

  private val variantTypeAdapter: JsonAdapter<List<VariantTypeRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariantTypeRequest::class.java),
      setOf(), "variantType")

  private val addonTypeAdapter: JsonAdapter<List<AddonTypeRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddonTypeRequest::class.java),
      setOf(), "addonType")

  override fun fromJson(reader: JsonReader): SingleItemRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SingleItemRequest>()
    reader.beginObject()
    var _itemType: String? = null
    var _skuId: String? = null
    var _quantity: Int? = null
    var _variantType: List<VariantTypeRequest>? = null
    var _addonType: List<AddonTypeRequest>? = null
    var _externalItemId: String? = null
    var _name: String? = null
    var _price: Int? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
        continue
      }
      // A JSON null is skipped for every field except variant_types and addon_types, whose null is
      // handed to their list adapters. A skipped null leaves the local null, so {"item_type":
      // null} later fails as a missing item_type.
      if (reader.peek() == JsonReader.Token.NULL && index != 3 && index != 4) {
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> _itemType = reader.nextString()
        1 -> _skuId = reader.nextString()
        // nextInt throws for a number that is not a whole int, such as 2.5 or a value beyond Int's
        // range.
        2 -> _quantity = reader.nextInt()
        3 -> _variantType = variantTypeAdapter.fromJson(reader)
        4 -> _addonType = addonTypeAdapter.fromJson(reader)
        5 -> _externalItemId = reader.nextString()
        6 -> _name = reader.nextString()
        7 -> _price = reader.nextInt()
      }
    }
    reader.endObject()
    // The required fields are checked only after the whole object is read, so reader.path in the
    // message names the position after the object. sku_id, both lists, name and price may stay
    // null.
    return SingleItemRequest(
        itemType = _itemType ?: throw JsonDataException("Required property 'item_type' missing at ${reader.path}"),
        skuId = _skuId,
        quantity = _quantity ?: throw JsonDataException("Required property 'quantity' missing at ${reader.path}"),
        variantType = _variantType,
        addonType = _addonType,
        externalItemId = _externalItemId
            ?: throw JsonDataException("Required property 'external_item_id' missing at ${reader.path}"),
        name = _name,
        price = _price
    )
  }

  override fun toJson(writer: JsonWriter, request: SingleItemRequest?) {
    when (request) {
      null -> writer.nullValue()
      else -> {
        // Every name is written, and optional ones get null values. Whether those nulls reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("item_type")
        writer.value(request.itemType)
        writer.name("sku_id")
        writer.value(request.skuId)
        writer.name("quantity")
        writer.value(request.quantity)
        writer.name("variant_types")
        variantTypeAdapter.toJson(writer, request.variantType)
        writer.name("addon_types")
        addonTypeAdapter.toJson(writer, request.addonType)
        writer.name("external_item_id")
        writer.value(request.externalItemId)
        writer.name("name")
        writer.value(request.name)
        writer.name("price")
        writer.value(request.price)
        writer.endObject()
      }
    }
  }
}
