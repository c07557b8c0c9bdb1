/*
 * Converts AgeVerificationData to and from JSON, mapping the button_widget key onto the buttons
 * property through an ActionButtonWidget adapter taken from Moshi at construction. fromJson reads
 * title and subtitle as plain strings and requires both, while buttons may be absent or null; any
 * unknown key is skipped.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.ActionButtonWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAgeVerificationDataJsonAdapter(moshi: Moshi) :
	NamedJsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData>("KotshiJsonAdapter(AgeVerificationData)") {

	/**
	 * Indices 0, 1 and 2 returned by selectName are matched in fromJson, so title, subtitle and
	 * button_widget must stay in this sequence.
	 */
	private val options = JsonReader.Options.of(
			"title",
			"subtitle",
			"button_widget")

	private val buttonsAdapter: JsonAdapter<ActionButtonWidget?>

	init {
		this.buttonsAdapter = moshi.adapter<ActionButtonWidget?>(ActionButtonWidget::class.java, emptySet(), "buttons")

	}

	override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(value.title)
		writer.name("subtitle")
		writer.value(value.subtitle)
		writer.name("button_widget")
		this.buttonsAdapter.toJson(writer, value.buttons)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData>()
		}
		reader.beginObject()
		var missingFields: StringBuilder? = null

		var title: String? = null

		var subtitle: String? = null

		var buttons: ActionButtonWidget? = null

		while (reader.hasNext()) {

			when (reader.selectName(this.options)) {

				// An explicit null is consumed but leaves title null, so it fails the required
				// check the same way a missing key does.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					title = reader.nextString()
				}

				1 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					subtitle = reader.nextString()
				}

				// No required check follows for buttons, so a missing or null button_widget yields
				// an object whose buttons is null.
				2 -> buttons = this.buttonsAdapter.fromJson(reader)

				-1 -> { // Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

			}

		}
		reader.endObject()

		if (title == null) {
			missingFields = missingFields.appendNullableError("title")
		}

		if (subtitle == null) {
			missingFields = missingFields.appendNullableError("subtitle")
		}

		// Every missing required field is listed in one message; for example {"title":"A"} fails
		// naming subtitle, followed by the reader's path.
		if (missingFields != null) {
			throw JsonDataException(missingFields.append(" (at path ").append(reader.path).append(')').toString())
		}

		return AgeVerificationData(
				title = title!!,
				subtitle = subtitle!!,
				buttons = buttons)
	}

}
