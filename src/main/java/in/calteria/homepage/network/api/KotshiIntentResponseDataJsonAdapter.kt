/*
 * Converts IntentResponseData, which holds one optional name, to and from a JSON object. fromJson
 * never throws for absent data: an empty object, a null name and an object with only unknown keys
 * all yield an IntentResponseData whose name is null.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiIntentResponseDataJsonAdapter :
    NamedJsonAdapter<IntentResponseData>("KotshiJsonAdapter(IntentResponseData)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "name")

  override fun toJson(writer: JsonWriter, value: IntentResponseData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): IntentResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<IntentResponseData>()
    }
    reader.beginObject()
    // Object properties
    var name: String? = null
    // Unknown keys are consumed along with their values so that only name is kept; if the name key
    // repeats, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = IntentResponseData(
        name)
    return result
  }
}
