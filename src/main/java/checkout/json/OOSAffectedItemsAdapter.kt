/*
 * Maps OOSAffectedItems to and from a JSON object with item_id and available_quantity, and both
 * are required. Both values are primitives handled directly by the reader and writer, so no Moshi
 * instance is needed. Missing values are gathered into one JsonDataException.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.OOSAffectedItems
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class OOSAffectedItemsAdapter : NamedJsonAdapter<OOSAffectedItems>("KotshiJsonAdapter(OOSAffectedItems)") {

  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "available_quantity")

  override fun fromJson(reader: JsonReader): OOSAffectedItems? {
    val token = reader.peek()
    if (token == JsonReader.Token.NULL) return reader.nextNull<OOSAffectedItems>()
    var error: StringBuilder? = null
    // Set once "available_quantity" has been read with a non-null value
    var errorValue = 0
    reader.beginObject()
    var itemId: String? = null
    var availableQuantity = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val token0 = reader.peek()
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else itemId = reader.nextString()
        }
        1 -> {
          val token0 = reader.peek()
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else {
            // nextInt throws for a number that is not a whole int, such as 2.5.
            availableQuantity = reader.nextInt()
            errorValue = 1
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null item_id was skipped above, so it fails here the same way as a missing key.
    if (itemId == null) {
      error = error.appendNullableError(
          "itemId",
          "item_id")
    }
    // 0 is a valid quantity, so the zero default cannot signal absence.
    // {"item_id":"A1","available_quantity":0} passes, while omitting the quantity throws.
    if (errorValue == 0) {
      error = error.appendNullableError(
          "availableQuantity",
          "available_quantity")
    }
    if (error != null) {
      val path = reader.path
      throw JsonDataException("${error} (at path $path)")
    }
    return OOSAffectedItems(itemId!!, availableQuantity)
  }

  override fun toJson(writer: JsonWriter, value: OOSAffectedItems?) {
    writeOOSAffectedItems(writer,
        value)
  }

  fun writeOOSAffectedItems(writer: JsonWriter, oosaffectedItems: OOSAffectedItems?) {
    if (oosaffectedItems == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("item_id")
    writer.value(oosaffectedItems.itemId)
    writer.name("available_quantity")
    writer.value(oosaffectedItems.availableQuantity)
    writer.endObject()
  }
}
