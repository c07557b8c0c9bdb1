/*
 * Converts TipIcon, an object with required url and bg_color strings, to and from JSON without any
 * nested adapters. Reading treats a JSON null like a missing key. It then reports every absent
 * required field in a single JsonDataException that ends with the reader's path. Writing emits
 * both fields under their JSON names.
 */
package com.calteria.pojo.feedback

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiTaskFeedbackResponseData_TipIconJsonAdapter : NamedJsonAdapter<TaskFeedbackResponseData.TipIcon>("KotshiJsonAdapter(TaskFeedbackResponseData.TipIcon)") {

  private val options: JsonReader.Options = JsonReader.Options.of("url", "bg_color")

  override fun fromJson(reader: JsonReader): TaskFeedbackResponseData.TipIcon? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TaskFeedbackResponseData.TipIcon>()
    }
    reader.beginObject()
    var url: String? = null
    var bgColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped and leaves url unset, so it is reported as missing later rather than
          // stored.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            url = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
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
    // Errors are collected in one builder, so for {"url": null} both url and bgColor are named in
    // a single exception instead of stopping at the first.
    var missingProperty: java.lang.StringBuilder? = null
    if (url == null) {
      missingProperty = missingProperty.appendNullableError("url")
    }
    if (bgColor == null) {
      // The property name and the JSON name differ here, so both are passed for the message.
      missingProperty = missingProperty.appendNullableError("bgColor", "bg_color")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // These assertions cannot fail, because the checks above throw for any null.
    return TaskFeedbackResponseData.TipIcon(
      url = url!!,
      bgColor = bgColor!!
    )
  }

  override fun toJson(writer: JsonWriter, value: TaskFeedbackResponseData.TipIcon?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("bg_color")
    writer.value(value.bgColor)
    writer.endObject()
  }
}
