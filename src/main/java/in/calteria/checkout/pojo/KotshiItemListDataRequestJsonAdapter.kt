/*
 * Converts ItemListDataRequest to and from JSON that holds four optional lists of item requests
 * under the keys single_items, combo_items, freebie_items and sampling_items. Each list has its
 * own adapter, taken from the Moshi instance when this adapter is built, and reading and writing
 * both delegate to it. Unlike the other adapters here, nothing is required: any key may be missing
 * and the object is still built.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemListDataRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ItemListDataRequest>("KotshiJsonAdapter(ItemListDataRequest)") {
  /**
   * The JSON keys are plural snake_case, while the constructor parameters are singular camelCase.
   * The indices 0 to 3 that selectName returns follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("single_items", "combo_items", "freebie_items", 
      "sampling_items")

  /**
   * The final string is only a label for the field, and it matches the property name rather than
   * the JSON key.
   */
  private val singleItemAdapter: JsonAdapter<List<SingleItemRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SingleItemRequest::class.java),
      setOf(), "singleItem")

  private val comboItemAdapter: JsonAdapter<List<ComboItemRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComboItemRequest::class.java),
      setOf(), "comboItem")

  private val freebieItemAdapter: JsonAdapter<List<FreebieItemRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FreebieItemRequest::class.java), setOf(), "freebieItem")

  private val samplingItemAdapter: JsonAdapter<List<SamplingItemRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SamplingItemRequest::class.java), setOf(), "samplingItem")

  override fun fromJson(reader: JsonReader): ItemListDataRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ItemListDataRequest>()
    reader.beginObject()
    var _singleItem: List<SingleItemRequest>? = null
    var _comboItem: List<ComboItemRequest>? = null
    var _freebieItem: List<FreebieItemRequest>? = null
    var _samplingItem: List<SamplingItemRequest>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each list is stored exactly as the nested adapter returns it, so a key that appears
        // twice keeps its last value.
        0 -> _singleItem = singleItemAdapter.fromJson(reader)
        1 -> _comboItem = comboItemAdapter.fromJson(reader)
        2 -> _freebieItem = freebieItemAdapter.fromJson(reader)
        3 -> _samplingItem = samplingItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no required-field check, so an empty object {} gives a request whose four lists are
    // all null.
    return ItemListDataRequest(
        singleItem=_singleItem,
        comboItem=_comboItem,
        freebieItem=_freebieItem,
        samplingItem=_samplingItem
    )
  }

  override fun toJson(writer: JsonWriter, request: ItemListDataRequest?) {
    when (request) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("single_items")
        singleItemAdapter.toJson(writer, request.singleItem)
        writer.name("combo_items")
        comboItemAdapter.toJson(writer, request.comboItem)
        writer.name("freebie_items")
        freebieItemAdapter.toJson(writer, request.freebieItem)
        writer.name("sampling_items")
        samplingItemAdapter.toJson(writer, request.samplingItem)
        writer.endObject()
      }
    }
  }
}
