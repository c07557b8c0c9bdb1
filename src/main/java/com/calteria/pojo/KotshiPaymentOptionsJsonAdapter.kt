/*
 * Converts PaymentOptions to and from a JSON object with the keys amount, option_id and task_id,
 * and fromJson requires all three. Keys may come in any order, and unknown keys are skipped. After
 * the object ends, every absent or null key is collected into one JsonDataException that includes
 * the reader path.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentOptionsJsonAdapter :
    NamedJsonAdapter<PaymentOptions>("KotshiJsonAdapter(PaymentOptions)") {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "option_id", "task_id")

  override fun toJson(writer: JsonWriter, paymentOptions: PaymentOptions?) {
    if (paymentOptions == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("amount")
    writer.value(paymentOptions.amount)
    writer.name("option_id")
    writer.value(paymentOptions.option_id)
    writer.name("task_id")
    writer.value(paymentOptions.task_id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentOptions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // amount is a non-null Double, so 0.0 is only a placeholder, and amountIsSet, not the value,
    // shows whether a number was read.
    var amount = 0.0
    var amountIsSet = false
    var option_id: String? = null
    var task_id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null skips the value and continues before amountIsSet is assigned, so a null
          // amount counts as missing.
          amount = if (reader.peek() != JsonReader.Token.NULL) reader.nextDouble() else {
            reader.skipValue()
            continue
          }
          amountIsSet = true
        }
        1 -> option_id = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          continue
        }
        2 -> task_id = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          continue
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // The builder starts as null and is replaced by the result of each appendNullableError call,
    // so one exception can name several keys; for example, {"amount":5} fails and names both
    // option_id and task_id.
    var _missingFields: StringBuilder? = null
    if (!amountIsSet) {
      _missingFields = _missingFields.appendNullableError("amount")
    }
    if (option_id == null) {
      _missingFields = _missingFields.appendNullableError("option_id")
    }
    if (task_id == null) {
      _missingFields = _missingFields.appendNullableError("task_id")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.toString() + " (at path " + reader.path + ")")
    }
    return PaymentOptions(
        amount = amount,
        option_id = option_id!!,
        task_id = task_id!!
    )
  }
}
