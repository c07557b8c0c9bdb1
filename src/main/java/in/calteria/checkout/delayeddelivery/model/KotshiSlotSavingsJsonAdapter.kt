/*
 * Reads and writes SlotSavings as an object with an integer value and a string type, and both are
 * required. Fields may come in any order, and a flag tracks whether value was seen. After the
 * object closes, the missing fields are gathered into one JsonDataException that includes the
 * reader path.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSlotSavingsJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(SlotSavings)") {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  override fun fromJson(reader: JsonReader): SlotSavings? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<SlotSavings>()
    }
    var value: Int = 0
    // Needed because 0 is a legal value for value, so the number itself cannot show that the key
    // was absent.
    var value_set: Boolean = false
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException when the number is fractional or outside the Int
            // range.
            value = reader.nextInt()
            value_set = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _missingProperties: StringBuilder? = null
    if (!value_set) {
      _missingProperties = _missingProperties.appendNullableError("value")
    }
    if (type == null) {
      _missingProperties = _missingProperties.appendNullableError("type")
    }
    _missingProperties?.let { throw JsonDataException("$it (at path ${reader.path})")}
    // For {"value": 40, "type": "x"} this returns SlotSavings(value = 40, type = "x"); without
    // type, the throw above fires first.
    return SlotSavings(
         value = value,
         type = type!!
    )
  }

  fun toJson(writer: JsonWriter, SlotSavings: SlotSavings?) {
    if (SlotSavings == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("value")
    writer.value(SlotSavings.value)
    writer.name("type")
    writer.value(SlotSavings.type)
    writer.endObject()
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as SlotSavings?)
  }
}
