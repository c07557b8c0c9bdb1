/*
 * Converts the make-payment request to and from a JSON object with taskId, optionId and amount,
 * all required. fromJson records which keys held a non-null value. It throws one JsonDataException
 * listing all absent keys with the reader's path, and otherwise builds the request. toJson emits
 * the three keys in the same order.
 */
package com.calteria.payment.http;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link AmazonPayMakePaymentRequest}.
 */
public final class KotshiAmazonPayMakePaymentRequestJsonAdapter extends NamedJsonAdapter<AmazonPayMakePaymentRequest> {

  /**
   * The index order of these names matches cases 0 to 2 in fromJson.
   */
  private final JsonReader.Options options;

  public KotshiAmazonPayMakePaymentRequestJsonAdapter() {
    super("KotshiJsonAdapter(AmazonPayMakePaymentRequest)");
    JsonReader.Options options = JsonReader.Options.of("taskId", "optionId", "amount");
    Intrinsics.checkNotNullExpressionValue(options, "of(\n      \"taskId\",\n    \u2026onId\",\n      \"amount\"\n  )");
    this.options = options;
  }

  @Override
  public AmazonPayMakePaymentRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder _missingProps = null;
    String taskId = null;
    boolean taskId_isSet = false;
    String optionId = null;
    boolean optionId_isSet = false;
    double amount = 0.0d;
    boolean amount_isSet = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            taskId = reader.nextString();
            taskId_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            // A null optionId is skipped without setting optionId_isSet, so it fails the same way
            // as an absent key.
            optionId = reader.nextString();
            optionId_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            // A JSON string holding a number is parsed by nextDouble too, while a non-numeric
            // token makes the read throw.
            amount = reader.nextDouble();
            amount_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // For {"taskId":"t","optionId":null,"amount":5}, only the optionId check below appends, and
    // the read throws naming optionId.
    if (!taskId_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "taskId");
    }
    if (!optionId_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "optionId");
    }
    if (!amount_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "amount");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    // Only the strings need these checks; amount is a primitive whose set flag was already
    // enforced.
    Intrinsics.checkNotNull(taskId);
    Intrinsics.checkNotNull(optionId);
    AmazonPayMakePaymentRequest _result = new AmazonPayMakePaymentRequest(taskId, optionId, amount);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayMakePaymentRequest value) throws IOException {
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
    // amount is written as a double, so a 5 read from JSON is written back as 5.0.
    writer.value(value.getAmount());
    writer.endObject();
  }
}
