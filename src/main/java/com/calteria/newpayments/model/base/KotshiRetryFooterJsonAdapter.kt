/*
 * Converts RetryFooter objects to and from JSON objects with the keys icon_url, type, title and
 * subtitle, using adapters taken from the given Moshi. fromJson reads the keys in any order into
 * local variables and hands title and subtitle to SpanText adapters. After the object ends, it
 * checks that icon_url, type and title were all found, and only then builds the RetryFooter.
 * toJson writes the same four keys back in a fixed order.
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

class KotshiRetryFooterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RetryFooter>("KotshiJsonAdapter(RetryFooter)") {
	private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
	private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "subtitle")
	/**
	 * The order of these names fixes the indices that selectName returns in fromJson, so the names
	 * here and the when branches below must stay aligned.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "type", "title", "subtitle")

	override fun fromJson(reader: JsonReader): RetryFooter? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<RetryFooter>()
		}

		reader.beginObject()
		var errorBuilder: StringBuilder? = null
		var _iconUrl: String? = null
		var _type: String? = null
		var _title: SpanText? = null
		var _subtitle: SpanText? = null

		// Iterate through list of all properties
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null is consumed but leaves _iconUrl null, so it is
					// reported below exactly like a missing key.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						_iconUrl = reader.nextString()
					}
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						_type = reader.nextString()
					}
				}
				2 -> _title = titleAdapter.fromJson(reader)
				3 -> _subtitle = subtitleAdapter.fromJson(reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The unmatched name is consumed just above; this discards its value, whatever
					// its shape, so the loop resumes at the next key.
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// Every missing required property is added to one builder, so an object lacking both
		// icon_url and title raises a single exception naming both.
		if (_iconUrl == null) {
			errorBuilder = errorBuilder.appendNullableError("iconUrl", "icon_url")
		}
		if (_type == null) {
			errorBuilder = errorBuilder.appendNullableError("type")
		}
		if (_title == null) {
			errorBuilder = errorBuilder.appendNullableError("title")
		}
		if (errorBuilder != null) {
			throw JsonDataException("$errorBuilder (at path ${reader.path})")
		}
		// subtitle is optional and is passed as the fourth positional argument, so it may be null
		// here.
		val result = RetryFooter(
			iconUrl = _iconUrl!!,
			type = _type!!,
			title = _title!!,
			_subtitle
		)

		return result
	}

	override fun toJson(writer: JsonWriter, value: RetryFooter?) {
		if (value == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("icon_url")
			writer.value(value.iconUrl)
			writer.name("type")
			writer.value(value.type)
			writer.name("title")
			titleAdapter.toJson(writer, value.title)
			writer.name("subtitle")
			subtitleAdapter.toJson(writer, value.subtitle)
			writer.endObject()
		}
	}
}
