/*
 * Reads and writes the JSON object of a balance API reply, turning it into a
 * PaytmBalanceApiResponse and back. Seven of the eight fields are plain strings read inline. The
 * nested "response" object is handed to a Response adapter obtained from Moshi at construction.
 * Decoding collects values into locals while it scans the object's keys, and only builds the
 * result after the whole object is consumed. At that point it checks that statusCode,
 * statusMessage and response are present, and fails otherwise.
 */
package com.calteria.pojo.paytm

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaytmBalanceApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaytmBalanceApiResponse>("KotshiJsonAdapter(PaytmBalanceApiResponse)") {
  /**
   * Moshi resolves the delegate once at construction, so whatever adapter is registered for
   * Response is used for every reply; "response" is given as the field name Moshi can use in its
   * error messages.
   */
  private val responseAdapter = moshi.adapter<Response>(Response::class.java, emptySet(), "response");

  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * branches of the when in fromJson.
   */
  private val options = JsonReader.Options.of("type", "requestGuid", "orderId", "status", "statusCode", "statusMessage", "response", "metadata")

  /**
   * Writes all eight keys in a fixed order; the nested response goes through the delegate rather
   * than being written inline.
   */
  override fun toJson(writer: JsonWriter, value_: PaytmBalanceApiResponse?) {
    if (value_ == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(value_.type);
    writer.name("requestGuid");
    writer.value(value_.requestGuid);
    writer.name("orderId");
    writer.value(value_.orderId);
    writer.name("status");
    writer.value(value_.status);
    writer.name("statusCode");
    writer.value(value_.statusCode);
    writer.name("statusMessage");
    writer.value(value_.statusMessage);
    writer.name("response");
    responseAdapter.toJson(writer, value_.response);
    writer.name("metadata");
    writer.value(value_.metadata);
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader): PaytmBalanceApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    var type: String? = null;
    var requestGuid: String? = null;
    var orderId: String? = null;
    var statusValue: String? = null;
    var statusCode: String? = null;
    var statusMessage: String? = null;
    var response: Response? = null;
    var metadata: String? = null;
    while (reader.hasNext()) {
      // Unknown keys return -1 and have both name and value skipped, so extra fields in the reply
      // never cause a failure.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
        0 -> {
          typeIfNonNull@ run {
            // A JSON null is skipped and leaves the local as it was; with a repeated key the later
            // non-null value wins, and a later null does not clear an earlier value.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              type = reader.nextString();
            };
          };
        }
        1 -> {
          requestGuidIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              requestGuid = reader.nextString();
            };
          };
        }
        2 -> {
          orderIdIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              orderId = reader.nextString();
            };
          };
        }
        3 -> {
          statusValueIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              statusValue = reader.nextString();
            };
          };
        }
        4 -> {
          statusCodeIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              // Moshi's nextString also accepts a number token, so a numeric statusCode such as
              // 200 is stored as "200".
              statusCode = reader.nextString();
            };
          };
        }
        5 -> {
          statusMessageIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              statusMessage = reader.nextString();
            };
          };
        }
        6 -> {
          // No null check here: the delegate reads nulls itself, and a null result is reported
          // below as a missing response.
          response = responseAdapter.fromJson(reader);
        }
        7 -> {
          metadataIfNonNull@ run {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              metadata = reader.nextString();
            };
          };
        }
      }
    }
    reader.endObject();
    // Every missing required field is added to one message before any failure, so a reply lacking
    // both statusCode and response names both, followed by the reader's path.
    var totalError: java.lang.StringBuilder? = null;
    if (statusCode == null) {
      totalError = null.appendNullableError("statusCode");
    }
    if (statusMessage == null) {
      totalError = totalError.appendNullableError("statusMessage");
    }
    if (response == null) {
      totalError = totalError.appendNullableError("response");
    }
    if (totalError != null) {
      throw JsonDataException(totalError.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    // The !! operators cannot throw here, because each of these three values was checked above and
    // a null would already have raised JsonDataException.
    return PaytmBalanceApiResponse(
        type = type,
        requestGuid = requestGuid,
        orderId = orderId,
        status = statusValue,
        statusCode = statusCode!!,
        statusMessage = statusMessage!!,
        response = response!!,
        metadata = metadata
    );
  }
}
