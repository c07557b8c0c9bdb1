/*
 * Converts PayAction to and from JSON, with string keys type, invoice_id, task_id and widgetId and
 * a numeric amount. fromJson gathers values in any key order and skips unknown keys and JSON
 * nulls. It throws a single JsonDataException that names all missing required fields, and only
 * widgetId may be absent. toJson writes all five keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPayActionJsonAdapter : NamedJsonAdapter<PayAction>("KotshiJsonAdapter(PayAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "invoice_id", "amount", "task_id", "widgetId")

  override fun toJson(writer: JsonWriter, value_: PayAction?) {
    if (value_ == null) {
    	writer.nullValue()
    	return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("invoice_id")
    writer.value(value_.invoiceId)
    writer.name("amount")
    writer.value(value_.amount)
    writer.name("task_id")
    writer.value(value_.taskId)
    writer.name("widgetId")
    writer.value(value_.widgetId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PayAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PayAction>()

    var type: kotlin.String? = null
    var invoiceId: kotlin.String? = null
    // amount is a non-null Double, so 0.0 is only a placeholder. amount_set records whether the
    // input really held a number, because a real amount of 0.0 would otherwise look the same as a
    // missing one.
    var amount: kotlin.Double = 0.0
    var amount_set = false
    var taskId: kotlin.String? = null
    var widgetId: kotlin.String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        1 -> {
          invoiceId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        2 -> {
          // A null amount is skipped without setting amount_set, so {"amount": null} fails the
          // required check just like an absent key.
          amount = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            // also sets the flag only after nextDouble returns, so a value that nextDouble rejects
            // throws before amount_set becomes true.
            reader.nextDouble().also { amount_set = true }
          }
        }
        3 -> {
          taskId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        4 -> {
          widgetId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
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

    // Collect every missing required field before failing
    var errorBuilder: StringBuilder? = null
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (invoiceId == null) {
      // The second argument is the JSON key, given here because it differs from the property name
      // invoiceId.
      errorBuilder = errorBuilder.appendNullableError("invoiceId", "invoice_id")
    }
    if (!amount_set) {
      errorBuilder = errorBuilder.appendNullableError("amount")
    }
    if (taskId == null) {
      errorBuilder = errorBuilder.appendNullableError("taskId", "task_id")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    // amount needs no !! since it is never null. If it was never read, the check above has already
    // thrown.
    val result = PayAction(
        type = type!!,
        invoiceId = invoiceId!!,
        amount = amount,
        taskId = taskId!!,
        widgetId = widgetId)
    return result
  }
}
