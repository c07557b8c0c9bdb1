/*
 * Converts BookMyRideScreen to and from a JSON object with one required string key,
 * requestRideButton. fromJson returns null for a top-level JSON null, and throws when the key is
 * absent or null.
 */
package `in`.calteria.pillion.localization.strings

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBookMyRideScreenJsonAdapter : NamedJsonAdapter<BookMyRideScreen>("KotshiJsonAdapter(BookMyRideScreen)") {

	/**
	 * selectName returns 0 when the current key is requestRideButton and -1 for any other key.
	 */
	private val options = JsonReader.Options.of("requestRideButton")

	override fun fromJson(reader: JsonReader): BookMyRideScreen? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<BookMyRideScreen>()
		}

		reader.beginObject()
		var error: StringBuilder? = null
		var requestRideButton: String? = null

		while (reader.hasNext()) {
			val index = reader.selectName(options)
			when (index) {
				// A JSON null is skipped, leaving the field null so the check below reports it as
				// missing.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					requestRideButton = reader.nextString()
				}
				-1 -> {
					// Unknown keys and their values are discarded, so extra fields never fail the
					// parse.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Collect the names of required properties that were missing
		if (requestRideButton == null) {
			error = error.appendNullableError("requestRideButton")
		}

		if (error != null) {
			throw JsonDataException("$error (at path ${reader.path})")
		}

		return BookMyRideScreen(
			requestRideButton = requestRideButton!!
		)
	}

	override fun toJson(writer: JsonWriter, value: BookMyRideScreen?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("requestRideButton")
		writer.value(value.requestRideButton)
		writer.endObject()
	}
}
