/*
 * Converts OrderDetailsButtonClickedAction to and from a JSON object with the keys "type" and
 * "task_id", where "task_id" maps to the taskId property. fromJson reads both strings in one pass,
 * skips any other key, and rejects the object if either value is absent or null. toJson writes
 * both keys back in the same order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrderDetailsButtonClickedActionJsonAdapter : NamedJsonAdapter<OrderDetailsButtonClickedAction>("KotshiJsonAdapter(OrderDetailsButtonClickedAction)") {
  /**
   * The position of each name in this list is its branch number in fromJson's when, so reordering
   * or inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "task_id")

  override fun fromJson(reader: JsonReader): OrderDetailsButtonClickedAction? {
    // A top-level JSON null becomes a null result instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderDetailsButtonClickedAction>()
    var type: String? = null
    var taskId: String? = null
    reader.beginObject()
    var jsonDataException: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed and ignored, which leaves the variable null, so an explicit null
        // fails the required check below just as an absent key does.
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
        1 -> if (reader.peek() != JsonReader.Token.NULL) taskId = reader.nextString() else reader.skipValue()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing field is appended to one message before anything is thrown, so an empty object
    // reports both type and taskId in a single exception.
    if(type == null) jsonDataException = jsonDataException.appendNullableError("type")
    if(taskId == null) jsonDataException = jsonDataException.appendNullableError("taskId", "task_id")
    if(jsonDataException != null) {
      throw JsonDataException("${jsonDataException.toString()} (at path ${reader.path})")
    } else {
      return OrderDetailsButtonClickedAction(type!!, taskId!!)
    }
  }

  override fun toJson(writer: JsonWriter, orderDetailsButtonClickedAction: OrderDetailsButtonClickedAction?) {
    if(orderDetailsButtonClickedAction == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("type")
    writer.value(orderDetailsButtonClickedAction.type)
    writer.name("task_id")
    writer.value(orderDetailsButtonClickedAction.taskId)
    writer.endObject()
  }
}
