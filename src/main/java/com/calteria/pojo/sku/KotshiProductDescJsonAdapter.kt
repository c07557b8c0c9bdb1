/*
 * Converts ProductDesc to and from a JSON object with a list of strings under details and a string
 * under title. details goes through a list adapter obtained from the Moshi instance at
 * construction. Reading records the keys it has seen in a bitmask and copies only those onto a
 * default ProductDesc(), so absent keys keep their defaults and unknown keys are skipped. Writing
 * emits both keys in that order.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductDescJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<ProductDesc>("KotshiJsonAdapter(ProductDesc)") {

  private val detailsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "details")

  private val options: JsonReader.Options = JsonReader.Options.of("details", "title")

  override fun fromJson(reader: JsonReader): ProductDesc? {
if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() 
    var _set: Int = 0 
    var _tmp_details: List<String>? = null
    var _tmp_title: String? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // The adapter's result replaces the default whenever the key appears, even if that
          // result is null.
          _tmp_details = detailsAdapter.fromJson(reader)
          _set = _set or 0b0000_0001
        }
        1 ->  {
          // An explicit null still sets bit 1, so title becomes null instead of keeping its
          // default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_title = reader.nextString()
          _set = _set or 0b0000_0010
        } 
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject() 
    return ProductDesc().let {
      it.copy(
              details = if (_set and 0b0000_0001 != 0) _tmp_details else it.details,
              title = if (_set and 0b0000_0010 == 0) it.title else _tmp_title
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductDesc?) {
    writer.apply { 
      if (value == null) {
        nullValue()
        return
      } 
      beginObject() 
      name("details") 
      detailsAdapter.toJson(this, value.details)
      name("title") 
      value(value.title);
      
      
      endObject()
    }
  }
}
