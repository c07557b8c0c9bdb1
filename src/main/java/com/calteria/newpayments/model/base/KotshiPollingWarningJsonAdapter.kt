/*
 * Converts PollingWarning to and from a JSON object with a warning, decoded by a TextComponent
 * adapter created once, and an integer time. Both fields are required. warning must come back
 * non-null, and time must have been read at least once, which a flag tracks because 0 is a valid
 * time. A missing or null value for either field produces one JsonDataException that names each
 * failed field along with the reader path.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PollingWarning].
 */
@Suppress("ClassName")
class KotshiPollingWarningJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PollingWarning>("KotshiJsonAdapter(PollingWarning)") {

  /**
   * Declared non-null, but fromJson still checks the decoded warning for null before building.
   */
  private val warningAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, emptySet(), "warning")
  /**
   * Index 0 is warning and index 1 is time, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("warning", "time")

  override fun toJson(writer: JsonWriter, instance: PollingWarning?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("warning")
    warningAdapter.toJson(writer, instance.warning)
    writer.name("time")
    writer.value(instance.time)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PollingWarning? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PollingWarning>()
    }

    var time: Int = 0
    // Tracks whether time was present, since 0 is a valid value.
    var time_set: Boolean = false
    var warning: TextComponent? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> warning = warningAdapter.fromJson(reader)
        1 -> {
            // A null time is skipped and the flag stays false, so the object is later rejected as
            // missing time.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt throws for a value that is not an Int-sized whole number, such as 1.5.
              time = reader.nextInt()
              time_set = true
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is skipped before its value so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Verify that all required fields are present.
    var errorBuilder: StringBuilder? = null
    // Example: {"warning": {...}} with no time fails naming time, while adding "time": 0 builds
    // with time 0.
    if (warning == null) errorBuilder = null.appendNullableError("warning")
    if (!time_set) errorBuilder = errorBuilder.appendNullableError("time")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // warning!! cannot throw here, because a null warning raised the exception above.
    val result =  PollingWarning(
      warning = warning!!,
      time = time
    )
    return result
  }
}
