/*
 * Converts Savings objects to and from JSON. Every field is optional, so fromJson raises no error
 * of its own and leaves any missing or null key as null. The numeric value field is read and
 * written through a Number adapter resolved from the Moshi instance passed in, while keyHtml and
 * valueHtml are plain strings.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSavingsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Savings>("KotshiJsonAdapter(Savings)") {
  private val valueAdapter: JsonAdapter<Number> = moshi.adapter(Number::class.java, setOf(), "value")

  private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "value", "valueHtml")

  override fun fromJson(reader: JsonReader): Savings? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Savings>()
    var __keyHtml: String? = null
    var __value: Number? = null
    var __valueHtml: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __keyHtml = reader.nextString()
          }
        }
        // value goes straight to valueAdapter, null included, so how nulls and the different
        // numeric forms are read depends on that adapter.
        1 -> __value = valueAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __valueHtml = reader.nextString()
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
    // There is no required-field check, so an empty object {} yields a Savings with all three
    // properties null.
    return Savings(
        keyHtml = __keyHtml,
        value = __value,
        valueHtml = __valueHtml)
  }

  override fun toJson(writer: JsonWriter, value: Savings?) {
    val sTransient = value
    if (sTransient == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("keyHtml")
    writer.value(sTransient.keyHtml)
    writer.name("value")
    // Writing goes through the same delegate, so the numeric form written for value is also
    // decided by valueAdapter.
    valueAdapter.toJson(writer, sTransient.value)
    writer.name("valueHtml")
    writer.value(sTransient.valueHtml)
    writer.endObject()
  }
}
