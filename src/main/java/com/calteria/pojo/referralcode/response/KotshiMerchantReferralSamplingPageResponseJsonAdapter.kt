/*
 * Converts MerchantReferralSamplingPageResponse to and from a JSON object with the keys code, data
 * and error. A Moshi adapter handles the nested data object. Reading takes the keys in any order
 * and skips unknown ones. It then fails with one JsonDataException that names every field that was
 * absent or null.
 */
package com.calteria.pojo.referralcode.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiMerchantReferralSamplingPageResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MerchantReferralSamplingPageResponse>("KotshiJsonAdapter(MerchantReferralSamplingPageResponse)") {
  private val dataAdapter: JsonAdapter<ReferralSamplingPageResponseData> =
      moshi.adapter(ReferralSamplingPageResponseData::class.java, setOf(), "data")

  /**
   * The indices that selectName returns follow this order, so the when branches 0, 1 and 2 must
   * stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

  override fun toJson(writer: JsonWriter, value_: MerchantReferralSamplingPageResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("code")
    writer.value(value_.code)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error")
    writer.value(value_.error)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MerchantReferralSamplingPageResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MerchantReferralSamplingPageResponse>()
    }

    var nullableCodeResult: String? = null
    var nullableDataResult: ReferralSamplingPageResponseData? = null
    var nullableErrorResult: String? = null
    var nullableErrorMessage: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> { // code
          // An explicit null leaves the field unset, so it is reported as missing just like an
          // absent key. With duplicate keys, a later null keeps the earlier value:
          // {"code":"a","code":null} reads code as a.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableCodeResult = reader.nextString()
        }

        1 -> { // data
          // There is no null check here because the data adapter turns a JSON null into null, and
          // the required-field check below then rejects it.
          nullableDataResult = dataAdapter.fromJson(reader)
        }

        2 -> { // error
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableErrorResult = reader.nextString()
        }

        -1 -> {
          // Keys that are not in options are dropped together with their whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing field is appended to the same builder, so the thrown message names all of them
    // at once.
    if (nullableCodeResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("code")
    }

    if (nullableDataResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("data")
    }

    if (nullableErrorResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("error")
    }

    if (nullableErrorMessage != null) {
      throw JsonDataException(nullableErrorMessage.append(" (at path ").append(reader.path).append(')').toString())
    }

    // These !! cannot fail, because any null field already caused the throw above.
    val codeResult = nullableCodeResult!!
    val dataResult = nullableDataResult!!
    val errorResult = nullableErrorResult!!
    val result = MerchantReferralSamplingPageResponse(
      code = codeResult,
        data = dataResult,
        error = errorResult
    )
    return result
  }
}
