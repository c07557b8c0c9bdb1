/*
 * Converts a FreeBieCartItem to and from a JSON object with snake_case keys, using Moshi adapters
 * created once in the constructor for the list, old-response, eventMeta and styling values. toJson
 * hands off to writeFreeBieCartItem, which writes all fifteen keys in the order of options.
 * fromJson reads each known key into a local and skips unknown ones. It then collects every
 * missing required value into one error message, and if none is missing it builds the item and
 * copies in the optional fields that were present.
 */
package checkout.json

import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.FreeBieCartItem
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.util.ArrayList

class FreeBieCartItemJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<FreeBieCartItem>("KotshiJsonAdapter(FreeBieCartItem)") {
  @JvmField
  val variantTypesAdapter: JsonAdapter<ArrayList<AddOnType>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, AddOnType::class.java), emptySet(), "variantTypes")

  @JvmField
  val addonTypesAdapter: JsonAdapter<ArrayList<AddOnType>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, AddOnType::class.java), emptySet(), "addonTypes")

  @JvmField
  val oldResponseAdapter: JsonAdapter<ProductItem> = moshi.adapter(ProductItem::class.java, emptySet(), "oldResponse")

  @JvmField
  val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  @JvmField
  val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * selectName returns a key's index in this list, so the order must match the numbered branches
   * in fromJson exactly.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("is_un_selected", "external_item_id", "sku_id", "item_type", "name", "quantity", "image_url", "variant_types", "addon_types", "old_response", "freebie_text", "disable", "type", "eventMeta", "styling")

  /**
   * Keys are written in the same order as options; "disable" carries the disabled property and
   * "type" carries viewTypeForBaseAdapter. Null values are passed to the writer as JSON nulls,
   * subject to its serializeNulls setting.
   */
  fun writeFreeBieCartItem(writer: JsonWriter, value: FreeBieCartItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_un_selected")
    writer.value(value.isUnSelected)
    writer.name("external_item_id")
    writer.value(value.externalItemId)
    writer.name("sku_id")
    writer.value(value.skuId)
    writer.name("item_type")
    writer.value(value.itemType)
    writer.name("name")
    writer.value(value.name)
    writer.name("quantity")
    writer.value(value.quantity)
    writer.name("image_url")
    writer.value(value.imageUrl)
    writer.name("variant_types")
    variantTypesAdapter.toJson(writer, value.variantTypes)
    writer.name("addon_types")
    addonTypesAdapter.toJson(writer, value.addonTypes)
    writer.name("old_response")
    oldResponseAdapter.toJson(writer, value.oldResponse)
    writer.name("freebie_text")
    writer.value(value.freebieText)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FreeBieCartItem? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FreeBieCartItem>()

    // unSelected and quantity use *Set flags rather than null checks to show a value was read.
    // disabled, viewTypeForBaseAdapter and eventMeta use flags to tell an absent key from an
    // explicit null.
    var unSelectedSet = false
    var unSelected: kotlin.Boolean? = null
    var externalItemId: String? = null
    var skuId: String? = null
    var itemType: String? = null
    var name: String? = null
    var quantitySet = false
    var quantity: kotlin.Int? = null
    var imageUrl: String? = null
    var variantTypes: ArrayList<AddOnType>? = null
    var addonTypes: ArrayList<AddOnType>? = null
    var oldResponse: ProductItem? = null
    var freebieText: String? = null
    var disabledSet = false
    var disabled: kotlin.Boolean? = null
    var viewTypeForBaseAdapterSet = false
    var viewTypeForBaseAdapter: String? = null
    var eventMetaSet = false
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required keys an explicit JSON null is skipped without setting the value or its
        // flag, so it is reported later exactly as if the key were missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          unSelectedSet = true
          unSelected = reader.nextBoolean()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          externalItemId = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          skuId = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          itemType = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          name = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          quantitySet = true
          quantity = reader.nextInt()
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          imageUrl = reader.nextString()
        }
        // Nested lists and the old response are read by their adapters, which may return null;
        // none of these fields is required.
        7 -> variantTypes = variantTypesAdapter.fromJson(reader)
        8 -> addonTypes = addonTypesAdapter.fromJson(reader)
        9 -> oldResponse = oldResponseAdapter.fromJson(reader)
        10 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          freebieText = reader.nextString()
        }
        // disable, type and eventMeta mark themselves present even when their value is null, so a
        // JSON null replaces the class default with null.
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        13 -> {
          eventMetaSet = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        14 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder?
    if (!unSelectedSet) {
      builder = null.appendNullableError("isUnSelected", "is_un_selected")
    } else {
      builder = null
    }
    if (externalItemId == null) {
      builder = builder.appendNullableError("externalItemId", "external_item_id")
    }
    if (skuId == null) {
      builder = builder.appendNullableError("skuId", "sku_id")
    }
    if (itemType == null) {
      builder = builder.appendNullableError("itemType", "item_type")
    }
    if (name == null) {
      // name and quantity have the same property and JSON names, so no separate key is passed.
      builder = builder.appendNullableError("name")
    }
    if (!quantitySet) {
      builder = builder.appendNullableError("quantity")
    }
    if (builder != null) {
      val message = builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The non-null assertions hold because each required value was checked above; imageUrl through
    // freebieText, and styling, may be null.
    var result: FreeBieCartItem = FreeBieCartItem(unSelected!!,
        externalItemId!!,
        skuId!!,
        itemType!!,
        name!!,
        quantity!!,
        imageUrl,
        variantTypes,
        addonTypes,
        oldResponse,
        freebieText,
        styling = styling)
    // Fields whose keys were absent keep the defaults the constructor chose; only the ones that
    // were read are copied over.
    return result.copy(disabled = if (disabledSet) disabled else result.disabled,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result
        .viewTypeForBaseAdapter,
        eventMeta = if (eventMetaSet) eventMeta else result.eventMeta)
  }

  override fun toJson(writer: JsonWriter, value: FreeBieCartItem?) {
    writeFreeBieCartItem(writer, value)
  }
}
