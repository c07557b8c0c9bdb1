/*
 * Converts StoreTextSpan objects to and from flat JSON objects with two string keys in snake_case.
 * Only text_color is required, and no Moshi instance is needed because both values are plain
 * strings.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreTextSpanJsonAdapter(
):
			NamedJsonAdapter<StoreTextSpan>("KotshiJsonAdapter(StoreTextSpan)") {
	/**
	 * Index 0 fills textBackgroundColor and index 1 fills textColor, matching the when branches
	 * below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("background_color", "text_color")

	override fun fromJson(reader: JsonReader): StoreTextSpan? {
		if (reader.peek() == NULL) return reader.nextNull()

		reader.beginObject()

		var textBackgroundColor: String? = null
		var textColor: String? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						// A null value is treated as absent, so a null text_color leads to the
						// missing-field error.
						continue
					}

					textBackgroundColor = reader.nextString()
				}
				1 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						continue
					}

					textColor = reader.nextString()
				}
			}
		}
		reader.endObject()

		var exception: StringBuilder? = null

		// Both the property name and the JSON key are passed, so the message can name text_color
		// as it appears in the input.
		if (textColor == null) exception = exception.appendNullableError("textColor", "text_color")

		if (exception != null) {
			exception.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(exception.toString())
		}

		return StoreTextSpan(
				textBackgroundColor = textBackgroundColor,
				textColor = textColor!!
		)
	}

	/**
	 * Writes both keys even when textBackgroundColor is null, so the output has the same shape
	 * that fromJson reads.
	 */
	override fun toJson(writer: JsonWriter, storeTextSpan: StoreTextSpan?) {
		if (storeTextSpan == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()

		writer.name("background_color")
		writer.value(storeTextSpan.textBackgroundColor)

		writer.name("text_color")
		writer.value(storeTextSpan.textColor)

		writer.endObject()
	}
}
