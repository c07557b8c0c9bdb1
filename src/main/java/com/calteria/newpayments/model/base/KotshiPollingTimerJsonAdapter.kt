/*
 * Converts PollingTimer to and from a JSON object with total_time, text and calls. total_time is
 * an Int read directly, text is an optional string, and calls is a list of integers decoded
 * through a list adapter built once in the constructor. Because an Int local cannot be null, a
 * separate flag records whether total_time was read, and the required check uses that flag rather
 * than the value. total_time and calls must both be present, or one JsonDataException names every
 * missing field.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PollingTimer].
 */
@Suppress("ClassName")
class KotshiPollingTimerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PollingTimer>("KotshiJsonAdapter(PollingTimer)") {

  /**
   * Int::class.javaObjectType gives the boxed Integer class, because a generic List element type
   * cannot be a primitive.
   */
  private val callsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "calls")
  /**
   * Indices 0, 1 and 2 map to total_time, text and calls in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_time", "text", "calls")

  override fun toJson(writer: JsonWriter, instance: PollingTimer?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("total_time")
    writer.value(instance.totalTime)
    writer.name("text")
    writer.value(instance.text)
    writer.name("calls")
    callsAdapter.toJson(writer, instance.calls)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PollingTimer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PollingTimer>()
    }

    var totalTime: Int = 0
    // Tracks whether total_time was present, since 0 is a valid value.
    var totalTime_set: Boolean = false
    var text: String? = null
    var calls: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              // A null total_time is skipped and leaves the flag false, so {"total_time": null,
              // "calls": []} is rejected as missing totalTime.
              reader.skipValue()
            } else {
              // nextInt throws if the value is not a whole number that fits in an Int (2.5, for
              // example), which stops the read here.
              totalTime = reader.nextInt()
              totalTime_set = true
            }
          }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              text = reader.nextString()
            }
          }
        2 -> calls = callsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Verify that all required fields are present.
    var errorBuilder: StringBuilder? = null
    // Example: {"total_time": 0, "calls": []} passes both checks and builds totalTime 0, while
    // {"calls": [5]} fails and names totalTime.
    if (!totalTime_set) errorBuilder = null.appendNullableError("totalTime", "total_time")
    if (calls == null) errorBuilder = errorBuilder.appendNullableError("calls")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // text may still be null, and calls!! cannot throw after the check above.
    val result =  PollingTimer(
      totalTime = totalTime,
      text = text,
      calls = calls!!
    )
    return result
  }
}
