/*
 * Converts CalteriaCashAction to and from a JSON object with Moshi. fromJson walks the object key
 * by key, matches each name against a fixed option table, and keeps the four string values in
 * locals. It then checks them and builds the action. toJson writes the same four keys back in a
 * fixed order. Only "type" is required; the other three may be missing or null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaCashActionJsonAdapter() :
    NamedJsonAdapter<CalteriaCashAction>("KotshiJsonAdapter(CalteriaCashAction)") {
  /**
   * Option indices follow this list, so index 2 is the JSON key "task_id", which fills the taskId
   * property; reordering the list means reordering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "displayTitle",
      "task_id", "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CalteriaCashAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var funnelId: String? = null
    var displayTitle: String? = null
    var taskId: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is skipped rather than read, which leaves the local null exactly
        // as if the key were absent.
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  funnelId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
                  displayTitle = reader.nextString()
              } else {
                  reader.skipValue()
              }
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
                  taskId = reader.nextString()
              } else {
                  reader.skipValue()
              }
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
                  type = reader.nextString()
              } else {
                  reader.skipValue()
              }
        -1 -> {
          // selectName returns -1 for a key not in options; both the name and its value must be
          // consumed before the loop can move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _exception: StringBuilder? = null
    // A missing or null "type" fails here: {"funnelId":"f"} throws with a message that names type
    // and the reader path.
    if (type == null) _exception = _exception.appendNullableError("type")
    if (_exception != null) throw JsonDataException("$_exception (at path ${reader.path})")
    return CalteriaCashAction(
        funnelId = funnelId,
        displayTitle = displayTitle,
        taskId = taskId,
        type = type!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CalteriaCashAction?) {
    val _value = value
    if (_value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnelId")
    writer.value(_value.funnelId)
    writer.name("displayTitle")
    writer.value(_value.displayTitle)
    writer.name("task_id")
    writer.value(_value.taskId)
    writer.name("type")
    writer.value(_value.type)
    writer.endObject()
  }
}
