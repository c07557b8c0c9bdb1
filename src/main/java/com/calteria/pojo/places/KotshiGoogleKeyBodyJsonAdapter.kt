/*
 * Reads and writes a GoogleKeyBody JSON object with the keys error_message, predictions and
 * status, and rejects input where any of them is absent or null. fromJson fills one local per key
 * and skips unknown keys. It then checks all three before building the object. toJson writes the
 * three keys in a fixed order. The predictions value is passed to a Moshi adapter for Any, so its
 * Kotlin shape depends on that adapter and not on this class.
 */
package com.calteria.pojo.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleKeyBodyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleKeyBody>("KotshiJsonAdapter(GoogleKeyBody)") {
  /**
   * An adapter for an untyped value, so predictions keeps whatever structure the JSON gives it.
   */
  private val predictionsAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "predictions")

  /**
   * The positions here are the indices selectName returns: 0 is error_message, 1 is predictions
   * and 2 is status, and -1 means any other key.
   */
  private val options: Options = Options.of("error_message", "predictions", "status")

  override fun fromJson(reader: JsonReader): GoogleKeyBody? {
    if (reader.peek() == Token.NULL) return reader.nextNull()
    var error_messageValue: String? = null
    var predictionsValue: Any? = null
    var statusValue: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and the local stays null, so below it fails the required
          // check just as a missing key would.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            error_messageValue = reader.nextString()
          }
        }
        1 -> predictionsValue = predictionsAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            statusValue = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects every required property that was absent before failing
    var missingProperty: StringBuilder? = null
    if (error_messageValue == null) {
      missingProperty = missingProperty.appendNullableError("error_message")
    }
    if (predictionsValue == null) {
      missingProperty = missingProperty.appendNullableError("predictions")
    }
    if (statusValue == null) {
      missingProperty = missingProperty.appendNullableError("status")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // These non-null assertions cannot fail, because any null local already led to the throw
    // above.
    return GoogleKeyBody(
        error_message = error_messageValue!!,
        predictions = predictionsValue!!,
        status = statusValue!!
    )
  }

  override fun toJson(writer: JsonWriter, instance: GoogleKeyBody?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("error_message")
    writer.value(instance.error_message)
    writer.name("predictions")
    predictionsAdapter.toJson(writer, instance.predictions)
    writer.name("status")
    writer.value(instance.status)
    writer.endObject()
  }
}
