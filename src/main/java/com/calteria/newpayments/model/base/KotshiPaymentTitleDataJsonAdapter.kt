/*
 * Converts PaymentTitleData to and from a JSON object with the keys span and text. span, a list of
 * CalteriaSpan, goes through a list adapter built once from a parameterized type, while text is
 * read as a plain string. Only text is required: if it is absent or null, the read fails with a
 * JsonDataException carrying the reader path, whereas a missing span is simply left null.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PaymentTitleData].
 */
@Suppress("ClassName")
class KotshiPaymentTitleDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentTitleData>("KotshiJsonAdapter(PaymentTitleData)") {

  /**
   * Types.newParameterizedType describes List<CalteriaSpan>, so Moshi returns an adapter that
   * reads the array and decodes each element as a CalteriaSpan.
   */
  private val spanAdapter: JsonAdapter<List<CalteriaSpan>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), emptySet(), "span")
  /**
   * Index 0 is span and index 1 is text, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("span", "text")

  override fun toJson(writer: JsonWriter, instance: PaymentTitleData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("span")
    spanAdapter.toJson(writer, instance.span)
    writer.name("text")
    writer.value(instance.text)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentTitleData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PaymentTitleData>()
    }


    // temporary local variables for each constructor parameter
    var span: List<CalteriaSpan>? = null
    var text: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> span = spanAdapter.fromJson(reader)
        1 -> {
            // An explicit null is skipped and text stays null, so {"text": null} fails the same
            // way as an object with no text key.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              text = reader.nextString()
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name was not consumed by selectName, so it is skipped before its value.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Verify that all required fields are non-null.
    var errorBuilder: StringBuilder? = null
    // Example: {"span": []} reaches this line with text null and throws, while {"text": "Pay"}
    // builds with span null.
    if (text == null) errorBuilder = null.appendNullableError("text")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // text!! cannot throw here, because a null text raised the exception above.
    val result =  PaymentTitleData(
      span = span,
      text = text!!
    )
    return result
  }
}
