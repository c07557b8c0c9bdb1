/*
 * Converts ReferralSamplingPageResponseData to and from a JSON object with eight keys, written in
 * a fixed order, and passes the discountOptions list to a Moshi adapter for List<DiscountOptions>.
 * Reading accepts the keys in any order and ignores unknown ones. The fields dzid, funnelId,
 * imageUrl, tag, subTag and type are required strings, while id and discountOptions may be absent
 * or null. All missing required fields are reported together in one JsonDataException.
 */
package com.calteria.pojo.referralcode.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiReferralSamplingPageResponseDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ReferralSamplingPageResponseData>("KotshiJsonAdapter(ReferralSamplingPageResponseData)") {
  /**
   * The list type is built with Types.newParameterizedType because a plain class literal would
   * lose the DiscountOptions element type.
   */
  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")

  /**
   * Option indices 0 to 7 map to the when branches below, so reordering this list without changing
   * them would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dzid", "funnelId", "imageUrl", "tag", "subTag", "type", "id", "discountOptions")

  override fun toJson(writer: JsonWriter, value_: ReferralSamplingPageResponseData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("dzid")
    writer.value(value_.dzid)
    writer.name("funnelId")
    writer.value(value_.funnelId)
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("tag")
    writer.value(value_.tag)
    writer.name("subTag")
    writer.value(value_.subTag)
    writer.name("type")
    writer.value(value_.type)
    writer.name("id")
    writer.value(value_.id)
    // The key written is discountOptions, which matches what fromJson reads; the Gson name on the
    // property is not used here.
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, value_.discountOptions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReferralSamplingPageResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ReferralSamplingPageResponseData>()
    }

    var nullableDzidResult: String? = null
    var nullableFunnelIdResult: String? = null
    var nullableImageUrlResult: String? = null
    var nullableTagResult: String? = null
    var nullableSubTagResult: String? = null
    var nullableTypeResult: String? = null
    var nullableIdResult: Int? = null
    var discountOptionsResult: List<DiscountOptions>? = null
    var nullableErrorMessage: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> { // dzid
          // A null value for any of the required string keys is skipped, which leaves the field
          // null so the checks after the loop report it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableDzidResult = reader.nextString()
        }

        1 -> { // funnelId
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableFunnelIdResult = reader.nextString()
        }

        2 -> { // imageUrl
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableImageUrlResult = reader.nextString()
        }

        3 -> { // tag
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableTagResult = reader.nextString()
        }

        4 -> { // subTag
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableSubTagResult = reader.nextString()
        }

        5 -> { // type
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          nullableTypeResult = reader.nextString()
        }

        6 -> { // id
          // A null id is skipped and stays null, which is allowed because id is not checked after
          // the loop.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }

          // Moshi's nextInt fails on a number with a fraction or on one outside the Int range.
          nullableIdResult = reader.nextInt()
        }

        7 -> { // discountOptions
          // Whatever this adapter returns, including null, is kept unchanged because
          // discountOptions is optional.
          discountOptionsResult = discountOptionsAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the six string fields are checked. For example, an object with "tag":null and no type
    // key produces one message that names both tag and type.
    if (nullableDzidResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("dzid")
    }

    if (nullableFunnelIdResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("funnelId")
    }

    if (nullableImageUrlResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("imageUrl")
    }

    if (nullableTagResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("tag")
    }

    if (nullableSubTagResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("subTag")
    }

    if (nullableTypeResult == null) {
      nullableErrorMessage = nullableErrorMessage.appendNullableError("type")
    }

    if (nullableErrorMessage != null) {
      throw JsonDataException(nullableErrorMessage.append(" (at path ").append(reader.path).append(')').toString())
    }

    // Once past the throw above, none of these values can be null, so the !! never fire.
    val dzidResult = nullableDzidResult!!
    val funnelIdResult = nullableFunnelIdResult!!
    val imageUrlResult = nullableImageUrlResult!!
    val tagResult = nullableTagResult!!
    val subTagResult = nullableSubTagResult!!
    val typeResult = nullableTypeResult!!
    // The id and discountOptions values pass through even when null, as the data class allows.
    val result = ReferralSamplingPageResponseData(
      dzid = dzidResult,
        funnelId = funnelIdResult,
        imageUrl = imageUrlResult,
        tag = tagResult,
        subTag = subTagResult,
        type = typeResult,
        id = nullableIdResult,
        discountOptions = discountOptionsResult
    )
    return result
  }
}
