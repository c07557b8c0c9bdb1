/*
 * Converts StatusTag to and from a JSON object with "title" and "backgroundColor". The title is
 * handed to whatever SpanText adapter the supplied Moshi resolves, while backgroundColor is read
 * and written as a plain string. Both properties are required when reading.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStatusTagJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<StatusTag>("KotshiJsonAdapter(StatusTag)") {
  
  /**
   * Resolved once, when the adapter is built, and reused for every read and write of the title.
   */
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java,
      setOf(), "title")
  
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "backgroundColor"
  )
  
  override fun toJson(writer: JsonWriter, value: StatusTag?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("backgroundColor")
    writer.value(value.backgroundColor)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): StatusTag? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingProperty: StringBuilder? = null
    reader.beginObject()
    var title: SpanText? = null
    var backgroundColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the nested adapter returns is stored as is, so a later duplicate "title" that
          // yields null overwrites an earlier value.
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null is skipped instead of read, so it is handled like an absent key and
          // triggers the missing-property error below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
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
    // Each missing property is added to one message, so a tag lacking both fields fails once and
    // names both.
    if (title == null) _missingProperty = _missingProperty.appendNullableError("title")
    if (backgroundColor == null) _missingProperty = _missingProperty.appendNullableError("backgroundColor")
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.path})")
    } else {
      return StatusTag(
          title!!,
          backgroundColor!!
      )
    }
  }
}
