/*
 * Converts between JSON objects and OrderPickupData with Moshi, reading the "locations" list and
 * the optional "chat" bubble through adapters fetched once from the Moshi instance, and rejecting
 * any object that lacks locations.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// Generated code from Kotshi. Do not modify!
class KotshiOrderPickupDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderPickupData>("KotshiJsonAdapter(OrderPickupData)") {
  /**
   * The parameterized List type makes Moshi return a list adapter that applies the
   * OrderPickupLocation adapter to each element, so an element that fails its own required-field
   * check fails the whole list.
   */
  private val locationsAdapter: JsonAdapter<List<OrderPickupLocation>> = moshi.adapter(Types.newParameterizedType(java.util.List::class.java, OrderPickupLocation::class.java), setOf(), "locations")
  private val chatAdapter: JsonAdapter<ChatBubbleData?> = moshi.adapter(ChatBubbleData::class.java, setOf(), "chat")
  /**
   * Index 0 is "locations" and index 1 is "chat", matching the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "chat")

  override fun fromJson(reader: JsonReader): OrderPickupData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var locations: List<OrderPickupLocation>? = null
    var chat: ChatBubbleData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here leaves locations null, and the check after the loop turns that into an
        // error, just as it does for an absent key.
        0               -> locations = locationsAdapter.fromJson(reader)
        1               -> chat = chatAdapter.fromJson(reader)
        -1              -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (locations == null) {
      result = result.appendNullableError("locations")
    }
    // The message carries the reader's path so the failing object can be located in the payload.
    if (result != null) {
      throw JsonDataException("$result (at path ${reader.path})")
    }
    return OrderPickupData(
        locations = locations!!,
        chat=chat
        )
  }

  /**
   * Both keys are always emitted, and a null chat is passed on to chatAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: OrderPickupData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("locations")
    locationsAdapter.toJson(writer, value_.locations)
    writer.name("chat")
    chatAdapter.toJson(writer, value_.chat)
    writer.endObject()
  }
}
