/*
 * Converts the make-payment response to and from a JSON object with seven keys. orderId, status,
 * mode and requestId must be present as non-null strings. showRating, successMessage and payUrl
 * may be absent, and showRating is decoded and encoded by a nested Moshi adapter built once in the
 * constructor. fromJson collects every missing required key into one JsonDataException carrying
 * the reader's path, then builds the response. toJson writes all seven keys in the name-table
 * order.
 */
package com.calteria.payment.http;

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
 * JsonAdapter for {@link AmazonPayMakePaymentResponse}.
 */
public final class KotshiAmazonPayMakePaymentResponseJsonAdapter extends NamedJsonAdapter<AmazonPayMakePaymentResponse> {

  /**
   * Obtained from Moshi for the nested ShowRating type and reused in both directions, so the
   * showRating JSON shape is defined by that adapter, not by this class.
   */
  private final JsonAdapter<AmazonPayMakePaymentResponse.ShowRating> amazonPayMakePaymentResponseShowRatingAdapter;

  private final JsonReader.Options options;

  public KotshiAmazonPayMakePaymentResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AmazonPayMakePaymentResponse)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter adapter = moshi.adapter(AmazonPayMakePaymentResponse.ShowRating.class);
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(AmazonPayM\u2026ng::class.javaObjectType)");
    this.amazonPayMakePaymentResponseShowRatingAdapter = adapter;
    // The case numbers in fromJson follow this order: 0 orderId, 1 status, 2 showRating, 3 mode, 4
    // requestId, 5 successMessage, 6 payUrl.
    JsonReader.Options options = JsonReader.Options.of("orderId", "status", "showRating", "mode", "requestId", "successMessage", "payUrl");
    Intrinsics.checkNotNullExpressionValue(options, "of(\n      \"orderId\",\n   \u2026sage\",\n      \"payUrl\"\n  )");
    this.options = options;
  }

  @Override
  public AmazonPayMakePaymentResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder _missingProps = null;
    String orderId = null;
    boolean orderId_isSet = false;
    String status = null;
    boolean status_isSet = false;
    // showRating, successMessage and payUrl have no set flag, so they default to null and never
    // cause a missing-key error.
    AmazonPayMakePaymentResponse.ShowRating showRating = null;
    String mode = null;
    boolean mode_isSet = false;
    String requestId = null;
    boolean requestId_isSet = false;
    String successMessage = null;
    String payUrl = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            orderId = reader.nextString();
            orderId_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            status = reader.nextString();
            status_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 2:
          // The value is passed on without a null peek, leaving any JSON null there to the nested
          // adapter.
          showRating = this.amazonPayMakePaymentResponseShowRatingAdapter.fromJson(reader);
          break;

        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            mode = reader.nextString();
            mode_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 4:
          if (reader.peek() != JsonReader.Token.NULL) {
            requestId = reader.nextString();
            requestId_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 5:
          if (reader.peek() != JsonReader.Token.NULL) {
            // successMessage is optional: a null or absent value reaches the constructor as null.
            successMessage = reader.nextString();
          } else {
            reader.skipValue();
          }
          break;

        case 6:
          if (reader.peek() != JsonReader.Token.NULL) {
            payUrl = reader.nextString();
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
    // For {"orderId":"o","status":"ok"}, the mode and requestId checks both append, so one
    // exception names both keys.
    if (!orderId_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "orderId");
    }
    if (!status_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "status");
    }
    if (!mode_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "mode");
    }
    if (!requestId_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "requestId");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    // Only the four required strings are asserted; each is known to be non-null because its flag
    // is set only together with a value.
    Intrinsics.checkNotNull(orderId);
    Intrinsics.checkNotNull(status);
    Intrinsics.checkNotNull(mode);
    Intrinsics.checkNotNull(requestId);
    // Arguments follow the constructor's order, which matches the JSON key order, and the three
    // optional values may be null.
    AmazonPayMakePaymentResponse _result = new AmazonPayMakePaymentResponse(orderId, status, showRating, mode, requestId, successMessage, payUrl);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayMakePaymentResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("orderId");
    writer.value(value.getOrderId());
    writer.name("status");
    writer.value(value.getStatus());
    writer.name("showRating");
    // Delegated, so a null or non-null ShowRating is written exactly as the nested adapter
    // decides.
    this.amazonPayMakePaymentResponseShowRatingAdapter.toJson(writer, value.getShowRating());
    writer.name("mode");
    writer.value(value.getMode());
    writer.name("requestId");
    writer.value(value.getRequestId());
    // successMessage and payUrl may be null; whether their keys then appear depends on the
    // writer's serializeNulls setting.
    writer.name("successMessage");
    writer.value(value.getSuccessMessage());
    writer.name("payUrl");
    writer.value(value.getPayUrl());
    writer.endObject();
  }
}
