/*
 * Maps Bill to a JSON object holding a single item_bill key, whose value is converted by an
 * ItemBill adapter obtained from Moshi at construction. toJson wraps that nested object. fromJson
 * requires item_bill, skips every other key, and throws a JsonDataException naming itemBillObject
 * and item_bill when the value is missing.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBillJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Bill>("KotshiJsonAdapter(Bill)") {
  private val itemBillObjectAdapter: JsonAdapter<ItemBill> = moshi.adapter(ItemBill::class.java, setOf(), "itemBillObject")
  override fun toJson(writer: JsonWriter, value_: Bill?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("item_bill")
    itemBillObjectAdapter.toJson(writer, value_.itemBillObject)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("item_bill")
  override fun fromJson(reader: JsonReader): Bill? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var itemBillObject0: ItemBill? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        // No NULL check is made here; a JSON null goes to the delegate, and if the delegate
        // returns null the check below reports item_bill as missing.
        0 -> itemBillObject0 = itemBillObjectAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (itemBillObject0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("itemBillObject", "item_bill")
    }
    // The message ends with the reader's path so the failing object can be located in the input.
    if (_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(')')}")
    return Bill(itemBillObject = itemBillObject0!!)
  }
}
