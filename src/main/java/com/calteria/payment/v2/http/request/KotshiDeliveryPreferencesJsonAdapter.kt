/*
 * Reads and writes DeliveryPreferences as a JSON object with the single key
 * is_snooze_consent_available. Unknown keys are skipped and a JSON null counts as absent. When the
 * key is absent, the value comes from a default-constructed instance, so it ends up false and no
 * error is raised.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeliveryPreferencesJsonAdapter internal constructor() : NamedJsonAdapter<DeliveryPreferences>("KotshiJsonAdapter(DeliveryPreferences)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_snooze_consent_available")

  override fun fromJson(reader: JsonReader): DeliveryPreferences? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DeliveryPreferences>()
    reader.beginObject()
    var isSnoozeConsentAvailable: Boolean = false
    var isSnoozeConsentAvailable_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSnoozeConsentAvailable = reader.nextBoolean()
            isSnoozeConsentAvailable_isPresent = true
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
    // Building a default instance and copying only fields that were present keeps the constructor
    // default as the one source for missing values; e.g. {} or
    // {"is_snooze_consent_available":null} both yield false.
    val defaultValue = DeliveryPreferences()
    val result = defaultValue.copy(
        isSnoozeConsentAvailable = if (isSnoozeConsentAvailable_isPresent) isSnoozeConsentAvailable else defaultValue.isSnoozeConsentAvailable)
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeliveryPreferences?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_snooze_consent_available").value(value.isSnoozeConsentAvailable)
    writer.endObject()
  }
}
