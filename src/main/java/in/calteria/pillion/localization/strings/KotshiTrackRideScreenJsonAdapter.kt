/*
 * Serializes TrackRideScreen to and from JSON holding the single required string toolBarSubHeader,
 * rejecting input where it is absent or null.
 */
package `in`.calteria.pillion.localization.strings

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiTrackRideScreenJsonAdapter : NamedJsonAdapter<TrackRideScreen>("KotshiJsonAdapter(TrackRideScreen)") {

	/**
	 * Keys are matched exactly, so toolbarSubHeader with a lowercase b counts as unknown and is
	 * skipped.
	 */
	private val options = JsonReader.Options.of("toolBarSubHeader")

	override fun fromJson(reader: JsonReader): TrackRideScreen? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<TrackRideScreen>()
		}

		reader.beginObject()
		var error: StringBuilder? = null
		var toolBarSubHeader: String? = null

		while (reader.hasNext()) {
			val index = reader.selectName(options)
			when (index) {
				// Moshi's nextString also accepts a number and stores it as text; a JSON null is
				// skipped, so the field stays null.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					toolBarSubHeader = reader.nextString()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Collect the names of required properties that were missing
		if (toolBarSubHeader == null) {
			error = error.appendNullableError("toolBarSubHeader")
		}

		if (error != null) {
			throw JsonDataException("$error (at path ${reader.path})")
		}

		// The !! cannot fail here, because a null toolBarSubHeader has already thrown above.
		return TrackRideScreen(
			toolBarSubHeader = toolBarSubHeader!!
		)
	}

	override fun toJson(writer: JsonWriter, value: TrackRideScreen?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("toolBarSubHeader")
		writer.value(value.toolBarSubHeader)
		writer.endObject()
	}
}
