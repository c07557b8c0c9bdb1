/*
 * Converts TaskCard to and from a JSON object with five scalar keys and a meta map. The map goes
 * through a Moshi adapter for HashMap<Any, Any> built from the given Moshi. Reading records which
 * keys were present, then copies a no-argument TaskCard default, replacing only those properties.
 * Writing always emits all six keys in the same order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.util.HashMap

class KotshiTaskCardJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskCard>("KotshiJsonAdapter(TaskCard)") {
	private val options = JsonReader.Options.of(
			"url",
			"status",
			"reason",
			"meta",
			"fromBlocker",
			"type"
	)

	/**
	 * The parameterized type keeps the map's key and value types for Moshi's adapter lookup, and
	 * the third argument is the field name Moshi uses when reporting errors.
	 */
	private val metaAdapter: JsonAdapter<HashMap<Any, Any>> = moshi.adapter<HashMap<Any, Any>>(Types.newParameterizedType(HashMap::class.java, Any::class.java, Any::class.java), setOf(), "meta")

	override fun toJson(writer: JsonWriter, value: TaskCard?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("url")
		writer.value(value.url)
		writer.name("status")
		writer.value(value.status)
		writer.name("reason")
		writer.value(value.reason)
		writer.name("meta")
		metaAdapter.toJson(writer, value.meta)
		writer.name("fromBlocker")
		writer.value(value.fromBlocker)
		writer.name("type")
		writer.value(value.type)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): TaskCard? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		var url: String? = null
		var status: String? = null
		var reason: String? = null
		var meta: HashMap<Any, Any>? = null
		var fromBlocker: Boolean? = null
		var type: String? = null

		var urlSet = false
		var statusSet = false
		var reasonSet = false
		var fromBlockerSet = false
		var typeSet = false

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						url = reader.nextString()
					}
					urlSet = true
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						status = reader.nextString()
					}
					statusSet = true
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						reason = reader.nextString()
					}
					reasonSet = true
				}
				3 -> {
					// meta has no set flag; its result, null for a JSON null, is later merged with
					// ?:, so a null and a missing key both fall back to the default map.
					meta = metaAdapter.fromJson(reader)
				}
				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						fromBlocker = reader.nextBoolean()
					}
					// fromBlocker is nullable, so unlike the booleans in StoreTimings an explicit
					// null counts as set and clears the default.
					fromBlockerSet = true
				}
				5 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						type = reader.nextString()
					}
					typeSet = true
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Properties that were not read keep the values of a default instance
		val defaults = TaskCard()
		// For example, {"meta":null,"fromBlocker":null} keeps defaults.meta but gives fromBlocker
		// = null, while every absent key keeps its default.
		return defaults.copy(
				url = if (urlSet) url else defaults.url,
				status = if (statusSet) status else defaults.status,
				reason = if (reasonSet) reason else defaults.reason,
				meta = meta ?: defaults.meta,
				fromBlocker = if (fromBlockerSet) fromBlocker else defaults.fromBlocker,
				type = if (typeSet) type else defaults.type
		)
	}
}
