/*
 * Converts PaymentBlockerInvoice to and from a JSON object with the keys invoice_id, amount and
 * state. All three are required. fromJson records each value in any key order and skips unknown
 * keys. It then throws one JsonDataException listing every property that was absent or null.
 * toJson writes the same three keys back.
 */
package `in`.calteria.paymentblocker.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentBlockerInvoiceJsonAdapter :
  NamedJsonAdapter<PaymentBlockerInvoice>("KotshiJsonAdapter(PaymentBlockerInvoice)") {
  private val options: JsonReader.Options = JsonReader.Options.of("invoice_id", "amount", "state")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PaymentBlockerInvoice? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var invoiceId: String? = null
    // amount is a primitive Double, so amountSet is what tells a real 0.0 apart from a missing
    // value.
    var amount = 0.0
    var amountSet = false
    var state: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            invoiceId = reader.nextString()
          }

        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextDouble also accepts integers, so "amount": 250 gives 250.0; a JSON null never
            // reaches here and leaves amountSet false.
            amount = reader.nextDouble()
            amountSet = true
          }

        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            state = reader.nextString()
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
    var result_invoiceId: String?
    var result_amount: Double
    var result_state: String?

    var error_message: StringBuilder? = null

    result_invoiceId = invoiceId
    if (result_invoiceId == null) {
      error_message =
          error_message.appendNullableError("invoiceId", "invoice_id")
    }
    result_amount = amount
    // An object whose amount is null or absent fails here, even though the variable already holds
    // a default of 0.0.
    if (!amountSet) {
      error_message =
          error_message.appendNullableError("amount")
    }

    result_state = state
    if (result_state == null) {
      error_message =
          error_message.appendNullableError("state")
    }

    if (error_message != null) {
      throw JsonDataException("${error_message} (at path ${reader.path})")
    }
    return PaymentBlockerInvoice(result_invoiceId!!, result_amount, result_state!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, invoice: PaymentBlockerInvoice?) {
    if (invoice == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("invoice_id")
    writer.value(invoice.invoiceId)
    writer.name("amount")
    // JsonWriter rejects NaN and infinite doubles unless it is lenient, so such an amount makes
    // toJson throw.
    writer.value(invoice.amount)
    writer.name("state")
    writer.value(invoice.state)
    writer.endObject()
  }
}
