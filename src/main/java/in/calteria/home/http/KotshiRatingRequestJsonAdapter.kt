/*
 * Maps RatingRequest to and from a JSON object with the property idempotenceKey under the JSON key
 * idempotence_key, plus a nested data object. RatingRequestData goes through an adapter obtained
 * from Moshi at construction. Both values are required: after one pass, every missing or null one
 * is listed in a single JsonDataException.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [RatingRequest].
 */
public class KotshiRatingRequestJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<RatingRequest>("KotshiJsonAdapter(RatingRequest)") {
  private val dataAdapter: JsonAdapter<RatingRequest.RatingRequestData> =
      moshi.adapter(RatingRequest.RatingRequestData::class.java, setOf(), "data")

  /**
   * The JSON key idempotence_key, not the property name, must appear here and in toJson so that
   * both directions agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idempotence_key", "data")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): RatingRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RatingRequest>()
    }
    var idempotenceKey: String? = null
    var data: RatingRequest.RatingRequestData? = null
    reader.beginObject()
    while (reader.hasNext()) { 
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            idempotenceKey = reader.nextString()
          }
        }
        // There is no null check, so a null result from the data adapter reaches the required
        // check below and fails there.
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (idempotenceKey == null) {
      // Both names are passed so the message can cite the property and its JSON key.
      error = error.appendNullableError("idempotenceKey", "idempotence_key")
    }
    if (data == null) {
      error = error.appendNullableError("data")
    }
    if (error != null) {
      // Example: input holding only "data" throws, naming idempotenceKey, with the reader path
      // appended.
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    return RatingRequest(
        idempotenceKey = idempotenceKey!!,
        data = data!!
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: RatingRequest?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("idempotence_key")
    // The key is written under its JSON name so that fromJson can read it back.
    writer.value(value.idempotenceKey)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
