/*
 * Converts the confirm-payment request to and from JSON with five keys: taskId, optionId, amount,
 * transactionCompleted and chargeResponse. Only amount and transactionCompleted are required; the
 * two strings may be absent or null. chargeResponse is read and written through a nested Moshi
 * adapter obtained once in the constructor. A top-level JSON null maps to a null result.
 */
package com.calteria.payment.http;

import a.a_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link AmazonPayConfirmPaymentRequest}.
 */
public final class KotshiAmazonPayConfirmPaymentRequestJsonAdapter extends NamedJsonAdapter<AmazonPayConfirmPaymentRequest> {

  /**
   * Looked up from the Moshi instance once, so every fromJson and toJson call reuses it for the
   * chargeResponse value.
   */
  private final JsonAdapter<a_2> chargeResponseAdapter;

  private final JsonReader.Options options;

  public KotshiAmazonPayConfirmPaymentRequestJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AmazonPayConfirmPaymentRequest)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter adapter = moshi.adapter(a_2.class);
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ChargeResp\u2026se::class.javaObjectType)");
    this.chargeResponseAdapter = adapter;
    JsonReader.Options options = JsonReader.Options.of("taskId", "optionId", "amount", "transactionCompleted", "chargeResponse");
    Intrinsics.checkNotNullExpressionValue(options, "of(\n      \"taskId\",\n    \u2026     \"chargeResponse\"\n  )");
    this.options = options;
  }

  @Override
  public AmazonPayConfirmPaymentRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder _missingProps = null;
    // No isSet flags here: taskId and optionId simply stay null when absent or null in the JSON,
    // and the constructor receives that null.
    String taskId = null;
    String optionId = null;
    double amount = 0.0d;
    boolean amount_isSet = false;
    boolean transactionCompleted = false;
    boolean transactionCompleted_isSet = false;
    a_2 chargeResponse = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            taskId = reader.nextString();
          } else {
            reader.skipValue();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            optionId = reader.nextString();
          } else {
            reader.skipValue();
          }
          break;

        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextDouble also parses a numeric string, so "amount": "10.50" reads as 10.5; a
            // non-numeric value throws.
            amount = reader.nextDouble();
            amount_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            transactionCompleted = reader.nextBoolean();
            transactionCompleted_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 4:
          // The whole value, including a JSON null, is handed to the nested adapter rather than
          // peeked here, so how null is treated is up to that adapter.
          chargeResponse = this.chargeResponseAdapter.fromJson(reader);
          break;

        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // For {"taskId":"t","amount":3}, only transactionCompleted is reported missing; the absent
    // strings and chargeResponse add nothing.
    if (!amount_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "amount");
    }
    if (!transactionCompleted_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "transactionCompleted");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    // amount and transactionCompleted always come from the JSON here, never from their 0.0 and
    // false defaults, because a missing one throws above.
    AmazonPayConfirmPaymentRequest _result = new AmazonPayConfirmPaymentRequest(taskId, optionId, amount, transactionCompleted, chargeResponse);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayConfirmPaymentRequest value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("taskId");
    writer.value(value.getTaskId());
    writer.name("optionId");
    writer.value(value.getOptionId());
    writer.name("amount");
    writer.value(value.getAmount());
    writer.name("transactionCompleted");
    writer.value(value.getTransactionCompleted());
    writer.name("chargeResponse");
    // The nested value goes through the same adapter used for reading, so both directions agree on
    // its JSON shape.
    this.chargeResponseAdapter.toJson(writer, value.getChargeResponse());
    writer.endObject();
  }
}
