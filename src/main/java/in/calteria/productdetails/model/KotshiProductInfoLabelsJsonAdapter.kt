/*
 * Converts ProductInfoLabels to and from a JSON object with a title and a description, both
 * handled by SpanText adapters taken from Moshi at construction. Reading accepts the keys in any
 * order, skips unknown ones, and requires both keys once the object has closed.
 */
package `in`.calteria.productdetails.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductInfoLabelsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductInfoLabels>("KotshiJsonAdapter(ProductInfoLabels)") {
  private val titleAdapter: JsonAdapter<SpanText>

  private val descriptionAdapter: JsonAdapter<SpanText>

  /**
   * Index 0 is title and index 1 is description, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  init {
    this.titleAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "title")
    this.descriptionAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "description")
  }

  override fun toJson(writer: JsonWriter, value: ProductInfoLabels?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    this.titleAdapter.toJson(writer, value.title)
    writer.name("description")
    this.descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductInfoLabels? {
    // A JSON null decodes to a null label instead of throwing.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _result_title: SpanText? = null
    var _result_description: SpanText? = null
    reader.beginObject()
    while ((reader.hasNext())) {
      when(reader.selectName(options)) {
        // Neither field has a direct null check here, so how an explicit null is read is left to
        // the SpanText adapter. A null result is then caught by the check below.
        0 -> _result_title = this.titleAdapter.fromJson(reader)
        1 -> _result_description = this.descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title": {...}} with no description consumes the whole object and then throws
    // a single JsonDataException naming description.
    var _missingProperty: StringBuilder? = null
    if (_result_title == null) {
      _missingProperty = _missingProperty.appendNullableError("title")
    }
    if (_result_description == null) {
      _missingProperty = _missingProperty.appendNullableError("description")
    }
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.getPath()})")
    }
    @Suppress("UNCHECKED_CAST")
    return ProductInfoLabels(
        title = _result_title!! as SpanText,
        description = _result_description!! as SpanText)
  }
}
