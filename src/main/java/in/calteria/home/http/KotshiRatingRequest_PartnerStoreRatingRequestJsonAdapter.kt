/*
 * Maps RatingRequest.PartnerStoreRatingRequest to and from a JSON object with a string rating and
 * a reason list of strings. The list adapter is requested from Moshi with the parameterized type
 * List<String>, because a plain List class would lose the element type. Reading requires both
 * values and throws one JsonDataException naming every missing one. Writing emits rating and then
 * reason.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [RatingRequest.PartnerStoreRatingRequest].
 */
public class KotshiRatingRequest_PartnerStoreRatingRequestJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<RatingRequest.PartnerStoreRatingRequest>(
      "KotshiJsonAdapter(RatingRequest.PartnerStoreRatingRequest)") {
  /**
   * newParameterizedType builds List<String> at runtime; the adapter then parses the array and its
   * elements.
   */
  private val reasonAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "reason")

  /**
   * Index 0 is rating and 1 is reason, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "reason")

  @Throws(IOException::class)
  public override
    fun fromJson(reader: JsonReader): RatingRequest.PartnerStoreRatingRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RatingRequest.PartnerStoreRatingRequest>()
    }
    var rating: String? = null
    var reason: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) { 
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number and returns its text, so "rating": 4 becomes
            // "4".
            rating = reader.nextString()
          }
        }
        // An empty array still gives a non-null list and passes the check below; only a missing
        // key or a null result fails.
        1 -> reason = reasonAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Both checks run before any throw, so a body with neither key names rating and reason
    // together.
    if (rating == null) {
      error = error.appendNullableError("rating")
    }
    if (reason == null) {
      error = error.appendNullableError("reason")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions hold because both null cases threw above.
    return RatingRequest.PartnerStoreRatingRequest(
        rating = rating!!,
        reason = reason!!
    )
  }

  @Throws(IOException::class)
  public override
    fun toJson(writer: JsonWriter, value: RatingRequest.PartnerStoreRatingRequest?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rating")
    writer.value(value.rating)
    writer.name("reason")
    // The list is written as a JSON array by the same adapter used for reading.
    reasonAdapter.toJson(writer, value.reason)
    writer.endObject()
  }
}
