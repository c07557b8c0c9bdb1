/*
 * Reads and writes CartDetails as a JSON object keyed sku_id and variant_id, using the same names
 * in both directions. Unknown keys are skipped, and a field that is absent or JSON null ends up
 * null.
 */
package `in`.calteria.productdetails.model.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartDetailsJsonAdapter: NamedJsonAdapter<CartDetails>("KotshiJsonAdapter(CartDetails)") {
  private val options: JsonReader.Options = JsonReader.Options.of("sku_id", "variant_id")

  override fun fromJson(reader: JsonReader): CartDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CartDetails>()
    }
    reader.beginObject()
    var cartDetailsSkuId: String? = null
    var cartDetailsVariantId: String? = null
    while (reader.hasNext()) {
      // selectName returns the position of the matched name in options, so 0 is sku_id and 1 is
      // variant_id, while -1 means an unlisted key.
      when (reader.selectName(options)) {
		0 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				cartDetailsSkuId = reader.nextString()
			}
		1 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				cartDetailsVariantId = reader.nextString()
			}
        -1 -> {
			  reader.skipName()
			  reader.skipValue()
		}
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields CartDetails(null, null).
    return CartDetails(cartDetailsSkuId, cartDetailsVariantId)
  }

  override fun toJson(writer: JsonWriter, value: CartDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
	writer.name("sku_id")
	writer.value(value.skuId)
	writer.name("variant_id")
	writer.value(value.variantId)
    writer.endObject()
  }
}
