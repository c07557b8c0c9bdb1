/*
 * Converts CheckoutPageAction to and from a JSON object with two required string properties, type
 * and funnelId. fromJson accepts the keys in either order, skips unknown keys and JSON nulls, then
 * throws one JsonDataException naming every property that received no string. toJson writes type,
 * then funnelId.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCheckoutPageActionJsonAdapter: NamedJsonAdapter<CheckoutPageAction>("KotshiJsonAdapter(CheckoutPageAction)") {
  /**
   * selectName yields 0 for type and 1 for funnelId, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "funnelId")

  override fun fromJson(reader: JsonReader): CheckoutPageAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CheckoutPageAction>()
    }

    reader.beginObject()  

    var type: String? = null
    var funnelId: String? = null

    fieldLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                // A JSON null is consumed without assignment, so {"type":null} leaves type missing
                // rather than failing at this point.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  type = reader.nextString()
                }
              }

        1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  funnelId = reader.nextString()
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
    var result: StringBuilder? = null
    // Both checks run before throwing. For example, an empty object {} produces one exception
    // naming type and funnelId.
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (funnelId == null) {
      result = result.appendNullableError("funnelId")
    }
    if (result != null) {
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CheckoutPageAction(
        type = type!!, 
        funnelId = funnelId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckoutPageAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    // The reader accepts the keys in any order, so this fixed output order only matters to
    // consumers that compare raw JSON text.
    writer.name("type")
    writer.value(value.type)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.endObject()
  }
}
