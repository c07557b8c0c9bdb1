/*
 * Converts the balance lookup result, which holds a numeric balance and an optional error object,
 * to and from PaytmGetBalanceResponse. The error object is read and written through a
 * PaytmGetBalanceError adapter resolved from Moshi. Neither field is required: each is left null
 * when absent.
 */
package com.calteria.pojo.paytm

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaytmGetBalanceResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaytmGetBalanceResponse>("KotshiJsonAdapter(PaytmGetBalanceResponse)") {
  private val errorAdapter = moshi.adapter<PaytmGetBalanceError>(PaytmGetBalanceError::class.java, emptySet(), "error");

  private val options = JsonReader.Options.of("balance", "error")

  override fun toJson(writer: JsonWriter, value_: PaytmGetBalanceResponse?) {
    if (value_ == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("balance");
    writer.value(value_.balance);
    writer.name("error");
    errorAdapter.toJson(writer, value_.error);
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader): PaytmGetBalanceResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    var balance: Double? = null;
    var error: PaytmGetBalanceError? = null;
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
        0 -> {
          balanceIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              // nextDouble reads the number, and Moshi also parses a numeric string here; a JSON
              // null leaves balance null.
              balance = reader.nextDouble();
            };
          };
        }
        1 -> {
          // The delegate reads the nested error object, including a JSON null; because that
          // delegate requires "type", an error object without it makes this whole decode fail.
          error = errorAdapter.fromJson(reader);
        }
      }
    }
    reader.endObject();
    // No presence checks: an empty object {} decodes to a response with both balance and error
    // null.
    return PaytmGetBalanceResponse(
        balance = balance,
        error = error
    );
  }
}
