/*
 * Converts TippingSuccess to and from JSON, reading five string fields directly and the nested
 * tip_icon object through Moshi's adapter for TipIcon. Reading maps the snake_case keys to
 * camelCase properties, treats a JSON null like an absent key, and skips unknown keys.
 * partnerIconUrl, title and btnText are required, and all of them that are absent are reported
 * together in one JsonDataException. tipIcon, titleIconUrl and subtitle may stay null. Writing
 * emits all six keys in the same order as the name table.
 */
package com.calteria.pojo.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiTaskFeedbackResponseData_TippingSuccessJsonAdapter(
  moshi: Moshi) : NamedJsonAdapter<TaskFeedbackResponseData.TippingSuccess>("KotshiJsonAdapter(TaskFeedbackResponseData.TippingSuccess)") {

  private val tipIconAdapter: JsonAdapter<TaskFeedbackResponseData.TipIcon> =
      moshi.adapter(TaskFeedbackResponseData.TipIcon::class.java, emptySet(), "tipIcon")

  /**
   * Indices follow this order, from partner_icon_url at 0 to btn_text at 5, and must stay aligned
   * with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner_icon_url", "tip_icon",
      "title", "title_icon_url", "subtitle", "btn_text")

  override fun fromJson(reader: JsonReader): TaskFeedbackResponseData.TippingSuccess? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TaskFeedbackResponseData.TippingSuccess>()
    }
    reader.beginObject()
    var partnerIconUrl: String? = null
    var tipIcon: TaskFeedbackResponseData.TipIcon? = null
    var title: String? = null
    var titleIconUrl: String? = null
    var subtitle: String? = null
    var btnText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            partnerIconUrl = reader.nextString()
          }
        }
        // Unlike the string fields, tip_icon gets no null check here; the token is handed to the
        // nested adapter and its result is stored as is.
        1 -> {
          tipIcon = tipIconAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            titleIconUrl = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            btnText = reader.nextString()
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
    // Only the three non-optional fields are checked. For example, a body with just
    // partner_icon_url and title fails naming btnText, while one with those three but no tip_icon
    // succeeds with tipIcon null.
    var missingProperty: java.lang.StringBuilder? = null
    if (partnerIconUrl == null) {
      missingProperty = missingProperty.appendNullableError("partnerIconUrl", "partner_icon_url")
    }
    if (title == null) {
      missingProperty = missingProperty.appendNullableError("title")
    }
    if (btnText == null) {
      missingProperty = missingProperty.appendNullableError("btnText", "btn_text")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return TaskFeedbackResponseData.TippingSuccess(
      partnerIconUrl = partnerIconUrl!!,
      tipIcon = tipIcon,
      title = title!!,
      titleIconUrl = titleIconUrl,
      subtitle = subtitle,
      btnText = btnText!!
    )
  }

  /**
   * A null value writes JSON null. Otherwise every key is written, so optional nulls such as
   * subtitle reach the writer and are kept or dropped by its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: TaskFeedbackResponseData.TippingSuccess?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("partner_icon_url")
    writer.value(value.partnerIconUrl)
    writer.name("tip_icon")
    tipIconAdapter.toJson(writer, value.tipIcon)
    writer.name("title")
    writer.value(value.title)
    writer.name("title_icon_url")
    writer.value(value.titleIconUrl)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("btn_text")
    writer.value(value.btnText)
    writer.endObject()
  }
}
