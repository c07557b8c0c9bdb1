/*
 * Converts a StoreDetailsResponse to and from a JSON object with the keys "dzid" and
 * "display_name". Only dzid is required. display_name may be absent or null and then becomes a
 * null displayName. Keys not in the options list are skipped.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStoreDetailsResponseJsonAdapter :
  NamedJsonAdapter<StoreDetailsResponse>("KotshiJsonAdapter(StoreDetailsResponse)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "dzid",
    "display_name"
  )

  override fun fromJson(reader: JsonReader): StoreDetailsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreDetailsResponse>()
    }

    reader.beginObject()
    var dzId: String? = null
    // displayName has no required-field check below, so its null default passes straight into the
    // constructor.
    var displayName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            displayName = reader.nextString()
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
    var errorBuilder: StringBuilder? = null
    // Only dzId is validated. A body such as {"display_name":"X"} throws, while {"dzid":"a"}
    // succeeds with a null displayName.
    if (dzId == null) {
      errorBuilder = errorBuilder.appendNullableError("dzId", "dzid")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The arguments are positional and follow StoreDetailsResponse's constructor order: dzId, then
    // displayName.
    val _result = StoreDetailsResponse(
        dzId!!,
        displayName
        )
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: StoreDetailsResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("dzid")
    writer.value(value_.dzId)
    // displayName is written even when it is null, with nothing omitted on the adapter's side.
    writer.name("display_name")
    writer.value(value_.displayName)
    writer.endObject()
  }
}
