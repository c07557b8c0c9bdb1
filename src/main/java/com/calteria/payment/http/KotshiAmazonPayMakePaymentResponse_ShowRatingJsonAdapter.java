/*
 * Converts between JSON objects and ShowRating values using Moshi's streaming reader and writer.
 * The constructor builds the key table once. fromJson matches each key against that table by
 * index, skips unknown keys and explicit nulls, and records which fields it has seen. When the
 * object closes, every unseen field is gathered into one message, followed by the reader's path,
 * and thrown as JsonDataException. toJson writes both fields in a fixed order, or a JSON null for
 * a null value.
 */
package com.calteria.payment.http;

import com.calteria.payment.http.AmazonPayMakePaymentResponse.ShowRating;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class KotshiAmazonPayMakePaymentResponse_ShowRatingJsonAdapter extends NamedJsonAdapter<ShowRating> {
  private final JsonReader.Options options;

  public KotshiAmazonPayMakePaymentResponse_ShowRatingJsonAdapter() {
    super("KotshiJsonAdapter(AmazonPayMakePaymentResponse.ShowRating)");
    // fromJson branches on positions in this table: 0 is status and 1 is lastUpdated, so
    // reordering the names changes which branch each key takes.
    JsonReader.Options selectOptions = JsonReader.Options.of("status", "lastUpdated");
    Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\n      \"status\",\n      \"lastUpdated\"\n  )");
    options = selectOptions;
  }

  public ShowRating fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    // A JSON null at the top level yields null rather than an error.
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      return (ShowRating) jsonReader.nextNull();
    }
    jsonReader.beginObject();
    // These defaults are never returned by themselves, because the has-flags below turn a missing
    // field into an error.
    boolean status = false;
    long lastUpdated = 0;
    boolean hasStatus = false;
    boolean hasLastUpdated = false;
    while (jsonReader.hasNext()) {
      int selectName = jsonReader.selectName(options);
      // -1 means the key is not in the table, so both the name and its value must be consumed to
      // keep the reader aligned.
      if (selectName == -1) {
        jsonReader.skipName();
        jsonReader.skipValue();
      } else if (selectName != 0) {
        if (selectName == 1) {
          // An explicit null leaves hasLastUpdated false, so it is reported in the same way as an
          // absent key.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.skipValue();
          } else {
            lastUpdated = jsonReader.nextLong();
            hasLastUpdated = true;
          }
        }
      } else if (jsonReader.peek() == JsonReader.Token.NULL) {
        jsonReader.skipValue();
      } else {
        status = jsonReader.nextBoolean();
        hasStatus = true;
      }
    }
    jsonReader.endObject();
    StringBuilder sb = null;
    // All missing fields go into one message; for example, {} reports status and lastUpdated
    // together.
    if (!(hasStatus)) {
      sb = KotshiUtils.appendNullableError(null, "status");
    }
    if (!(hasLastUpdated)) {
      sb = KotshiUtils.appendNullableError(sb, "lastUpdated");
    }
    if (sb != null) {
      StringBuilder message = sb.append(" (at path ").append(jsonReader.getPath()).append(')');
      throw new JsonDataException(message.toString());
    }
    return new ShowRating(status, lastUpdated);
  }

  public void toJson(JsonWriter jsonWriter, ShowRating showRating) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (showRating == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("status");
    jsonWriter.value(showRating.getStatus());
    jsonWriter.name("lastUpdated");
    jsonWriter.value(showRating.getLastUpdated());
    jsonWriter.endObject();
  }
}
