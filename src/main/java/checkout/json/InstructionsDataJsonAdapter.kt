/*
 * Maps InstructionsData to and from a JSON object with the keys icon_url, text_object and
 * instructions. fromJson builds the object from textObj and instructions, then sets iconUrl only
 * when icon_url appeared. A missing icon_url key keeps the class default, and an explicit null
 * replaces it with null. No field is required, and unknown keys are skipped. writeInstructionsData
 * writes all three keys in the same order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.InstructionsData
import `in`.core.checkout.model.TextComponent
import se.ansman.kotshi.NamedJsonAdapter

internal class InstructionsDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InstructionsData>("KotshiJsonAdapter(InstructionsData)") {
  private val textObjAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, emptySet(), "textObj")
  /**
   * Uses a parameterized List<String> type so that the delegate knows the element type.
   */
  private val instructionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "instructions")

  /**
   * Index order here is what the when in fromJson matches against. Index 0 is icon_url, 1 is
   * text_object and 2 is instructions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "text_object",
      "instructions")

  override fun fromJson(reader: JsonReader): InstructionsData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var iconUrlPresent: Boolean = false
    var iconUrl: String? = null
    var textObj: TextComponent? = null
    var instructions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // icon_url

          if (reader.peek() == JsonReader.Token.NULL) {
            // A null icon_url is consumed and leaves iconUrl null. iconUrlPresent is still set, so
            // the copy below applies that null.
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
          iconUrlPresent = true
        }
        1 -> textObj = textObjAdapter.fromJson(reader)
        2 -> instructions = instructionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent text_object or instructions keys are passed to the constructor as null.
    val result = InstructionsData(textObj = textObj, instructions = instructions)

    return result.copy(
        iconUrl = if (iconUrlPresent) iconUrl else result.iconUrl
    )
  }

  /**
   * Delegates to writeInstructionsData, which handles a null value by writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: InstructionsData?) {
    writeInstructionsData(writer, value)
  }

  fun writeInstructionsData(writer: JsonWriter, value: InstructionsData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("text_object")
    textObjAdapter.toJson(writer, value.textObj)
    writer.name("instructions")
    instructionsAdapter.toJson(writer, value.instructions)
    writer.endObject()
  }
}
