/*
 * Converts SubtitleData to and from a JSON object holding a "type" string and a "labels" list. The
 * list is delegated to a Moshi adapter for List<Label>. Only type is required, so a payload
 * without labels still produces a SubtitleData with labels left null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSubtitleDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SubtitleData>("KotshiJsonAdapter(SubtitleData)") {
  
  /**
   * The adapter is declared nullable, which allows a missing or null "labels" key to pass through
   * to the constructor without an error.
   */
  private val labelsAdapter: JsonAdapter<List<Label>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Label::class.java),
      setOf(), "labels")
  
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "labels"
  )
  
  override fun toJson(writer: JsonWriter, data: SubtitleData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(data.type)
    writer.name("labels")
    labelsAdapter.toJson(writer, data.labels)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SubtitleData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingProperty: StringBuilder? = null
    reader.beginObject()
    var type: String? = null
    var labels: List<Label>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          // No null check here: the list adapter consumes the value itself, including a JSON null.
          labels = labelsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // type is the only required property. For example, {"labels":[]} fails with a
    // JsonDataException at the reader's path, while {"type":"x"} succeeds with labels = null.
    if (type == null) _missingProperty = _missingProperty.appendNullableError("type")
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.path})")
    } else {
      return SubtitleData(
          type!!,
          labels
      )
    }
  }
}
