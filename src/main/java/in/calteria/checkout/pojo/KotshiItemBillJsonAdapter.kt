/*
 * Maps the ItemBill amounts to and from a JSON object with the keys item_total, packaging and tax;
 * only the first differs from its Kotlin property name. All three are required Int values. Each
 * one has its own flag to tell an absent or null key apart from a real 0. fromJson throws one
 * JsonDataException that names every field that was not set.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiItemBillJsonAdapter : NamedJsonAdapter<ItemBill>("KotshiJsonAdapter(ItemBill)") {
  private val options: JsonReader.Options = JsonReader.Options.of("item_total", "packaging", "tax")

  override fun fromJson(reader: JsonReader): ItemBill? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ItemBill>()
    reader.beginObject()
    var itemTotal_isSet = false
    var packaging_isSet = false
    var tax_isSet = false
    var _itemTotal = 0
    var _packaging = 0
    var _tax = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            // nextInt throws if the number has a fraction or does not fit in an Int, for example
            // 12.5.
            _itemTotal = reader.nextInt()
            itemTotal_isSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _packaging = reader.nextInt()
            packaging_isSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _tax = reader.nextInt()
            tax_isSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Both the property name and its JSON key are passed, so the message can show that itemTotal
    // is spelled item_total in the payload.
    if (!itemTotal_isSet) {
      errorBuilder = errorBuilder.appendNullableError("itemTotal", "item_total")
    }
    if (!packaging_isSet) {
      errorBuilder = errorBuilder.appendNullableError("packaging")
    }
    if (!tax_isSet) {
      errorBuilder = errorBuilder.appendNullableError("tax")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return ItemBill(
      itemTotal = _itemTotal,
      packaging = _packaging,
      tax = _tax
    )
  }

  override fun toJson(writer: JsonWriter, itemBill: ItemBill?) {
    when (itemBill) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        // This must stay in step with the key in options, or the written output could no longer be
        // read back.
        writer.name("item_total")
        writer.value(itemBill.itemTotal)
        writer.name("packaging")
        writer.value(itemBill.packaging)
        writer.name("tax")
        writer.value(itemBill.tax)
        writer.endObject()
      }
    }
  }
}
