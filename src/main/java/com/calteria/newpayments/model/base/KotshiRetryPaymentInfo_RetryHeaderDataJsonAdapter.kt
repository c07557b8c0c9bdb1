/*
 * Converts RetryPaymentInfo.RetryHeaderData to and from JSON objects keyed image_url, title,
 * subtitle and cta. fromJson reads the keys in any order, passing title and subtitle to SpanText
 * adapters and cta to the HeaderCTA adapter, so a nested cta object is parsed by that adapter's
 * own rules. image_url, title and subtitle are required and are checked together once the object
 * is closed. cta is optional and is applied through copy only when its key appeared. toJson emits
 * all four keys in a fixed order.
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

class KotshiRetryPaymentInfo_RetryHeaderDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RetryPaymentInfo.RetryHeaderData>("KotshiJsonAdapter(RetryPaymentInfo.RetryHeaderData)") {
	private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
	private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "subtitle")
	/**
	 * This adapter is called with no try block, so errors raised inside a nested cta, such as a
	 * missing text, propagate out of this fromJson unchanged.
	 */
	private val ctaAdapter: JsonAdapter<RetryPaymentInfo.HeaderCTA> = moshi.adapter(RetryPaymentInfo.HeaderCTA::class.java, setOf(), "cta")
	private val options: JsonReader.Options = JsonReader.Options.of("image_url", "title", "subtitle", "cta")

	override fun fromJson(reader: JsonReader): RetryPaymentInfo.RetryHeaderData? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<RetryPaymentInfo.RetryHeaderData>()
		}

		reader.beginObject()
		var errorBuilder: StringBuilder? = null
		var _imageUrl: String? = null
		var _title: SpanText? = null
		var _subtitle: SpanText? = null

		// isCtaPresent separates "cta": null, which sets the flag and stores whatever the adapter
		// returns for null, from an absent key, which keeps the constructor value.
		var isCtaPresent: Boolean = false
		var cta: RetryPaymentInfo.HeaderCTA? = null

		// Iterate through list of all properties
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null image_url is consumed without being stored, so it fails the required
					// check below just like a missing key.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						_imageUrl = reader.nextString()
					}
				}
				1 -> _title = titleAdapter.fromJson(reader)
				2 -> _subtitle = subtitleAdapter.fromJson(reader)
				3 -> {
					cta = ctaAdapter.fromJson(reader)
					isCtaPresent = true
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// For example, {"title": {...}} with no image_url or subtitle collects two entries and
		// throws once, with the reader path, after endObject.
		if (_imageUrl == null) {
			errorBuilder = errorBuilder.appendNullableError("imageUrl", "image_url")
		}
		if (_title == null) {
			errorBuilder = errorBuilder.appendNullableError("title")
		}
		if (_subtitle == null) {
			errorBuilder = errorBuilder.appendNullableError("subtitle")
		}
		if (errorBuilder != null) {
			throw JsonDataException("$errorBuilder (at path ${reader.path})")
		}
		val result = RetryPaymentInfo.RetryHeaderData(
			imageUrl = _imageUrl!!,
			title = _title!!,
			subtitle = _subtitle!!
		)

		// An absent cta keeps the constructor default
		return result.copy(
			cta = if (isCtaPresent) cta else result.cta
		)
	}

	/**
	 * Keys are written in the same order as options, and the nested cta is always handed to
	 * ctaAdapter, including when it is null.
	 */
	override fun toJson(writer: JsonWriter, value: RetryPaymentInfo.RetryHeaderData?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("image_url")
			writer.value(value.imageUrl)
			writer.name("title")
			titleAdapter.toJson(writer, value.title)
			writer.name("subtitle")
			subtitleAdapter.toJson(writer, value.subtitle)
			writer.name("cta")
			ctaAdapter.toJson(writer, value.cta)
			writer.endObject()
		}
	}
}
