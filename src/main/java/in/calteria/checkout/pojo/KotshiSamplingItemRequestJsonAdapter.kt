/*
 * Converts SamplingItemRequest objects to and from JSON through Moshi's streaming reader and
 * writer, mapping snake_case keys such as sku_id to the class's properties. fromJson reads each
 * known key into a local and skips unknown keys. It then checks that the two non-nullable
 * primitives were really supplied before it builds the object. toJson writes all seven keys in a
 * fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSamplingItemRequestJsonAdapter : NamedJsonAdapter<SamplingItemRequest>("KotshiJsonAdapter(SamplingItemRequest)") {
  /**
   * A name's position here is the number selectName returns for it, so the when branches in
   * fromJson must keep the same order; inserting or reordering a name shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_un_selected", "name", "sku_id", "item_type", "quantity", "external_item_id", "offer_id")

  override fun fromJson(reader: JsonReader): SamplingItemRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SamplingItemRequest>()
    // Boolean and Int locals cannot hold null, so these flags record whether a real value arrived;
    // if a flag stays false, fromJson throws and the default false or 0 is never used.
    var isUnSelectedSet = false
    var quantitySet = false
    var __isUnSelected: Boolean = false
    var __quantity: Int = 0
    var __name: String? = null
    var __skuId: String? = null
    var __itemType: String? = null
    var __externalItemId: String? = null
    var __offerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // An explicit null is skipped without setting isUnSelectedSet, so "is_un_selected":
            // null fails the same way as a missing key.
            reader.skipValue()
          } else {
            __isUnSelected = reader.nextBoolean()
            isUnSelectedSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __name = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __skuId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __itemType = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // A value that is not a whole number fitting an Int, such as 2.5, makes nextInt fail
            // instead of being rounded.
            __quantity = reader.nextInt()
            quantitySet = true
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __externalItemId = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __offerId = reader.nextString()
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
    // Both checks run before anything is thrown, so one message lists every missing field; for
    // example, an object with only "name" reports both isUnSelected and quantity, followed by the
    // reader's path.
    if (!isUnSelectedSet) {
      result = result.appendNullableError("isUnSelected", "is_un_selected")
    }
    if (!quantitySet) {
      result = result.appendNullableError("quantity")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      val sTransient = SamplingItemRequest(
          isUnSelected = __isUnSelected,
          quantity = __quantity,
          name = __name,
          skuId = __skuId,
          itemType = __itemType,
          externalItemId = __externalItemId,
          offerId = __offerId)

      return sTransient
    }
  }

  /**
   * A null value becomes a JSON null; string fields that are null go through the writer's null
   * handling, so whether their keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SamplingItemRequest?) {
    val sTransient = value
    if (sTransient == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_un_selected")
    writer.value(sTransient.isUnSelected)
    writer.name("name")
    writer.value(sTransient.name)
    writer.name("sku_id")
    writer.value(sTransient.skuId)
    writer.name("item_type")
    writer.value(sTransient.itemType)
    writer.name("quantity")
    writer.value(sTransient.quantity)
    writer.name("external_item_id")
    writer.value(sTransient.externalItemId)
    writer.name("offer_id")
    writer.value(sTransient.offerId)
    writer.endObject()
  }
}
