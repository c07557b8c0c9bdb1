/*
 * Converts VariantMeta to and from a JSON object with highlightText, offerAmount and price, every
 * one optional. Reading fills only keys present with non-null values, skips anything else and has
 * no required-field check, so {} yields a VariantMeta with three nulls.
 */
package `in`.calteria.productdetails.model.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantMetaJsonAdapter : NamedJsonAdapter<VariantMeta>("KotshiJsonAdapter(VariantMeta)") {


  private val options: JsonReader.Options = JsonReader.Options.of("highlightText",
      "offerAmount", "price")


  override fun fromJson(reader: JsonReader): VariantMeta? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _1_highlightText: String? = null
    var _2_offerAmount: Int? = null
    var _3_price: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _1_highlightText = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // offerAmount and price are read as ints; a fractional number such as 9.5 makes
            // nextInt throw rather than round.
            _2_offerAmount = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _3_price = reader.nextInt()
          }
        }
        -1 -> {
          // Unknown keys are skipped together with their whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return VariantMeta(_1_highlightText, _2_offerAmount, _3_price)
  }

  override fun toJson(writer: JsonWriter, value: VariantMeta?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Null properties go through writer.value with a null argument; whether the key then appears
    // in output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("highlightText")
    writer.value(value.highlightText)
    writer.name("offerAmount")
    writer.value(value.offerAmount)
    writer.name("price")
    writer.value(value.price)
    writer.endObject()
  }
}
