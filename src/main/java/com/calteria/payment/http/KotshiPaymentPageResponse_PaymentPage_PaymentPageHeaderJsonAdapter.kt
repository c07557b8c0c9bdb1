/*
 * Reads and writes PaymentPageHeader JSON with a string title and a TextComponent subTitle, the
 * latter through an adapter obtained from Moshi. Both properties are required on reading. Each one
 * that is null or absent is added to a shared list of missing names, and a JsonDataException with
 * the reader path is thrown before construction.
 */
package com.calteria.payment.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiPaymentPageResponse_PaymentPage_PaymentPageHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageResponse.PaymentPage.PaymentPageHeader>("KotshiJsonAdapter(PaymentPageResponse.PaymentPage.PaymentPageHeader)") {

    private val subTitleAdapter: JsonAdapter<TextComponent> = moshi.adapter<TextComponent>(TextComponent::class.java, emptySet(), "subTitle")

    /**
     * Positions 0 and 1 here are the branch numbers in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle")

    override fun toJson(writer: JsonWriter, value: PaymentPageResponse.PaymentPage.PaymentPageHeader?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subTitle")
        subTitleAdapter.toJson(writer, value.subTitle)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentPageResponse.PaymentPage.PaymentPageHeader? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var title_derived: String? = null
        var subTitle_derived: TextComponent? = null
        var _missingProperties: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null title is consumed without being stored, so it fails the required
                    // check exactly like a missing key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title_derived = reader.nextString()
                    }
                }
                1 -> {
                    // subTitle is delegated without a null check, and a null result from the
                    // adapter is reported as missing below.
                    subTitle_derived = subTitleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title_derived == null) {
            _missingProperties = _missingProperties.appendNullableError("title")
        }
        if (subTitle_derived == null) {
            _missingProperties = _missingProperties.appendNullableError("subTitle")
        }
        // For example, {"title":"Pay"} reaches this point with only subTitle recorded and throws
        // before the constructor runs.
        if (_missingProperties != null) {
            throw JsonDataException("${_missingProperties.append(" (at path ").append(reader.path).append(')')}")
        }
        val _result = PaymentPageResponse.PaymentPage.PaymentPageHeader(title_derived!!, subTitle_derived!!)
        return _result
    }
}
