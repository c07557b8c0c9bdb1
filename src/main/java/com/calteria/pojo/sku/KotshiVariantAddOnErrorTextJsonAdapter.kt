/*
 * Reads and writes VariantAddOnErrorText as a JSON object with two nullable strings, minError and
 * maxError. It takes no Moshi instance because it uses no nested adapters. fromJson skips unknown
 * names. An explicit null overwrites a field's default, while an absent name leaves the value from
 * VariantAddOnErrorText() unchanged.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantAddOnErrorTextJsonAdapter : NamedJsonAdapter<VariantAddOnErrorText>("KotshiJsonAdapter(VariantAddOnErrorText)") {
	private val options: JsonReader.Options = JsonReader.Options.of("minError", "maxError")

	override fun toJson(writer: JsonWriter, value: VariantAddOnErrorText?) {
	  val instance = value
		
		if (instance == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("minError")
			writer.value(instance.minError)
			writer.name("maxError")
			writer.value(instance.maxError)
			writer.endObject()
		}
	}

	override fun fromJson(reader: JsonReader): VariantAddOnErrorText? {
		var minError_isPresent: Boolean = false
		var minError_value: String? = null
		var maxError_isPresent: Boolean = false
		var maxError_value: String? = null
		if (reader.peek() != JsonReader.Token.NULL) {
			reader.beginObject()
			
			while (reader.hasNext()) {
				when (reader.selectName(this.options)) {
					// Both branches mark their field present even when the value is null. So
					// {"minError":null} gives minError null whatever the default is, while {}
					// keeps the default.
					0 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							minError_value = reader.nextString()
						}
						minError_isPresent = true
					}
					1 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							maxError_value = reader.nextString()
						}
						maxError_isPresent = true
					}
					else -> {
						// Any other name, for example "hint", is skipped together with its value
						// so the loop can go on to the next property.
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			
			reader.endObject()
			// Fields absent from the JSON keep the defaults of a default-constructed instance
			val result = VariantAddOnErrorText()
			
			return result.copy(
					minError = if (minError_isPresent) minError_value else result.minError,
					maxError = if (maxError_isPresent) maxError_value else result.maxError
			)
		} else {
			return reader.nextNull<VariantAddOnErrorText>()
		}
	}
}
