/*
 * Converts ComboItemRequest to and from a JSON object with the keys "group_id" and "items",
 * passing the list of SingleItemRequest to an adapter obtained from Moshi. fromJson ignores
 * unknown keys and requires both fields. It reports every missing one in a single
 * JsonDataException.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiComboItemRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ComboItemRequest>("KotshiJsonAdapter(ComboItemRequest)") {
  private val itemsAdapter: JsonAdapter<List<SingleItemRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, SingleItemRequest::class.java), setOf(), "items")

  /**
   * The index of each key in this list is the branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "items")

  override fun fromJson(reader: JsonReader): ComboItemRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ComboItemRequest>()
    reader.beginObject()
    var groupId: String? = null
    // groupIdSet is false when the key is absent or its value is null, and either case is reported
    // as missing.
    var groupIdSet: Boolean = false
    var items: List<SingleItemRequest>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            groupId = reader.nextString()
            groupIdSet = true
          }
        }
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required field before failing.
    var exception: StringBuilder? = null
    if (!groupIdSet) {
      exception = exception.appendNullableError("groupId", "group_id")
    }
    // items has no separate flag; a null from the list adapter is treated as missing.
    if (items == null) {
      exception = exception.appendNullableError("items")
    }
    // With both keys absent, one exception names groupId and items, followed by the path of this
    // object.
    if (exception != null) throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    // Both assertions hold because the check above throws whenever either value is still null.
    return ComboItemRequest(groupId!!,
        items!!)
  }

  /**
   * Writes "group_id" then "items", the same keys fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: ComboItemRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("group_id");writer.value(value.groupId)
    writer.name("items");itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
