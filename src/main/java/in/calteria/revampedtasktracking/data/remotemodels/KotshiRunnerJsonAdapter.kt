/*
 * Reads and writes a Runner as a JSON object with the string keys "id" and
 * "current_loc_pusher_channel_name". Both values are read and written directly, so the constructor
 * needs no Moshi instance. fromJson skips unknown keys and treats a JSON null like a missing key.
 * It throws one JsonDataException naming every absent field.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [Runner]. */
class KotshiRunnerJsonAdapter : NamedJsonAdapter<Runner>("KotshiJsonAdapter(Runner)") {

  /**
   * The when in fromJson relies on this order: 0 is id and 1 is current_loc_pusher_channel_name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "current_loc_pusher_channel_name")

  override fun fromJson(reader: JsonReader): Runner? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Runner>()
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var id: String? = null
    var locationPusherChannelName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is consumed without an assignment, so a later null cannot clear an id that was
          // already read.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            locationPusherChannelName = reader.nextString()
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
    // Required properties
    if (id == null) {
      errorBuilder = errorBuilder.appendNullableError("id")
    }
    // Both fields are required. If both are absent, the builder gathers both names before the
    // single throw below.
    if (locationPusherChannelName == null) {
      // The JSON key is passed because it differs from the property name
      // locationPusherChannelName.
      errorBuilder = errorBuilder.appendNullableError("locationPusherChannelName",
          "current_loc_pusher_channel_name")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The !! calls cannot fail, because any null field has already thrown.
    return Runner(
        id = id!!,
        locationPusherChannelName = locationPusherChannelName!!)
  }

  override fun toJson(writer: JsonWriter, value: Runner?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("current_loc_pusher_channel_name")
    writer.value(value.locationPusherChannelName)
    writer.endObject()
  }
}
