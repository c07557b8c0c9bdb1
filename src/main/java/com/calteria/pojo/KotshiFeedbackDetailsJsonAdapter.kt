/*
 * Converts FeedbackDetails to and from a JSON object whose only key, rating_data, holds a
 * FeedbackDetails.RatingData handled by Moshi's adapter for that type. The Kotlin property
 * ratingData maps to the snake_case JSON name in both directions. fromJson rejects input where
 * that value is missing or decodes to null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackDetails>("KotshiJsonAdapter(FeedbackDetails)") {
  private val ratingDataAdapter: JsonAdapter<FeedbackDetails.RatingData>

  private val options: JsonReader.Options

  init {
    ratingDataAdapter = moshi.adapter(FeedbackDetails.RatingData::class.java, emptySet(), "ratingData")
    // The single option sits at index 0, which is the one named branch in fromJson.
    options = JsonReader.Options.of("rating_data")
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackDetails?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rating_data")
    ratingDataAdapter.toJson(writer, value_.ratingData)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeedbackDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<FeedbackDetails>()
    }

    reader.beginObject()
    var ratingData: FeedbackDetails.RatingData? = null
    var errorBuilder: StringBuilder? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The RatingData adapter decides how a JSON null is read; a null result is caught by the
        // check after endObject.
        0 -> ratingData = ratingDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // With only one required property, the builder starts from null. Both the property name and
    // its JSON name are passed to appendNullableError.
    if (ratingData == null) errorBuilder = null.appendNullableError("ratingData", "rating_data")
    if (errorBuilder != null) throw JsonDataException(
      errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
    )

    // ratingData!! cannot throw here, because a null value already raised the exception above.
    return FeedbackDetails(ratingData!!)
  }
}
