/*
 * Converts ExtraMetaSkuInformation to and from a JSON object with four string keys: title,
 * textColor, iconUrl and bgColor. No nested adapters are needed, so the class takes no Moshi
 * instance. Reading notes each key it sees in a bitmask and copies only those onto a default
 * ExtraMetaSkuInformation(), so absent keys keep their defaults and unknown keys are skipped.
 * Writing emits all four keys in that order.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiExtraMetaSkuInformationJsonAdapter : NamedJsonAdapter<ExtraMetaSkuInformation>("KotshiJsonAdapter(ExtraMetaSkuInformation)") {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "textColor", "iconUrl",
      "bgColor")

  override fun fromJson(reader: JsonReader): ExtraMetaSkuInformation? {
if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() 
    // Bit 0 stands for title through bit 3 for bgColor, matching the options indices. A key is
    // marked as seen even when its value is null, so {"bgColor":null} gives a null bgColor rather
    // than the default.
    var _set: Int = 0 
    var _tmp_title: String? = null
    var _tmp_textColor: String? = null
    var _tmp_iconUrl: String? = null
    var _tmp_bgColor: String? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // A later null for a repeated key does not clear an earlier string, because null tokens
          // are skipped without any assignment.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_title = reader.nextString()
          _set = _set or 0b0000_0001
        }
        1 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_textColor = reader.nextString()
          _set = _set or 0b0000_0010
        }
        2 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_iconUrl = reader.nextString()
          _set = _set or 0b0000_0100
        }
        3 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_bgColor = reader.nextString()
          _set = _set or 0b0000_1000
        } 
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject() 
    return ExtraMetaSkuInformation().let {
      it.copy(
              title = if (_set and 0b0000_0001 == 0) it.title else _tmp_title,
              textColor = if (_set and 0b0000_0010 == 0) it.textColor else _tmp_textColor,
              iconUrl = if (_set and 0b0000_0100 == 0) it.iconUrl else _tmp_iconUrl,
              bgColor = if (_set and 0b0000_1000 == 0) it.bgColor else _tmp_bgColor
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: ExtraMetaSkuInformation?) {
    writer.apply { 
      if (value == null) {
        nullValue()
        return
      } 
      beginObject() 
      name("title") 
      value(value.title);
      name("textColor") 
      value(value.textColor);
      name("iconUrl") 
      value(value.iconUrl);
      name("bgColor") 
      value(value.bgColor);
      
      
      endObject()
    }
  }
}
