/*
 * Converts PollingInfo to and from a JSON object holding a timer and a warning_info list. Both
 * values are handled by delegate adapters created once from the Moshi instance: one for
 * PollingTimer and one for a List of PollingWarning. After the object closes, timer must be
 * non-null, or a JsonDataException carrying the reader path is thrown. warning_info may be absent
 * or null and is then passed to the constructor as null.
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
 * JsonAdapter for [PollingInfo].
 */
@Suppress("ClassName")
class KotshiPollingInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PollingInfo>("KotshiJsonAdapter(PollingInfo)") {

  /**
   * Declared non-null, but fromJson still checks the decoded timer for null before building.
   */
  private val timerAdapter: JsonAdapter<PollingTimer> = moshi.adapter(PollingTimer::class.java, emptySet(), "timer")
  /**
   * The list type is built with Types.newParameterizedType so each array element is decoded as a
   * PollingWarning.
   */
  private val warningInfoAdapter: JsonAdapter<List<PollingWarning>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PollingWarning::class.java), emptySet(), "warningInfo")
  /**
   * The JSON key warning_info maps to the warningInfo property at index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timer", "warning_info")

  override fun toJson(writer: JsonWriter, instance: PollingInfo?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("timer")
    timerAdapter.toJson(writer, instance.timer)
    writer.name("warning_info")
    warningInfoAdapter.toJson(writer, instance.warningInfo)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PollingInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PollingInfo>()
    }


    // temporary local variables for each constructor parameter
    var timer: PollingTimer? = null
    var warningInfo: List<PollingWarning>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timer = timerAdapter.fromJson(reader)
        1 -> warningInfo = warningInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is skipped first, then its value, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Verify that all required fields are non-null.
    var errorBuilder: StringBuilder? = null
    // Example: {"warning_info": []} leaves timer null and throws here, while {"timer": {...}}
    // alone builds with warningInfo null.
    if (timer == null) errorBuilder = null.appendNullableError("timer")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // timer!! cannot throw here, because the check above throws first.
    val result =  PollingInfo(
      timer = timer!!,
      warningInfo = warningInfo
    )
    return result
  }
}
