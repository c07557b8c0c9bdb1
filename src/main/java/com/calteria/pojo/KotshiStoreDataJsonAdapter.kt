/*
 * Converts StoreData to and from a JSON object with the keys iconUrl and name. The name value goes
 * through the Moshi adapter for SpanText, while iconUrl is handled as a plain string. Reading
 * skips unknown keys and throws when name ends up absent or null. Writing always emits both keys
 * in the same order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStoreDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreData>("KotshiJsonAdapter(StoreData)") {
	/**
	 * Indices returned by selectName follow this order, so in fromJson 0 is iconUrl and 1 is name.
	 */
	private val options = JsonReader.Options.of(
			"iconUrl",
			"name"
	)

	private val nameAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java, setOf(), "name")

	override fun toJson(writer: JsonWriter, value: StoreData?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("iconUrl")
		writer.value(value.iconUrl)
		writer.name("name")
		nameAdapter.toJson(writer, value.name)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): StoreData? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		var iconUrl: String? = null
		var name: SpanText? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						iconUrl = reader.nextString()
					}
				}
				1 -> {
					name = nameAdapter.fromJson(reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		var errorBuilder: StringBuilder? = null
		// A missing name key and an explicit JSON null both leave name null here, so either case
		// throws with the reader path appended to the message.
		if (name == null) {
			errorBuilder = errorBuilder.appendNullableError("name")
		}
		if (errorBuilder != null) {
			errorBuilder.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(errorBuilder.toString())
		}

		return StoreData(
				iconUrl = iconUrl,
				name = name!!
		)
	}
}
