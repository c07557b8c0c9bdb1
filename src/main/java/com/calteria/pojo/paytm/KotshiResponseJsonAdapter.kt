/*
 * Converts the nested wallet details object to and from Response. All ten fields are required. The
 * five string fields detect absence by staying null. The five primitive fields (amount, status,
 * ssoId and the two pin flags) carry a separate Set flag, because their zero or false defaults
 * could not show whether the key appeared. Decoding scans every key first. It then gathers every
 * missing field into one JsonDataException message before constructing the object.
 */
package com.calteria.pojo.paytm

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseJsonAdapter : NamedJsonAdapter<Response>("KotshiJsonAdapter(Response)") {
  /**
   * Index order here must match the numbered branches of the when in fromJson.
   */
  private val options = com.squareup.moshi.JsonReader.Options.of("amount", "currencyCode", "status", "message", "ownerGuid", "walletType", "ssoId" , "txnPinRequired", "otpPinRequired", "walletGrade")

  /**
   * Writes the ten keys in a fixed order, using the primitive overloads for the number and boolean
   * fields.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Response?) {
    if (value_ == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("amount");
    writer.value(value_.amount);
    writer.name("currencyCode");
    writer.value(value_.currencyCode);
    writer.name("status");
    writer.value(value_.status);
    writer.name("message");
    writer.value(value_.message);
    writer.name("ownerGuid");
    writer.value(value_.ownerGuid);
    writer.name("walletType");
    writer.value(value_.walletType);
    writer.name("ssoId");
    writer.value(value_.ssoId);
    writer.name("txnPinRequired");
    writer.value(value_.txnPinRequired);
    writer.name("otpPinRequired");
    writer.value(value_.otpPinRequired);
    writer.name("walletGrade");
    writer.value(value_.walletGrade);
    writer.endObject();
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): Response? {
    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // amount starts at 0.0 only so it has a value; amountSet decides presence, so {"amount":0.0}
    // is accepted while a missing or null amount is reported.
    var amount: Double = 0.0;
    var amountSet: Boolean = false;
    var currencyCode: String? = null;
    var status: Int = 0;
    var statusSet: Boolean = false;
    var message: String? = null;
    var ownerGuid: String? = null;
    var walletType: String? = null;
    var ssoId: Int = 0;
    var ssoIdSet: Boolean = false;
    var txnPinRequired: Boolean = false;
    var txnPinRequiredSet: Boolean = false;
    var otpPinRequired: Boolean= false;
    var otpPinRequiredSet: Boolean = false;
    var walletGrade: String? = null;
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
        0 -> {
          amountIfNonNull@ run {
            // A JSON null is skipped without setting the flag, so it counts as missing rather than
            // as zero.
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              amount = reader.nextDouble();
              amountSet = true;
            };
          };
        }
        1 -> {
          currencyCodeIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              currencyCode = reader.nextString();
            };
          };
        }
        2 -> {
          statusIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              // nextInt throws if the value is not a whole number that fits an int, so a status of
              // 1.5 fails the decode at this point instead of being truncated.
              status = reader.nextInt();
              statusSet = true;
            };
          };
        }
        3 -> {
          messageIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              message = reader.nextString();
            };
          };
        }
        4 -> {
          ownerGuidIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              ownerGuid = reader.nextString();
            };
          };
        }
        5 -> {
          walletTypeIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              walletType = reader.nextString();
            };
          };
        }
        6 -> {
          ssoIdIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              ssoId = reader.nextInt();
              ssoIdSet = true;
            };
          };
        }
        7 -> {
          txnPinRequiredIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              // nextBoolean takes only a true or false token and throws on any other token, such
              // as a number.
              txnPinRequired = reader.nextBoolean();
              txnPinRequiredSet = true;
            };
          };
        }
        8 -> {
          otpPinRequiredIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              otpPinRequired = reader.nextBoolean();
              otpPinRequiredSet = true;
            };
          };
        }
        9 -> {
          walletGradeIfNonNull@ run {
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              walletGrade = reader.nextString();
            };
          };
        }
      }
    }
    reader.endObject();
    // Checks run in field order and each appends to the same builder. A body lacking amount and
    // walletGrade fails with one message naming amount and then walletGrade, followed by the path.
    var totalError: java.lang.StringBuilder? = null;
    if (!amountSet) {
      totalError = null.appendNullableError("amount");
    }
    if (currencyCode == null) {
      totalError = totalError.appendNullableError("currencyCode");
    }
    if (!statusSet) {
      totalError = totalError.appendNullableError("status");
    }
    if (message == null) {
      totalError = totalError.appendNullableError("message");
    }
    if (ownerGuid == null) {
      totalError = totalError.appendNullableError("ownerGuid");
    }
    if (walletType == null) {
      totalError = totalError.appendNullableError("walletType");
    }
    if (!ssoIdSet) {
      totalError = totalError.appendNullableError("ssoId");
    }
    if (!txnPinRequiredSet) {
      totalError = totalError.appendNullableError("txnPinRequired");
    }
    if (!otpPinRequiredSet) {
      totalError = totalError.appendNullableError("otpPinRequired");
    }
    if (walletGrade == null) {
      totalError = totalError.appendNullableError("walletGrade");
    }

    if (totalError != null) {
      throw com.squareup.moshi.JsonDataException(totalError.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    // The primitive values are passed as read; the string !! operators cannot throw here because
    // any null string already caused the exception above.
    return Response(
        amount = amount,
        currencyCode = currencyCode!!,
        status = status,
        message = message!!,
        ownerGuid = ownerGuid!!,
        walletType = walletType!!,
        ssoId = ssoId,
        txnPinRequired = txnPinRequired,
        otpPinRequired = otpPinRequired,
        walletGrade = walletGrade!!
    );
  }
}
