/*
 * Reads and writes ComboItemResponse as a JSON object with "group_id" and "items" keys, delegating
 * the list of SingleItemResponse to a Moshi adapter created once per instance. Missing or null
 * required values are gathered and thrown together as one JsonDataException.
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

class KotshiComboItemResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ComboItemResponse>("KotshiJsonAdapter(ComboItemResponse)") {
  private val itemsAdapter: JsonAdapter<List<SingleItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SingleItemResponse::class.java), setOf(), "items")

  /**
   * The order of these keys fixes the numbers matched in the when below, with "group_id" as 0 and
   * "items" as 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "items")

  override fun fromJson(reader: JsonReader): ComboItemResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ComboItemResponse>()
    reader.beginObject()
    var groupId: String? = null
    // This flag becomes true only when a non-null string is read, so {"group_id":null} fails the
    // check below.
    var groupIdSet: Boolean = false
    var items: List<SingleItemResponse>? = null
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
        // A repeated "items" key replaces the earlier list.
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key for
          // hasNext.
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
    // A null returned by the list adapter, whether from an absent key or a JSON null, counts as
    // missing.
    if (items == null) {
      exception = exception.appendNullableError("items")
    }
    if (exception != null) throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    // The constructor receives non-null values only, because any null already caused the exception
    // above.
    return ComboItemResponse(groupId!!,
        items!!)
  }

  /**
   * A null response writes a JSON null; otherwise the two keys are written in options order.
   */
  override fun toJson(writer: JsonWriter, value: ComboItemResponse?) {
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
