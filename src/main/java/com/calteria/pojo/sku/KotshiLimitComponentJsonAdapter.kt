/*
 * Converts LimitComponent to and from a JSON object in which value, text and textColor are all
 * required. Reading collects the three fields, then lists every one that is absent or null in a
 * single JsonDataException message with the reader path. Only when nothing is missing does it call
 * the LimitComponent constructor. Writing emits the three keys in order, or a JSON null for a null
 * value.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLimitComponentJsonAdapter : NamedJsonAdapter<LimitComponent>("KotshiJsonAdapter(LimitComponent)") {

  private val options: JsonReader.Options = JsonReader.Options.of("value", "text", "textColor")

  override fun fromJson(reader: JsonReader): LimitComponent? {
if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() 
    var _set: Int = 0 
    // The starting 0 never becomes a result, because only bit 0 of _set shows whether a number was
    // read.
    var _tmp_value: Int = 0
    var _tmp_text: String? = null
    var _tmp_textColor: String? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // A null value leaves bit 0 clear, so {"value":null} is reported as missing just like an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _tmp_value = reader.nextInt()
            _set = _set or 0b0000_0001
          }
        }
        1 ->  {
          // text and textColor use no bits, because the null checks after the loop cover both the
          // absent and the null case.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_text = reader.nextString()
        }
        2 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_textColor = reader.nextString()
        } 
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject() 
    var _missingProps: StringBuilder? = null
    // Example: {"value":3} passes this test but fails the next two, so the message names text and
    // textColor before the path is appended.
    if (_set and 0b0000_0001 == 0) {
      _missingProps = _missingProps.appendNullableError("value")
    }
    if (_tmp_text == null) {
      _missingProps = _missingProps.appendNullableError("text")
    }
    if (_tmp_textColor == null) {
      _missingProps = _missingProps.appendNullableError("textColor")
    }
    if (_missingProps != null) {
      _missingProps.append(" (at path ${reader.path})")
      throw JsonDataException(_missingProps.toString())
    }
    return com.calteria.pojo.sku.LimitComponent(
              
              value = _tmp_value
              ,
              text = _tmp_text!!
              ,
              textColor = _tmp_textColor!!
              
          )
  }

  override fun toJson(writer: JsonWriter, value: LimitComponent?) {
    writer.apply { 
      if (value == null) {
        nullValue()
        return
      } 
      beginObject() 
      name("value") 
      value(value.value);
      name("text") 
      value(value.text);
      name("textColor") 
      value(value.textColor);
      
      
      endObject()
    }
  }
}
