/*
 * Reads and writes NonCriticalTaskData as a JSON object whose five keys map to
 * specialInstructions, items, isAgeAlertShown, deliveryTypeRequest and isOtpRequiredForTask. The
 * string list and the items object go through adapters fetched once from the Moshi instance passed
 * in; the other fields are read inline. fromJson records which keys appeared and builds a default
 * instance from specialInstructions alone. It then copies in every other field that was present,
 * so absent keys keep the class defaults and no key is required. toJson writes all five keys.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.SingleItemListDataRequest
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiNonCriticalTaskDataJsonAdapter internal constructor(moshi: Moshi) : NamedJsonAdapter<NonCriticalTaskData>("KotshiJsonAdapter(NonCriticalTaskData)") {

  private val specialInstructionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "specialInstructions")

  private val itemsAdapter: JsonAdapter<SingleItemListDataRequest> = moshi.adapter(SingleItemListDataRequest::class.java, setOf(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "special_instructions",
      "items",
      "age_alert_shown",
      "delivery_type_request",
      "otp_required")

  override fun fromJson(reader: JsonReader): NonCriticalTaskData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<NonCriticalTaskData>()
    reader.beginObject()
    var specialInstructions: List<String>? = null
    var items: SingleItemListDataRequest? = null
    var items_isPresent: Boolean = false
    var isAgeAlertShown: Boolean = false
    var isAgeAlertShown_isPresent: Boolean = false
    var deliveryTypeRequest: String? = null
    var deliveryTypeRequest_isPresent: Boolean = false
    var isOtpRequiredForTask: Boolean? = null
    var isOtpRequiredForTask_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A missing key leaves null here, which goes straight to the constructor below rather
          // than through the presence-checked copy.
          specialInstructions = specialInstructionsAdapter.fromJson(reader)
        }
        1 -> {
          // Marked present whenever the key appears, since the delegate adapter decides what a
          // null value becomes.
          items = itemsAdapter.fromJson(reader)
          items_isPresent = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // A null value is skipped above, so isAgeAlertShown keeps its class default instead of
            // becoming false.
            isAgeAlertShown = reader.nextBoolean()
            isAgeAlertShown_isPresent = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            deliveryTypeRequest = reader.nextString()
          }
          // An explicit null also replaces the default
          deliveryTypeRequest_isPresent = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isOtpRequiredForTask = reader.nextBoolean()
          }
          // An explicit null also replaces the default
          isOtpRequiredForTask_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The specialInstructions value, possibly null, always replaces that parameter's default; the
    // copy then overrides each other field only when its key was seen. E.g.
    // {"age_alert_shown":true} keeps the class defaults for items, deliveryTypeRequest and
    // isOtpRequiredForTask and sets isAgeAlertShown to true.
    val defaultValue = NonCriticalTaskData(specialInstructions = specialInstructions)
    val result = defaultValue.copy(
        items = if (items_isPresent) items else defaultValue.items,
        isAgeAlertShown = if (isAgeAlertShown_isPresent) isAgeAlertShown else defaultValue.isAgeAlertShown,
        deliveryTypeRequest = if (deliveryTypeRequest_isPresent) deliveryTypeRequest else defaultValue.deliveryTypeRequest,
        isOtpRequiredForTask = if (isOtpRequiredForTask_isPresent) isOtpRequiredForTask else defaultValue.isOtpRequiredForTask)
    return result
  }

  override fun toJson(writer: JsonWriter, value: NonCriticalTaskData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("special_instructions")
    specialInstructionsAdapter.toJson(writer, value.specialInstructions)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("age_alert_shown").value(value.isAgeAlertShown)
    writer.name("delivery_type_request").value(value.deliveryTypeRequest)
    writer.name("otp_required").value(value.isOtpRequiredForTask)
    writer.endObject()
  }
}
