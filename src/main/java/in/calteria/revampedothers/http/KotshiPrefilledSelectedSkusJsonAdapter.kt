/*
 * Converts prefilled SKU selections between JSON and PrefilledSelectedSkus. Two list sub-adapters
 * are resolved from Moshi at construction. The snake_case keys single_items and combo_items map to
 * the singleItem and comboItem properties. Both fields are optional, and no presence check is
 * made, so any object decodes.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.ComboItemRequest
import `in`.calteria.checkout.pojo.SingleItemRequest
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPrefilledSelectedSkusJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PrefilledSelectedSkus>("KotshiJsonAdapter(PrefilledSelectedSkus)") {

  private val singleItemAdapter: JsonAdapter<List<SingleItemRequest>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SingleItemRequest::class.java), emptySet(), "singleItem")

  private val comboItemAdapter: JsonAdapter<List<ComboItemRequest>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ComboItemRequest::class.java), emptySet(), "comboItem")

  /**
   * The JSON names differ from the property names, and index 0 or 1 picks which list adapter reads
   * the value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("single_items", "combo_items")

  override fun fromJson(reader: JsonReader): PrefilledSelectedSkus? {
    var singleItem: List<SingleItemRequest>? = null
    var comboItem: List<ComboItemRequest>? = null
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> singleItem = singleItemAdapter.fromJson(reader)
        1 -> comboItem = comboItemAdapter.fromJson(reader)
        else -> {
          // Unknown keys are skipped name then value, because selectName leaves an unmatched name
          // unconsumed.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no validation, {} yields an instance whose lists are both null, and a duplicated key
    // keeps the last value read.
    return PrefilledSelectedSkus(singleItem, comboItem)
  }

  override fun toJson(writer: JsonWriter, value: PrefilledSelectedSkus?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Writes the snake_case keys back, so a read followed by a write keeps the same key names.
    writer.beginObject()
    writer.name("single_items")
    singleItemAdapter.toJson(writer, value.singleItem)
    writer.name("combo_items")
    comboItemAdapter.toJson(writer, value.comboItem)
    writer.endObject()
  }
}
