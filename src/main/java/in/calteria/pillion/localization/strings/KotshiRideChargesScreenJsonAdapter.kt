/*
 * Reads and writes RideChargesScreen as a JSON object with two required string keys, rideCharges
 * and rideChargesConfirmLayout. fromJson skips nulls and unknown keys, then checks both fields
 * before throwing; toJson writes them in a fixed order.
 */
package `in`.calteria.pillion.localization.strings

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRideChargesScreenJsonAdapter : NamedJsonAdapter<RideChargesScreen>("KotshiJsonAdapter(RideChargesScreen)") {

	/**
	 * The order sets the indexes: selectName returns 0 for rideCharges and 1 for
	 * rideChargesConfirmLayout, matching the when branches below.
	 */
	private val options = JsonReader.Options.of("rideCharges",
			"rideChargesConfirmLayout")

	override fun fromJson(reader: JsonReader): RideChargesScreen? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<RideChargesScreen>()
		}

		reader.beginObject()
		var error: StringBuilder? = null
		var rideCharges: String? = null
		var rideChargesConfirmLayout: String? = null

		while (reader.hasNext()) {
			val index = reader.selectName(options)
			when (index) {
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					rideCharges = reader.nextString()
				}
				1 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					rideChargesConfirmLayout = reader.nextString()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Collect the names of required properties that were missing
		if (rideCharges == null) {
			error = error.appendNullableError("rideCharges")
		}
		// Both checks run before the throw, so when both keys are absent the error text names both
		// fields rather than only the first.
		if (rideChargesConfirmLayout == null) {
			error = error.appendNullableError("rideChargesConfirmLayout")
		}

		if (error != null) {
			throw JsonDataException("$error (at path ${reader.path})")
		}

		// The !! operators cannot fail here, since any null field made error non-null and threw
		// above.
		return RideChargesScreen(
			rideCharges = rideCharges!!,
			rideChargesConfirmLayout = rideChargesConfirmLayout!!
		)
	}

	override fun toJson(writer: JsonWriter, value: RideChargesScreen?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("rideCharges")
		writer.value(value.rideCharges)
		writer.name("rideChargesConfirmLayout")
		writer.value(value.rideChargesConfirmLayout)
		writer.endObject()
	}
}
