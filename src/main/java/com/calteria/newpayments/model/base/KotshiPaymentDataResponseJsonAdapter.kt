/*
 * Reads and writes PaymentDataResponse as a JSON object whose only recognised key, meta_data, is
 * handled by a MetaData adapter taken from Moshi. Reading skips any other key and then requires
 * meta_data to have produced a non-null value before the constructor is called.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentDataResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentDataResponse>("KotshiJsonAdapter(PaymentDataResponse)") {
  private val metaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java, emptySet(), "metaData")
  private val options: JsonReader.Options = JsonReader.Options.of(
      "meta_data")
  override fun fromJson(reader: JsonReader): PaymentDataResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaymentDataResponse>()
    reader.beginObject()
    var metaData: MetaData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metaData = metaDataAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // A missing meta_data key, or one the nested adapter reads as null, ends here with a
    // JsonDataException naming the property, the JSON key and the reader's path, so the !! below
    // never sees null.
    if (metaData == null) errorBuilder = null.appendNullableError("metaData", "meta_data")
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    val _result: PaymentDataResponse = PaymentDataResponse(metaData!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: PaymentDataResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("meta_data")
    metaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
