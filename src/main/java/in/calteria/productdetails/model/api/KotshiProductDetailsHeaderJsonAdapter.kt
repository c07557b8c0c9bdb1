/*
 * Converts ProductDetailsHeader to and from a JSON object whose only key, title, goes through the
 * SpanText adapter taken from the Moshi instance given to the constructor. Reading requires title:
 * once the object closes, a missing title raises JsonDataException instead of returning a header.
 */
package `in`.calteria.productdetails.model.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductDetailsHeaderJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<ProductDetailsHeader>("KotshiJsonAdapter(ProductDetailsHeader)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(),
      "title")

  private val options: JsonReader.Options = JsonReader.Options.of("title")

  override fun fromJson(reader: JsonReader): ProductDetailsHeader? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductDetailsHeader>()
    }
    reader.beginObject()
    var productDetailsHeaderTitle: SpanText? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Whatever the SpanText adapter returns is stored, including null, and the check below
        // rejects null.
        0 -> productDetailsHeaderTitle = titleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (productDetailsHeaderTitle == null) {
      error = error.appendNullableError("title")
    }
    if (error != null) {
      // The message lists the missing names, followed by the reader's current path, which after
      // endObject points at this object's place in the document.
      throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    }
    return ProductDetailsHeader(title = productDetailsHeaderTitle!!)
  }

  override fun toJson(writer: JsonWriter, value: ProductDetailsHeader?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
