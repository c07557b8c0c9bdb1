/*
 * Converts SelectedTipOption objects to and from JSON as an object with integer "value" and "id"
 * keys. fromJson reads both into primitive locals and uses flags to track whether each was really
 * supplied. It throws one JsonDataException naming every missing field. toJson writes both keys in
 * order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSelectedTipOptionJsonAdapter : NamedJsonAdapter<SelectedTipOption>("KotshiJsonAdapter(SelectedTipOption)") {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "id")

  override fun fromJson(reader: JsonReader): SelectedTipOption? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SelectedTipOption>()
    // Int locals cannot hold null, so these flags tell a real 0 apart from an absent key; an
    // explicit null leaves its flag false and is reported as missing.
    var valueSet = false
    var idSet = false
    var __value: Int = 0
    var __id: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value = reader.nextInt()
            valueSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __id = reader.nextInt()
            idSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // For example, {"value": 10} passes this check and fails the next one, so the message names
    // only id.
    if (!valueSet) {
      result = result.appendNullableError("value")
    }
    if (!idSet) {
      result = result.appendNullableError("id")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // This result is the SelectedTipOption that was built; it is separate from the StringBuilder
      // of the same name used for errors above.
      val result = SelectedTipOption(
          value = __value,
          id = __id)

      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: SelectedTipOption?) {
    val result = value
    if (result == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("value")
    writer.value(result.value)
    writer.name("id")
    writer.value(result.id)
    writer.endObject()
  }
}
