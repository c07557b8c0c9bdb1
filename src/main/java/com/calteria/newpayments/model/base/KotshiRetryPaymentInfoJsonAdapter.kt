/*
 * Converts RetryPaymentInfo to and from JSON objects keyed retry_count, amount, header,
 * payment_list and footer. fromJson collects the fields in any order and delegates header,
 * payment_list and footer to adapters for RetryHeaderData, PaymentListData and a List of
 * RetryFooter, all taken from the given Moshi. retry_count, amount and header are required and are
 * checked together after the object ends. The two optional fields are tracked with presence flags
 * and applied through copy after construction. toJson writes all five keys in a fixed order.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRetryPaymentInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RetryPaymentInfo>("KotshiJsonAdapter(RetryPaymentInfo)") {
	private val headerAdapter: JsonAdapter<RetryPaymentInfo.RetryHeaderData> = moshi.adapter(RetryPaymentInfo.RetryHeaderData::class.java, setOf(), "header")
	private val paymentListDataAdapter: JsonAdapter<PaymentListData> = moshi.adapter(PaymentListData::class.java, setOf(), "paymentListData")
	/**
	 * Built from a parameterized List<RetryFooter> type, so Moshi supplies a list adapter that
	 * reads each element with whatever adapter it resolves for RetryFooter.
	 */
	private val foorterListAdapter: JsonAdapter<List<RetryFooter>> = moshi.adapter(Types.newParameterizedType(List::class.java, RetryFooter::class.java), setOf(), "foorterList")
	private val options: JsonReader.Options = JsonReader.Options.of("retry_count", "amount", "header", "payment_list", "footer")

	override fun fromJson(reader: JsonReader): RetryPaymentInfo? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<RetryPaymentInfo>()
		}

		reader.beginObject()
		var errorBuilder: StringBuilder? = null
		var _retryCount: Int? = null
		var _amount: Double? = null
		var _header: RetryPaymentInfo.RetryHeaderData? = null

		// The presence flags separate an omitted key from a present one: any present payment_list
		// or footer, even one whose adapter returns null, replaces the constructor value, while an
		// omitted key leaves that value untouched.
		var isPaymentListDataPresent: Boolean = false
		var paymentListData: PaymentListData? = null
		var isFoorterListPresent: Boolean = false
		var foorterList: List<RetryFooter>? = null

		// Iterate through list of all properties
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						// nextInt throws if the number cannot be represented as an int, for
						// example 2.5, so a fractional retry_count fails here rather than being
						// truncated.
						_retryCount = reader.nextInt()
					}
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						_amount = reader.nextDouble()
					}
				}
				2 -> _header = headerAdapter.fromJson(reader)
				3 -> {
					paymentListData = paymentListDataAdapter.fromJson(reader)
					isPaymentListDataPresent = true
				}
				4 -> {
					foorterList = foorterListAdapter.fromJson(reader)
					isFoorterListPresent = true
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// All three checks run before throwing. A body missing both retry_count and amount
		// therefore reports both in one JsonDataException, together with the reader path.
		if (_retryCount == null) {
			errorBuilder = errorBuilder.appendNullableError("retryCount", "retry_count")
		}
		if (_amount == null) {
			errorBuilder = errorBuilder.appendNullableError("amount")
		}
		if (_header == null) {
			errorBuilder = errorBuilder.appendNullableError("header")
		}
		if (errorBuilder != null) {
			throw JsonDataException("$errorBuilder (at path ${reader.path})")
		}
		val result = RetryPaymentInfo(
			retryCount = _retryCount!!,
			amount = _amount!!,
			header = _header!!
		)

		// Absent optional properties keep the constructor defaults
		return result.copy(
			paymentListData = if (isPaymentListDataPresent) paymentListData else result.paymentListData,
			foorterList = if (isFoorterListPresent) foorterList else result.foorterList
		)
	}

	override fun toJson(writer: JsonWriter, value: RetryPaymentInfo?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("retry_count")
			writer.value(value.retryCount)
			writer.name("amount")
			writer.value(value.amount)
			writer.name("header")
			headerAdapter.toJson(writer, value.header)
			writer.name("payment_list")
			paymentListDataAdapter.toJson(writer, value.paymentListData)
			writer.name("footer")
			foorterListAdapter.toJson(writer, value.foorterList)
			writer.endObject()
		}
	}
}
