/*
 * Maps the auth response to and from a JSON object holding one boolean, status. fromJson requires
 * that key with a non-null boolean and throws JsonDataException otherwise. Unknown keys are
 * skipped, and a top-level JSON null yields null.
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
 * JsonAdapter for {@link AmazonPayAuthResponse}.
 */
public final class KotshiAmazonPayAuthResponseJsonAdapter extends NamedJsonAdapter<AmazonPayAuthResponse> {

  private final JsonReader.Options options;

  public KotshiAmazonPayAuthResponseJsonAdapter() {
    super("KotshiJsonAdapter(AmazonPayAuthResponse)");
    JsonReader.Options options = JsonReader.Options.of("status");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"status\")");
    this.options = options;
  }

  @Override
  public AmazonPayAuthResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder _missingProps = null;
    // The primitive default false is never returned on its own: without status_isSet the read
    // fails, so a false in a result always came from the JSON.
    boolean status = false;
    boolean status_isSet = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextBoolean accepts only true or false tokens; a string such as "true" makes the
            // reader throw instead of being converted.
            status = reader.nextBoolean();
            status_isSet = true;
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
    // Both {"status": null} and {} reach this branch, since the null case skips the value without
    // setting the flag.
    if (!status_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "status");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    AmazonPayAuthResponse _result = new AmazonPayAuthResponse(status);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayAuthResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("status");
    writer.value(value.getStatus());
    writer.endObject();
  }
}
