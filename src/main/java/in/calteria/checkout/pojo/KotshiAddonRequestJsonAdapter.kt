/*
 * Moshi adapter for AddonRequest, a required string id and an optional integer price. Writing
 * emits a null token for a null value, otherwise an object with both names. Reading ignores
 * unknown names and JSON nulls, throws if id is missing, and passes price through as null when it
 * is absent.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ClassName")
internal class KotshiAddonRequestJsonAdapter : NamedJsonAdapter<AddonRequest>("KotshiJsonAdapter(AddonRequest)") {
  
  private val options: JsonReader.Options = JsonReader.Options.of("id", "price")

  override fun toJson(writer: JsonWriter, value: AddonRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("price").value(value.price)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AddonRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<AddonRequest>()
    }

    var __id: String? = null
    // Price is never checked after reading, so a missing or null price yields an AddonRequest
    // whose price is null.
    var __price: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on a number such as 12.5 that does not fit an Int, and that failure
            // propagates out of fromJson.
            __price = reader.nextInt()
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

    var _errors: StringBuilder? = null
    if (__id == null) {
      _errors = _errors.appendNullableError("id")
    }
    if (_errors != null) {
      throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    var __result: AddonRequest? = null
    __result = AddonRequest(
          id = __id!!,
          price = __price
    )
    return __result
  }
}
