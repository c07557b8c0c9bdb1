/*
 * Converts TrendingSearchRequest to and from a JSON object with five keys, using a Moshi adapter
 * for location and direct string reads and writes for the rest. fromJson requires location and
 * userId. If either is absent or null once the object is read, it throws one JsonDataException
 * that names each missing field and gives the reader path. taskId, skuMetaString and
 * taskReferenceId are optional and go straight into the constructor, so an absent key or JSON null
 * leaves them null.
 */
package com.calteria.storelisting.http

import com.calteria.pojo.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrendingSearchRequestJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<TrendingSearchRequest>("KotshiJsonAdapter(TrendingSearchRequest)") {

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "location")

  /**
   * The name order here fixes the indices 0 to 4 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId", "location", "userId", "skuMetaString", "taskReferenceId")

  override fun toJson(writer: JsonWriter, value: TrendingSearchRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("userId")
    writer.value(value.userId)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TrendingSearchRequest? {
    // A JSON null body returns null instead of a request.
    if ( reader.peek() == JsonReader.Token.NULL ) return reader.nextNull()

    var temp_taskId: String? = null
    var temp_location: Location? = null
    var temp_userId: String? = null
    var temp_skuMetaString: String? = null
    var temp_taskReferenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // skipValue consumes the JSON null so the reader moves on to the next name, while the temp
        // stays null.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_taskId = reader.nextString()
        }
        // location is not null-checked here; a null from the adapter is caught by the required
        // check after the loop.
        1 -> temp_location = locationAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_userId = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_skuMetaString = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          temp_taskReferenceId = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before anything is thrown, so a body missing both location and userId
    // reports both in one message.
    var message: StringBuilder? = null
    if (temp_location == null) message = message.appendNullableError("location")
    if (temp_userId == null) message = message.appendNullableError("userId")
    message?.let { throw JsonDataException("$it (at path ${reader.path})") }
    // There is no copy step: every argument is passed explicitly, so optional fields are null when
    // absent instead of taking a constructor default.
    return TrendingSearchRequest(
        taskId = temp_taskId,
        location = temp_location!!,
        userId = temp_userId!!,
        skuMetaString = temp_skuMetaString,
        taskReferenceId = temp_taskReferenceId
    )
  }
}
