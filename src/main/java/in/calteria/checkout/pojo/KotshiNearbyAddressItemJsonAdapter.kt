/*
 * Reads and writes NearbyAddressItem, a JSON object whose only key is a required integer id. Any
 * other keys are skipped, and an absent or null id ends in a JsonDataException carrying the reader
 * path.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNearbyAddressItemJsonAdapter : NamedJsonAdapter<NearbyAddressItem>("KotshiJsonAdapter(NearbyAddressItem)") {

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  override fun fromJson(reader: JsonReader): NearbyAddressItem? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var _result: NearbyAddressItem? = null
    reader.beginObject()
    // Here the Boolean flag is named id and the decoded number is id_; the flag records that a
    // non-null integer was seen.
    var id = false
    var id_: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          // id

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id_ = reader.nextInt()
            id = true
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
    run {
      var _lib_result_missing: StringBuilder? = null
      if (!id) {
        _lib_result_missing = _lib_result_missing.appendNullableError("id")
      }
      // For {} or {"id":null} the flag is still false, so the exception is thrown before the
      // constructor call and id_!! is never reached.
      if (_lib_result_missing != null) {
        throw JsonDataException(_lib_result_missing.append(" (at path ").append(reader.path).append(')').toString())
      }
    }
    _result = NearbyAddressItem(
        id = id_!!
    )
    return _result
  }

  override fun toJson(writer: JsonWriter, value: NearbyAddressItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.endObject()
  }
}
