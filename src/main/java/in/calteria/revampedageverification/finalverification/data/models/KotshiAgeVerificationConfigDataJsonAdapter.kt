/*
 * Converts AgeVerificationConfigData to and from JSON through Moshi's streaming reader and writer,
 * handing the single profilePage value to a ProfilePageConfig adapter obtained from Moshi once at
 * construction. fromJson holds the field as nullable while scanning the object, then throws a
 * JsonDataException naming it if it never got a value, so callers get either a complete object or
 * an exception.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAgeVerificationConfigDataJsonAdapter(moshi: Moshi) :
	NamedJsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData>("KotshiJsonAdapter(AgeVerificationConfigData)") {

	/**
	 * selectName returns the index of the matched name in this list, so the numbers in fromJson's
	 * when must follow this order.
	 */
	private val options = JsonReader.Options.of(
			"profilePage")

	private val profilePageAdapter: JsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.ProfilePageConfig>

	init {
		this.profilePageAdapter = moshi.adapter<`in`.calteria.revampedageverification.finalverification.data.models.ProfilePageConfig>(`in`.calteria.revampedageverification.finalverification.data.models.ProfilePageConfig::class.java, emptySet(), "profilePage")

	}

	override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("profilePage")
		this.profilePageAdapter.toJson(writer, value.profilePage)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData>()
		}
		reader.beginObject()
		var missingFields: StringBuilder? = null

		var profilePage: `in`.calteria.revampedageverification.finalverification.data.models.ProfilePageConfig? = null

		while (reader.hasNext()) {

			when (reader.selectName(this.options)) {

				// A JSON null here comes back as null from the delegate and is then reported as
				// missing below.
				0 -> profilePage = this.profilePageAdapter.fromJson(reader)

				-1 -> { // Unknown name, skip it.
					// The name and its value must both be consumed; otherwise the next selectName
					// would land on the leftover value instead of a key.
					reader.skipName()
					reader.skipValue()
				}

			}

		}
		reader.endObject()

		// A missing key and an explicit null are treated alike, so both {} and
		// {"profilePage":null} end up throwing.
		if (profilePage == null) {
			missingFields = missingFields.appendNullableError("profilePage")
		}

		if (missingFields != null) {
			throw JsonDataException(missingFields.append(" (at path ").append(reader.path).append(')').toString())
		}

		return AgeVerificationConfigData(
				profilePage = profilePage!!
		)
	}

}
