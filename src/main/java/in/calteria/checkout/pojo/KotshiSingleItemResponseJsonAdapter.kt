/*
 * Reads a checkout item row from its JSON object into SingleItemResponse and writes it back, using
 * one name table whose positions pick the branch in fromJson. Moshi builds adapters once per
 * instance for the lists of strings, VariantData and ErrorData and for the styling object. The
 * remaining fields are read as plain strings, ints and booleans. variant_types and addon_types
 * share one VariantData adapter. fromJson gathers each value in a local and builds the item at the
 * end, throwing when a required one is still unset.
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
 * Reads and writes SingleItemResponse, a row of checkout's "ITEMS" widget. item_type, sku_id,
 * quantity, name, item_price and external_item_id are required; the others stay null when absent.
 */
class KotshiSingleItemResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SingleItemResponse>("KotshiJsonAdapter(SingleItemResponse)") {
  /**
   * These positions are the indexes fromJson matches, 0 through 16. The error list is read from
   * the info key at 15, and styling from 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_type", "sku_id", "quantity",
      "instructions", "variant_types", "addon_types", "name", "unit_price", "is_dunzocash_exempted_sku",
      "is_offer_exempted_sku", "item_price", "item_availability", "available_quantity",
      "unavailability_text", "external_item_id", "info", "styling")

  private val instructionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "instructions")

  private val variantDataAdapter: JsonAdapter<List<VariantData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariantData::class.java), setOf(), "variantType")

  private val errorAdapter: JsonAdapter<List<ErrorData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorData::class.java), setOf(), "error")

  private val stylingAdapter: JsonAdapter<ItemStyling> = moshi.adapter(ItemStyling::class.java, setOf(), "styling")

  override fun fromJson(reader: JsonReader): SingleItemResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SingleItemResponse>()
    reader.beginObject()
    var _itemType: String? = null
    var _skuId: String? = null
    var _quantity: Int? = null
    var _instructions: List<String>? = null
    var _variantType: List<VariantData>? = null
    // addon_types is parsed with VariantData, the same element type as variant_types, not a
    // separate addon type.
    var _addonType: List<VariantData>? = null
    var _name: String? = null
    var _unitPrice: Int? = null
    var _isCalteriaCashExempted: Boolean? = null
    var _isOfferExemptedSku: Boolean? = null
    var _itemPrice: Int? = null
    var _itemAvailability: Boolean? = null
    var _availableQuantity: Int? = null
    var _unAvailabilityText: String? = null
    var _externalItemId: String? = null
    var _error: List<ErrorData>? = null
    var _styling: ItemStyling? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
        continue
      }
      // Unlike the request adapter, a JSON null is skipped for every field, lists and styling
      // included. A null list therefore stays null, and a null required field is reported as
      // missing.
      if (reader.peek() == JsonReader.Token.NULL) {
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> _itemType = reader.nextString()
        1 -> _skuId = reader.nextString()
        2 -> _quantity = reader.nextInt()
        3 -> _instructions = instructionsAdapter.fromJson(reader)
        4 -> _variantType = variantDataAdapter.fromJson(reader)
        5 -> _addonType = variantDataAdapter.fromJson(reader)
        6 -> _name = reader.nextString()
        7 -> _unitPrice = reader.nextInt()
        // The key at index 8 in options feeds isCalteriaCashExempted. The JSON name and the
        // property name differ here, so match by index, not by name.
        8 -> _isCalteriaCashExempted = reader.nextBoolean()
        9 -> _isOfferExemptedSku = reader.nextBoolean()
        10 -> _itemPrice = reader.nextInt()
        11 -> _itemAvailability = reader.nextBoolean()
        12 -> _availableQuantity = reader.nextInt()
        13 -> _unAvailabilityText = reader.nextString()
        14 -> _externalItemId = reader.nextString()
        // The info key fills the error property.
        15 -> _error = errorAdapter.fromJson(reader)
        16 -> _styling = stylingAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The checks run only after endObject. An object missing several required fields therefore
    // reports only the first in this order: item_type, then sku_id, then quantity, and so on.
    return SingleItemResponse(
        itemType = _itemType ?: throw JsonDataException("Required property 'item_type' missing at ${reader.path}"),
        skuId = _skuId ?: throw JsonDataException("Required property 'sku_id' missing at ${reader.path}"),
        quantity = _quantity ?: throw JsonDataException("Required property 'quantity' missing at ${reader.path}"),
        instructions = _instructions,
        variantType = _variantType,
        addonType = _addonType,
        name = _name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        unitPrice = _unitPrice,
        isCalteriaCashExempted = _isCalteriaCashExempted,
        isOfferExemptedSku = _isOfferExemptedSku,
        itemPrice = _itemPrice ?: throw JsonDataException("Required property 'item_price' missing at ${reader.path}"),
        itemAvailability = _itemAvailability,
        availableQuantity = _availableQuantity,
        unAvailabilityText = _unAvailabilityText,
        externalItemId = _externalItemId
            ?: throw JsonDataException("Required property 'external_item_id' missing at ${reader.path}"),
        error = _error,
        styling = _styling
    )
  }

  override fun toJson(writer: JsonWriter, item: SingleItemResponse?) {
    // A null item writes a JSON null and nothing else.
    if (item == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // name returns the writer, so each value follows its own name. Nullable Ints and Booleans go
    // through the writer's nullable value overloads.
    writer.name("item_type").value(item.itemType)
    writer.name("sku_id").value(item.skuId)
    writer.name("quantity").value(item.quantity)
    writer.name("instructions")
    instructionsAdapter.toJson(writer, item.instructions)
    writer.name("variant_types")
    variantDataAdapter.toJson(writer, item.variantType)
    writer.name("addon_types")
    variantDataAdapter.toJson(writer, item.addonType)
    writer.name("name").value(item.name)
    writer.name("unit_price").value(item.unitPrice)
    writer.name("is_dunzocash_exempted_sku").value(item.isCalteriaCashExempted)
    writer.name("is_offer_exempted_sku").value(item.isOfferExemptedSku)
    writer.name("item_price").value(item.itemPrice)
    writer.name("item_availability").value(item.itemAvailability)
    writer.name("available_quantity").value(item.availableQuantity)
    writer.name("unavailability_text").value(item.unAvailabilityText)
    writer.name("external_item_id").value(item.externalItemId)
    // The error list is written under info, the same key fromJson reads it from, so a written item
    // reads back with its error.
    writer.name("info")
    errorAdapter.toJson(writer, item.error)
    writer.name("styling")
    stylingAdapter.toJson(writer, item.styling)
    writer.endObject()
  }
}
