/*
 * Serializes BlockerScreenData as a JSON object with a boolean present and a string key, and
 * parses it back with both fields required. No Moshi instance is needed because both values are
 * read and written directly through the reader and writer. Parsing collects every missing or null
 * required field before throwing one JsonDataException that ends with the reader's path.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBlockerScreenDataJsonAdapter() : NamedJsonAdapter<BlockerScreenData>("KotshiJsonAdapter(BlockerScreenData)") {
  override fun toJson(writer: JsonWriter, value_: BlockerScreenData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("present")
    writer.value(value_.present)
    writer.name("key")
    writer.value(value_.key)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("present", "key")
  override fun fromJson(reader: JsonReader): BlockerScreenData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var present0: Boolean? = null
    var key0: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // present is read with nextBoolean, so a quoted "true" is rejected by the reader; only a
          // NULL token is tolerated, and it counts as absent.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else present0 = reader.nextBoolean()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else key0 = reader.nextString()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A false value is still non-null and passes; only a missing or null present is an error.
    if (present0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("present")
    }
    if (key0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("key")
    }
    if (_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(')')}")
    // present0 and key0 are non-null here because a null one would already have been recorded and
    // thrown above.
    return BlockerScreenData(present = present0!!, key = key0!!)
  }
}
