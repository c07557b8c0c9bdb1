/*
 * Converts DortarixExtraData to and from a JSON object with the keys order_id and
 * client_auth_token, using Moshi's streaming reader and writer. fromJson reads both strings in one
 * pass. It then reports every absent field in one JsonDataException that ends with the reader's
 * path. toJson writes the two keys back under the same names.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for DortarixExtraData. Both fields are required, and reading fails if either one is absent
 * or null.
 */
public class KotshiDortarixExtraDataJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(DortarixExtraData)") {
  /**
   * selectName returns the position in this list, so 0 is order_id and 1 is client_auth_token, and
   * the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "client_auth_token")

  /**
   * This is the untyped entry point Moshi calls, and a value that is not a DortarixExtraData makes
   * the cast throw ClassCastException.
   */
  override fun toJson(writer: JsonWriter, value: Any?) {
    toJson(writer, value as DortarixExtraData?)
  }

  override fun fromJson(reader: JsonReader): DortarixExtraData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<DortarixExtraData>()
    }
    reader.beginObject()
    var missingProperty: StringBuilder? = null
    var orderId: kotlin.String? = null
    var clientAuthToken: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed but leaves orderId null, so {"order_id": null} fails exactly
          // like a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            clientAuthToken = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Both checks run before anything is thrown, so when both keys are absent one message names
    // both fields.
    if (orderId == null) {
      missingProperty = missingProperty.appendNullableError("orderId", "order_id")
    }
    if (clientAuthToken == null) {
      missingProperty = missingProperty.appendNullableError("clientAuthToken", "client_auth_token")
    }

    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }

    // Both values are non-null here, because a null would have set missingProperty and thrown
    // above.
    return DortarixExtraData(orderId!!, clientAuthToken!!)
  }

  public fun toJson(writer: JsonWriter, data: DortarixExtraData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("order_id")
    writer.value(data.orderId)
    writer.name("client_auth_token")
    writer.value(data.clientAuthToken)
    writer.endObject()
  }
}
