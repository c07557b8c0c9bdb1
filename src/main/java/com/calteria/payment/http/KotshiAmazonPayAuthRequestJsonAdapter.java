/*
 * Reads and writes the auth request as a JSON object with four string keys: authCode, clientId,
 * codeVerifier and redirectUri. For each key, fromJson tracks whether a non-null string was seen,
 * gathers every absent one into a single JsonDataException, and only then builds the object.
 * toJson writes the same four keys back in a fixed order. A top-level JSON null maps to a null
 * result, and a null value maps to a JSON null.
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
 * JsonAdapter for {@link AmazonPayAuthRequest}.
 */
public final class KotshiAmazonPayAuthRequestJsonAdapter extends NamedJsonAdapter<AmazonPayAuthRequest> {

  /**
   * Name table matched by selectName; its string order fixes the case numbers in fromJson, so
   * reordering the strings without the cases would bind values to the wrong fields.
   */
  private final JsonReader.Options options;

  public KotshiAmazonPayAuthRequestJsonAdapter() {
    super("KotshiJsonAdapter(AmazonPayAuthRequest)");
    JsonReader.Options options = JsonReader.Options.of("authCode", "clientId", "codeVerifier", "redirectUri");
    Intrinsics.checkNotNullExpressionValue(options, "of(\n      \"authCode\",\n  \u2026,\n      \"redirectUri\"\n  )");
    this.options = options;
  }

  @Override
  public AmazonPayAuthRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    // _missingProps stays null until the first absent key, so the no-error path allocates no
    // StringBuilder.
    StringBuilder _missingProps = null;
    String authCode = null;
    boolean authCode_isSet = false;
    String clientId = null;
    boolean clientId_isSet = false;
    String codeVerifier = null;
    boolean codeVerifier_isSet = false;
    String redirectUri = null;
    boolean redirectUri_isSet = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // For an unknown name, selectName returns -1 without consuming the name, which is why the
      // default branch calls skipName before skipValue.
      switch (reader.selectName(options)) {
        case 0:
          // A JSON null is skipped and leaves the flag false, so {"authCode": null} counts as
          // missing, not as a value; if a key repeats, the last non-null string wins.
          if (reader.peek() != JsonReader.Token.NULL) {
            authCode = reader.nextString();
            authCode_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            clientId = reader.nextString();
            clientId_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            codeVerifier = reader.nextString();
            codeVerifier_isSet = true;
          } else {
            reader.skipValue();
          }
          break;

        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            redirectUri = reader.nextString();
            redirectUri_isSet = true;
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
    // Every check runs, so for {"clientId":"c"} the error names authCode, codeVerifier and
    // redirectUri together, followed by the reader's path.
    if (!authCode_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "authCode");
    }
    if (!clientId_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "clientId");
    }
    if (!codeVerifier_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "codeVerifier");
    }
    if (!redirectUri_isSet) {
      _missingProps = KotshiUtils.appendNullableError(_missingProps, "redirectUri");
    }
    if (_missingProps != null) {
      String message = _missingProps.append(" (at path ").append(reader.getPath()).append(')').toString();
      throw new JsonDataException(message);
    }
    // These cannot fail once no key is missing, because each flag is set only together with a
    // non-null string.
    Intrinsics.checkNotNull(authCode);
    Intrinsics.checkNotNull(clientId);
    Intrinsics.checkNotNull(codeVerifier);
    Intrinsics.checkNotNull(redirectUri);
    AmazonPayAuthRequest _result = new AmazonPayAuthRequest(authCode, clientId, codeVerifier, redirectUri);
    return _result;
  }

  @Override
  public void toJson(JsonWriter writer, AmazonPayAuthRequest value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("authCode");
    writer.value(value.getAuthCode());
    writer.name("clientId");
    writer.value(value.getClientId());
    writer.name("codeVerifier");
    writer.value(value.getCodeVerifier());
    writer.name("redirectUri");
    writer.value(value.getRedirectUri());
    writer.endObject();
  }
}
