/*
 * Reads and writes a BreakDown as a JSON object with string fields keyHtml and valueHtml through
 * Moshi. fromJson matches names against a prebuilt Options table, skips unknown names and explicit
 * nulls, then throws JsonDataException naming each missing field and the reader path. toJson
 * writes both fields in a fixed order.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiBreakDownJsonAdapter(): NamedJsonAdapter<BreakDown>("KotshiJsonAdapter(BreakDown)") {
 private val options: Options = Options.of("keyHtml", "valueHtml")

 public override fun fromJson(reader: JsonReader): BreakDown? {
  if (reader.peek() == Token.NULL) {
   return reader.nextNull() 
  }

  reader.beginObject() 
  var keyHtml: String? = null

  var valueHtml: String? = null

  while (reader.hasNext()) {
   when(reader.selectName(options)) {
    0 ->
     if (reader.peek() == Token.NULL) { 
     reader.skipValue() 
     } else {
     keyHtml = reader.nextString() 
     }
    1 ->
     if (reader.peek() == Token.NULL) { 
     reader.skipValue() 
     } else {
     valueHtml = reader.nextString() 
     }
    -1 -> {
     // Unknown keys and their values are skipped, not rejected.
     reader.skipName()
     reader.skipValue()
    }
   }
  }
  reader.endObject()

  // Errors accumulate so one exception names all missing fields; for example, {} reports both
  // keyHtml and valueHtml.
  var result: StringBuilder? = null
  if (keyHtml == null) {
   result = result.appendNullableError("keyHtml")
  }
  if (valueHtml == null) {
   result = result.appendNullableError("valueHtml")
  }
  if (result != null) {
   throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(")").toString())
  }

  // Both values are non-null here, because any null threw above.
  return BreakDown(
   keyHtml!!, 
   valueHtml!!
  )
 }

 public override fun toJson(writer: JsonWriter, value: BreakDown?) {
  // A null BreakDown is written as a JSON null.
  if (value == null) { 
   writer.nullValue()
   return
  }
  writer.beginObject() 
  writer.name("keyHtml")
  writer.value(value.keyHtml)
  writer.name("valueHtml")
  writer.value(value.valueHtml)
  writer.endObject()
 }
}
