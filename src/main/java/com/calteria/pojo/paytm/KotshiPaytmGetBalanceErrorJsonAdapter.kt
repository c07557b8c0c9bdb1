/*
 * Converts the one-field error object of a balance reply to and from PaytmGetBalanceError; "type"
 * is the only key read, and it is required.
 */
package com.calteria.pojo.paytm

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaytmGetBalanceErrorJsonAdapter : NamedJsonAdapter<PaytmGetBalanceError>("KotshiJsonAdapter(PaytmGetBalanceError)") {
  private val options = com.squareup.moshi.JsonReader.Options.of("type")

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PaytmGetBalanceError?) {
    if (value_ == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(value_.type);
    writer.endObject();
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): PaytmGetBalanceError? {
    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    var type: String? = null;
    while (reader.hasNext()) {
      // Any key other than "type" is skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
        0 -> {
          typeIfNonNull@ run {
            // A null "type" is skipped, so it ends the loop still unset and fails the check below
            // like an absent key.
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              type = reader.nextString();
            };
          };
        }
      }
    }
    reader.endObject();
    var totalError: java.lang.StringBuilder? = null;
    // A missing or null type fails the whole decode with JsonDataException, naming the field and
    // the reader's path.
    if (type == null) {
      totalError = null.appendNullableError("type");
    }
    if (totalError != null) {
      throw com.squareup.moshi.JsonDataException(totalError.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    return PaytmGetBalanceError(
        type = type!!
    );
  }
}
