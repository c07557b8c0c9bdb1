/*
 * Converts OfferDetails to and from JSON with Moshi, reading the keys type and offerId. type is
 * decoded through an adapter for OfferTypes and is required, while offerId is a plain string that
 * may be absent or null. fromJson throws JsonDataException when type cannot be found, and toJson
 * writes both keys in the same order they are read.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.productlist.OfferTypes
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for OfferDetails
 */
class KotshiOfferDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OfferDetails>("KotshiJsonAdapter(OfferDetails)") {

  /**
   * How OfferTypes values map to JSON, and what happens with unknown values, is decided by the
   * adapter Moshi returns for that type.
   */
  private val typeAdapter = moshi.adapter<OfferTypes>(OfferTypes::class.java, emptySet(), "type")

  private val options = JsonReader.Options.of("type", "offerId")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OfferDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<OfferDetails>()
    }

    reader.beginObject()
    var type: OfferTypes? = null
    var offerId: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
        // A JSON null offerId is skipped and stays null, which is accepted because offerId is
        // optional.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerId = reader.nextString()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // A missing type, or one for which the delegate returned null, is reported together with the
    // reader's path.
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return OfferDetails(
        type = type!!,
        offerId = offerId)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: OfferDetails?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    // The same type adapter writes the value back, so reading and writing stay symmetric.
    typeAdapter.toJson(writer, value_.type)
    writer.name("offerId")
    writer.value(value_.offerId)
    writer.endObject()
  }
}
