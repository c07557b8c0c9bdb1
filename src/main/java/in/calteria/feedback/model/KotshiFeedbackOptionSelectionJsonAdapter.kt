/*
 * Converts a FeedbackOptionSelection to and from a JSON object with the keys "id",
 * "additional_comments", "title" and "type". fromJson requires only id. It builds the object from
 * id and additionalComments, then uses copy to apply title and type only when their keys appeared.
 * Keys that are absent therefore keep whatever the constructor gives them.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackOptionSelectionJsonAdapter : NamedJsonAdapter<FeedbackOptionSelection>("KotshiJsonAdapter(FeedbackOptionSelection)") {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "additional_comments", "title", "type")

  override fun fromJson(reader: JsonReader): FeedbackOptionSelection? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var idSet = false
    var id: Int = 0
    var additionalComments: String? = null
    // This flag is set whenever the key is present, even when its value is null. An explicit null
    // therefore replaces the constructor default, while an absent key leaves the default in place.
    var titleSet = false
    var title: String? = null
    var typeSet = false
    var type: String? = null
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
        ADDITIONAL_COMMENTS -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            additionalComments = reader.nextString()
          }
        }
        TITLE -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          // Example: {"id":4,"title":null} gives a null title and the constructor's type. {"id":4}
          // keeps both defaults.
          titleSet = true
        }
        TYPE -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          typeSet = true
        }
        // Keys not in the options table make selectName return -1. The name is then skipped along
        // with its whole value, including any nested object or array.
        SKIP_NAME -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // A JSON null for id also counts as missing here, because the null branch above never sets
    // idSet.
    if (!idSet) {
      result = result.appendNullableError("id")
    }
    if (result != null) throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    // Properties missing from the JSON keep the constructor defaults.
    val selection = FeedbackOptionSelection(id, additionalComments)
    return selection.copy(title = if (titleSet) title else selection.title, type = if (typeSet) type else selection.type)
  }

  /**
   * A null instance is written as a JSON null. Otherwise all four keys are passed to the writer in
   * the same fixed order every time.
   */
  override fun toJson(writer: JsonWriter, instance: FeedbackOptionSelection?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(instance.id)
    writer.name("additional_comments")
    writer.value(instance.additionalComments)
    writer.name("title")
    writer.value(instance.title)
    writer.name("type")
    writer.value(instance.type)
    writer.endObject()
  }

  private companion object {
    const val ID = 0

    const val ADDITIONAL_COMMENTS = 1

    const val TITLE = 2

    const val TYPE = 3

    const val SKIP_NAME = -1
  }
}
