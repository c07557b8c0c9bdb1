/*
 * Maps the balance response to and from a JSON object with one string key, balance. fromJson skips
 * unknown keys and treats an absent or null balance as an error, raising a JsonDataException that
 * names it along with the reader's path. A top-level JSON null yields null.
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
 * JsonAdapter for {@link AmazonPayBalanceResponse}.
 */
public final class KotshiAmazonPayBalanceResponseJsonAdapter extends NamedJsonAdapter<AmazonPayBalanceResponse> {

  private final JsonReader.Options options;

  public KotshiAmazonPayBalanceResponseJsonAdapter() {
    super("KotshiJsonAdapter(AmazonPayBalanceResponse)");
    JsonReader.Options options = JsonReader.Options.of("balance");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"balance\")");
    this.options = options;
  }

  @Override
  public AmazonPayBalanceResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // nextNull consumes the null token and returns null, leaving the reader positioned after it.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    StringBuilder _missingProps = null;
    String balance = null;
    boolean balance_isSet = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextString also accepts a JSON number and returns its text, so {"balance": 12.5} is
            // read as "12.5".
            balance = reader.nextString();
            balance_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        // Keys other than balance are consumed, name then value, and ignored, so extra fields do
        // not break parsing.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (!balance_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "balance");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    // Cannot fail here: balance_isSet is true only after a non-null string was assigned.
    Intrinsics.checkNotNull(balance);
    AmazonPayBalanceResponse _result = new AmazonPayBalanceResponse(balance);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayBalanceResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("balance");
    writer.value(value.getBalance());
    writer.endObject();
  }
}
