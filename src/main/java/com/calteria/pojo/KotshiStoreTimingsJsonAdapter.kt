/*
 * Converts StoreTimings to and from a JSON object of three string keys and two boolean keys
 * without using any other adapter. Reading records, per property, whether a value was taken from
 * the JSON. It then copies a no-argument StoreTimings instance with only those properties
 * replaced. Writing emits all five keys every time.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreTimingsJsonAdapter : NamedJsonAdapter<StoreTimings>("KotshiJsonAdapter(StoreTimings)") {
	/**
	 * This order fixes the selectName indices used in fromJson, from 0 for displayName to 4 for
	 * isShowInList.
	 */
	private val options = JsonReader.Options.of(
			"displayName",
			"bgColor",
			"textColor",
			"isSelectionAllowed",
			"isShowInList"
	)

	override fun toJson(writer: JsonWriter, value: StoreTimings?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("displayName")
		writer.value(value.displayName)
		writer.name("bgColor")
		writer.value(value.bgColor)
		writer.name("textColor")
		writer.value(value.textColor)
		writer.name("isSelectionAllowed")
		writer.value(value.isSelectionAllowed)
		writer.name("isShowInList")
		writer.value(value.isShowInList)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): StoreTimings? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
		var displayName: String? = null
		var bgColor: String? = null
		var textColor: String? = null
		var isSelectionAllowed = false
		var isShowInList = false

		var displayNameSet = false
		var bgColorSet = false
		var textColorSet = false
		var isSelectionAllowedSet = false
		var isShowInListSet = false

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						displayName = reader.nextString()
					}
					// The flag is set even when the value was null, so an explicit null string
					// replaces the default with null rather than keeping it.
					displayNameSet = true
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						bgColor = reader.nextString()
					}
					bgColorSet = true
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						textColor = reader.nextString()
					}
					textColorSet = true
				}
				3 -> {
					// For the booleans a null is skipped without marking the property set, so the
					// default survives; for example {"bgColor":null,"isShowInList":null} gives a
					// null bgColor but the default isShowInList.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						isSelectionAllowed = reader.nextBoolean()
						isSelectionAllowedSet = true
					}
				}
				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						isShowInList = reader.nextBoolean()
						isShowInListSet = true
					}
				}
				-1 -> {
					// An unknown key is dropped along with its whole value, whether that value is
					// nested or not.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Properties that were not read keep the values of a default instance
		val defaults = StoreTimings()
		return defaults.copy(
				displayName = if (displayNameSet) displayName else defaults.displayName,
				bgColor = if (bgColorSet) bgColor else defaults.bgColor,
				textColor = if (textColorSet) textColor else defaults.textColor,
				isSelectionAllowed = if (isSelectionAllowedSet) isSelectionAllowed else defaults.isSelectionAllowed,
				isShowInList = if (isShowInListSet) isShowInList else defaults.isShowInList
		)
	}
}
