/*
 * Reads and writes HomeSearchAction as a JSON object whose only required key is "type". On read,
 * all other keys are consumed and discarded, and toJson emits just that one key.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeSearchActionJsonAdapter : NamedJsonAdapter<HomeSearchAction>("KotshiJsonAdapter(HomeSearchAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun fromJson(reader: JsonReader): HomeSearchAction? {
    // A top-level JSON null is consumed and returned as null before beginObject runs, since
    // beginObject would reject a null token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HomeSearchAction>()
    }
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With duplicate keys the last non-null value wins: {"type":"a","type":"b"} gives "b",
        // while {"type":"a","type":null} keeps "a" because the null is skipped.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built up by appendNullableError and non-null only when a required field is absent; the !! below
    // relies on this check.
    var result: kotlin.text.StringBuilder? = null
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    return HomeSearchAction(
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeSearchAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}
