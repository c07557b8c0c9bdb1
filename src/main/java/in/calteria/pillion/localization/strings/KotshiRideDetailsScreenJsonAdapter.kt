/*
 * Maps RideDetailsScreen to and from a JSON object whose only key is toolbarTitle; a missing or
 * null toolbarTitle makes fromJson throw JsonDataException.
 */
package `in`.calteria.pillion.localization.strings

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRideDetailsScreenJsonAdapter : NamedJsonAdapter<RideDetailsScreen>("KotshiJsonAdapter(RideDetailsScreen)") {

	private val options = JsonReader.Options.of("toolbarTitle")

	override fun fromJson(reader: JsonReader): RideDetailsScreen? {
		// A top-level JSON null is consumed and yields null instead of an object.
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<RideDetailsScreen>()
		}

		reader.beginObject()
		var error: StringBuilder? = null
		var toolbarTitle: String? = null

		while (reader.hasNext()) {
			val index = reader.selectName(options)
			when (index) {
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					toolbarTitle = reader.nextString()
				}
				-1 -> {
					// skipName must come before skipValue, because the name is still pending after
					// selectName returns -1.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Collect the names of required properties that were missing
		if (toolbarTitle == null) {
			error = error.appendNullableError("toolbarTitle")
		}

		if (error != null) {
			// Example: input {"title":"x"} skips the unknown key, leaves toolbarTitle null and
			// throws here.
			throw JsonDataException("$error (at path ${reader.path})")
		}

		return RideDetailsScreen(
			toolbarTitle = toolbarTitle!!
		)
	}

	override fun toJson(writer: JsonWriter, value: RideDetailsScreen?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("toolbarTitle")
		writer.value(value.toolbarTitle)
		writer.endObject()
	}
}
