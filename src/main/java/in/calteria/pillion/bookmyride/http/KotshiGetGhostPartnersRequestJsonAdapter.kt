/*
 * Converts GetGhostPartnersRequest objects to and from a JSON object with keys requestId,
 * pickupLocation, subTag, metaData and context. The three string fields are read directly.
 * pickupLocation and metaData are handed to nested adapters that the Moshi instance given to the
 * constructor supplies. All fields except context are required: any that end up null are listed
 * together in one JsonDataException with the reader path. toJson writes all five keys in a fixed
 * order and passes the nested objects back through the same adapters.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetGhostPartnersRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GetGhostPartnersRequest>("KotshiJsonAdapter(GetGhostPartnersRequest)") {

  /**
   * Both nested adapters are looked up once here rather than per call, each with its property name
   * passed for Moshi's error messages.
   */
  private val pickupLocationAdapter: JsonAdapter<PillionLocation> = moshi.adapter<PillionLocation>(PillionLocation::class.java, setOf(), "pickupLocation")
  private val metaDataAdapter: JsonAdapter<GetGhostPartnersRequest.Meta> = moshi.adapter<GetGhostPartnersRequest.Meta>(GetGhostPartnersRequest.Meta::class.java, setOf(), "metaData")
  private val options: JsonReader.Options = JsonReader.Options.of(
    "requestId", 
    "pickupLocation", 
    "subTag", 
    "metaData", 
    "context")

  override fun fromJson(reader: JsonReader): GetGhostPartnersRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GetGhostPartnersRequest>()

    reader.beginObject()
    var error_message: StringBuilder? = null
    var requestId: String? = null
    var pickupLocation: PillionLocation? = null
    var subTag: String? = null
    var metaData: GetGhostPartnersRequest.Meta? = null
    var context: String? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            requestId = reader.nextString()
          }
        }
        1 -> {
          // The nested adapter consumes the whole value, including a JSON null; a null result
          // leaves pickupLocation unset, and it is then reported as missing.
          pickupLocation = pickupLocationAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTag = reader.nextString()
          }
        }
        3 -> {
          metaData = metaDataAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // context is the only optional field, so a null or absent value simply stays null and
            // is not checked below.
            reader.skipValue()
          } else {
            context = reader.nextString()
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
    // Missing fields accumulate in order; for example {"requestId":"r1","subTag":null} produces
    // one message naming pickupLocation, subTag and metaData.
    if (requestId == null) {
      error_message = error_message.appendNullableError("requestId")
    }
    if (pickupLocation == null) {
      error_message = error_message.appendNullableError("pickupLocation")
    }
    if (subTag == null) {
      error_message = error_message.appendNullableError("subTag")
    }
    if (metaData == null) {
      error_message = error_message.appendNullableError("metaData")
    }
    if (error_message != null) {
      throw JsonDataException(error_message.append(" (at path ").append(reader.path).append(')').toString())
    }

    // The assertions are reached only after all four required checks passed; context is passed
    // through as possibly null.
    return GetGhostPartnersRequest(
        requestId = requestId!!, 
        pickupLocation = pickupLocation!!, 
        subTag = subTag!!, 
        metaData = metaData!!, 
        context = context
    )
  }

  override fun toJson(writer: JsonWriter, value: GetGhostPartnersRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("requestId")
    writer.value(value.requestId)
    writer.name("pickupLocation")
    pickupLocationAdapter.toJson(writer, value.pickupLocation)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("metaData")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.name("context")
    // context is written even when null, leaving the key's fate to the writer's null handling.
    writer.value(value.context)
    writer.endObject()
  }
}
