/*
 * Converts GPayMoneyFlow to and from a JSON object whose snake_case keys payee_vpa, payee_name,
 * mcc and transaction_note hold the four string properties payeeVpa, payeeName, mcc and
 * transactionNote. fromJson requires every key to carry a non-null string and gathers all absences
 * into one JsonDataException. toJson writes the same four keys.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGPayMoneyFlowJsonAdapter : NamedJsonAdapter<GPayMoneyFlow>("KotshiJsonAdapter(GPayMoneyFlow)") {
  /**
   * The when in fromJson relies on these positions, from 0 for payee_vpa through 3 for
   * transaction_note.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "payee_vpa", "payee_name", "mcc",
      "transaction_note")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GPayMoneyFlow? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var error: StringBuilder? = null
    var payeeVpa: String? = null
    var payeeName: String? = null
    var mcc: String? = null
    var transactionNote: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null here is treated like an absent key, so {"payee_vpa":null} still fails the check
        // after the loop.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          payeeVpa = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          payeeName = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          mcc = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          transactionNote = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The second argument is the JSON key, given where it differs from the property so that the
    // message names both. mcc passes only one argument because its key and property name match.
    if (payeeVpa == null) error = error.appendNullableError("payeeVpa", "payee_vpa")
    if (payeeName == null) error = error.appendNullableError("payeeName", "payee_name")
    if (mcc == null) error = error.appendNullableError("mcc")
    if (transactionNote == null) error = error.appendNullableError("transactionNote",
        "transaction_note")
    if (error == null) return GPayMoneyFlow(
        payeeVpa = payeeVpa!!,
        payeeName = payeeName!!,
        mcc = mcc!!,
        transactionNote = transactionNote!!
    )
    // reader.path is read after endObject, so it points at where the object sits in the enclosing
    // document.
    throw JsonDataException("${error} (at path ${reader.path})")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: GPayMoneyFlow?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("payee_vpa")
    writer.value(value.payeeVpa)
    writer.name("payee_name")
    writer.value(value.payeeName)
    writer.name("mcc")
    writer.value(value.mcc)
    writer.name("transaction_note")
    writer.value(value.transactionNote)
    writer.endObject()
  }
}
