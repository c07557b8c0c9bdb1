/*
 * Turns the JSON object with a single_items list into a SingleItemListDataRequest and back. Each
 * list element is handled by the list adapter Moshi builds for SingleItemRequest. fromJson walks
 * the object's names once, keeps the list and skips every other name.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes SingleItemListDataRequest. The list is optional, so fromJson never raises a
 * missing-field error.
 */
class KotshiSingleItemListDataRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SingleItemListDataRequest>("KotshiJsonAdapter(SingleItemListDataRequest)") {
  private val options: JsonReader.Options = JsonReader.Options.of("single_items")

  private val singleItemAdapter: JsonAdapter<MutableList<SingleItemRequest>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SingleItemRequest::class.java),
      setOf(), "singleItem")

  override fun fromJson(reader: JsonReader): SingleItemListDataRequest? {
    // A JSON null for the whole object is consumed and returns null instead of a request.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SingleItemListDataRequest>()
    reader.beginObject()
    var _singleItem: MutableList<SingleItemRequest>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _singleItem = singleItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped before the loop asks for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing single_items gives singleItem null. A repeated key keeps the last list read.
    return SingleItemListDataRequest(singleItem = _singleItem)
  }

  override fun toJson(writer: JsonWriter, request: SingleItemListDataRequest?) {
    when (request) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        // The name is always written, even when the list is null.
        writer.name("single_items")
        singleItemAdapter.toJson(writer, request.singleItem)
        writer.endObject()
      }
    }
  }
}
