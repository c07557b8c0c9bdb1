/*
 * Converts DropWidget to and from JSON with Moshi without reflection. Reading collects title and
 * subtitle into nullable locals, skipping unknown keys and explicit nulls. After the object
 * closes, it checks both and throws JsonDataException naming each missing one along with the
 * reader path. Writing emits both strings in a fixed order.
 */
package com.calteria.pojo.pillion

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDropWidgetJsonAdapter : NamedJsonAdapter<DropWidget>("KotshiJsonAdapter(DropWidget)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  override fun fromJson(reader: JsonReader): DropWidget? {  
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DropWidget>()
    
    
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped, leaving title null so the check below reports it.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subtitle = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        
        
      }
    }
    reader.endObject()
    
    
    // The builder stays null until a property is missing, so it doubles as the error flag.
    var missingPropertyBuilder: StringBuilder? = null
    if (title == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("title")
    }
    if (subtitle == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("subtitle")
    }
    if (missingPropertyBuilder != null) {
      // With both missing, the message names title and then subtitle, followed by the path in
      // parentheses.
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    
    return DropWidget(title!!,subtitle!!)
  }

  override fun toJson(writer: JsonWriter, value: DropWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.endObject()
  }
}
