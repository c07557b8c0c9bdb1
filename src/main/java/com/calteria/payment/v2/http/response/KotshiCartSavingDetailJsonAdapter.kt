/*
 * Converts a cart-savings banner between JSON and CartSavingDetail, delegating the nested title
 * object to a CartSavingText adapter obtained from Moshi and reading the three strings directly.
 * fromJson gathers values in any key order, requires title and bg_color once the object closes,
 * and leaves icon_url and value optional.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartSavingDetailJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartSavingDetail>("KotshiJsonAdapter(CartSavingDetail)") {
  private val titleAdapter: JsonAdapter<CartSavingText> = moshi.adapter<CartSavingText>(CartSavingText::class.java,
      emptySet(), "title")

  /**
   * Branch indices in fromJson follow this order; the JSON key bg_color fills backgroundColor and
   * value fills savingsOnCart.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "bg_color", "icon_url", "value")

  override fun toJson(writer: JsonWriter, value: CartSavingDetail?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("bg_color")
    writer.value(value.backgroundColor)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("value")
    writer.value(value.savingsOnCart)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CartSavingDetail? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _error: StringBuilder? = null
    var title: CartSavingText? = null
    var backgroundColor: String? = null
    var iconUrl: String? = null
    var savingsOnCart: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
        }
        // A null or absent value leaves savingsOnCart null, which the constructor receives as is
        // because no check follows for it.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            savingsOnCart = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"icon_url": "x"} appends both title and backgroundColor, the latter labelled with
    // its JSON key bg_color, and throws once.
    if (title == null) {
      _error = _error.appendNullableError("title")
    }
    if (backgroundColor == null) {
      _error = _error.appendNullableError("backgroundColor", "bg_color")
    }
    if (_error != null) throw JsonDataException("${_error} (at path ${reader.path})")
    // Both assertions are reached only when the checks above found the values present.
    return CartSavingDetail(title = title!!, backgroundColor = backgroundColor!!, iconUrl = iconUrl,
        savingsOnCart = savingsOnCart)
  }
}
