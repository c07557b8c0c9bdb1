/*
 * Reads and writes a FeedbackOptionData as a JSON object with the keys "id", "title" and "hint",
 * using Moshi's streaming reader and writer. fromJson matches each key against a prebuilt options
 * table and holds values in locals. It builds the object only after the whole JSON object is
 * consumed and the required fields are checked. toJson writes the same three keys back in a fixed
 * order.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackOptionDataJsonAdapter : NamedJsonAdapter<FeedbackOptionData>("KotshiJsonAdapter(FeedbackOptionData)") {

  /**
   * The order matters: selectName returns a key's position in this list, and that position must
   * match ID, TITLE and HINT in the companion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "hint")

  override fun fromJson(reader: JsonReader): FeedbackOptionData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // A separate flag is needed because id is a primitive Int, and its default of 0 cannot show
    // that the key was absent. A JSON null for id is skipped and leaves the flag false.
    var idSet = false
    var id: Int = 0
    var title: String? = null
    var hint: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        ID -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
            idSet = true
          }
        }
        TITLE -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        HINT -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hint = reader.nextString()
          }
        }
        SKIP_NAME -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // Both checks run before anything is thrown, so input such as {"hint":"x"} reports id and
    // title together in one exception.
    if (!idSet) {
      result = result.appendNullableError("id")
    }
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (result != null) throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    return FeedbackOptionData(id, title!!, hint)
  }

  override fun toJson(writer: JsonWriter, instance: FeedbackOptionData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(instance.id)
    writer.name("title")
    writer.value(instance.title)
    writer.name("hint")
    writer.value(instance.hint)
    writer.endObject()
  }

  private companion object {
    const val ID = 0

    const val TITLE = 1

    const val HINT = 2

    const val SKIP_NAME = -1
  }
}
