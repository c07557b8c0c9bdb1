/*
 * Converts BelraBexResponseData to and from a JSON object holding two strings, response and
 * checksum. Both are plain strings, so it needs no delegate adapters and takes no Moshi instance.
 * fromJson reads the keys in any order, skips unknown ones, and throws a JsonDataException naming
 * each of the two that is absent or null.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBelraBexResponseDataJsonAdapter :
	NamedJsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>("KotshiJsonAdapter(BelraBexResponseData)") {

	/**
	 * Index 0 is response and index 1 is checksum in fromJson's when, so this order must stay in
	 * step with it.
	 */
	private val options = JsonReader.Options.of(
			"response",
			"checksum")

	override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("response")
		writer.value(value.response)
		writer.name("checksum")
		writer.value(value.checksum)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>()
		}
		reader.beginObject()
		var missingFields: StringBuilder? = null

		var response: String? = null

		var checksum: String? = null

		while (reader.hasNext()) {

			when (reader.selectName(this.options)) {

				// A null value is consumed but not stored, so it counts as missing below.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					response = reader.nextString()
				}

				1 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					checksum = reader.nextString()
				}

				-1 -> { // Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

			}

		}
		reader.endObject()

		if (response == null) {
			missingFields = missingFields.appendNullableError("response")
		}

		if (checksum == null) {
			missingFields = missingFields.appendNullableError("checksum")
		}

		if (missingFields != null) {
			// For example {"response":"r"} fails with a message naming checksum, followed by the
			// reader's path.
			throw JsonDataException(missingFields.append(" (at path ").append(reader.path).append(')').toString())
		}

		return BelraBexResponseData(
				response = response!!,
				checksum = checksum!!)
	}

}
