/*
 * Converts RetryPaymentInfo.HeaderCTA to and from JSON objects keyed text, payment_method and
 * extraData. fromJson requires text and delegates text and extraData to their own adapters. It
 * records whether payment_method appeared, so that only a present key replaces the value the
 * constructor supplies. toJson writes all three keys in a fixed order.
 */
package com.calteria.newpayments.model.base

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRetryPaymentInfo_HeaderCTAJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RetryPaymentInfo.HeaderCTA>("KotshiJsonAdapter(RetryPaymentInfo.HeaderCTA)") {
	private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "text")
	private val extraDataAdapter: JsonAdapter<PaymentListData.RetryPaymentExtraData> = moshi.adapter(PaymentListData.RetryPaymentExtraData::class.java, setOf(), "extraData")
	/**
	 * extraData is matched exactly as spelled in camelCase, unlike the snake_case payment_method,
	 * so a JSON key extra_data would be skipped as unknown.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("text", "payment_method", "extraData")

	override fun fromJson(reader: JsonReader): RetryPaymentInfo.HeaderCTA? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		reader.beginObject()
		var errorBuilder: StringBuilder? = null
		var _text: SpanText? = null
		var _paymentMethod: String? = null
		var isPaymentMethodPresent = false
		var _extraData: PaymentListData.RetryPaymentExtraData? = null

		// Iterate through list of all properties
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> _text = textAdapter.fromJson(reader)
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						_paymentMethod = reader.nextString()
					}
					// The flag is set even when the value was null. As a result, {"text": {...},
					// "payment_method": null} yields a HeaderCTA whose paymentMethod is null
					// rather than the constructor value.
					isPaymentMethodPresent = true
				}
				2 -> _extraData = extraDataAdapter.fromJson(reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// Only text is required; a missing or null extraData simply reaches the constructor as
		// null.
		if (_text == null) {
			errorBuilder = errorBuilder.appendNullableError("text")
		}
		if (errorBuilder != null) {
			throw JsonDataException("$errorBuilder (at path ${reader.path})")
		}
		val result = RetryPaymentInfo.HeaderCTA(
			text = _text!!,
			extraData = _extraData)

		// An absent payment method keeps the constructor default
		return result.copy(
			paymentMethod = if (isPaymentMethodPresent) _paymentMethod else result.paymentMethod
		)
	}

	override fun toJson(writer: JsonWriter, value: RetryPaymentInfo.HeaderCTA?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("text")
			textAdapter.toJson(writer, value.text)
			writer.name("payment_method")
			// A null paymentMethod goes through the writer's null handling, so whether the key
			// appears in the output depends on the writer's serializeNulls setting.
			writer.value(value.paymentMethod)
			writer.name("extraData")
			extraDataAdapter.toJson(writer, value.extraData)
			writer.endObject()
		}
	}
}
