/*
 * Converts OrderLocationWidgetData to and from a JSON object with the keys "locations" and "chat",
 * passing both values to adapters resolved from Moshi at construction. Reading accepts the keys in
 * any order, skips unknown ones, and throws JsonDataException when locations is absent or null;
 * chat is optional and stays null when missing. Writing emits both keys in a fixed order.
 */
package `in`.calteria.revampedorderdetails.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedtasktracking.data.remotemodels.ChatBubbleData
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupLocation
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrderLocationWidgetDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderLocationWidgetData>("KotshiJsonAdapter(OrderLocationWidgetData)") {
  /**
   * Resolved as a parameterized List so each element is read and written as an
   * OrderPickupLocation; a JSON null for locations reads as null and is then reported as missing
   * below.
   */
  private val locationsAdapter:
      JsonAdapter<List<OrderPickupLocation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderPickupLocation::class.java), emptySet(), "locations")

  private val chatAdapter: JsonAdapter<ChatBubbleData?> =
      moshi.adapter(ChatBubbleData::class.java, emptySet(), "chat")

  private val options: JsonReader.Options = JsonReader.Options.of("locations", "chat")

  override fun fromJson(reader: JsonReader): OrderLocationWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var locations: List<OrderPickupLocation>? = null
    var chat: ChatBubbleData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locations = locationsAdapter.fromJson(reader)
        }
        1 -> {
          chat = chatAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    // Only locations is checked; e.g. {"chat": {}} fails with locations reported, while
    // {"locations": []} succeeds with chat null.
    if (locations == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("locations")
    }
    if (missingPropertyBuilder != null) {
        throw com.squareup.moshi.JsonDataException(missingPropertyBuilder.append(" (at path ${reader.path})").toString())
    }
    // The !! cannot fail, because the throw above runs whenever locations is null.
    return OrderLocationWidgetData(
        locations = locations!!,
        chat = chat
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderLocationWidgetData?) {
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
