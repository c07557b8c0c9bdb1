/*
 * Converts AgeVerifyFinalConfirmationResponse to and from JSON with the keys code, data and error,
 * delegating data to an AgeVerificationData adapter taken from Moshi in init. fromJson accepts the
 * keys in any order and skips unknown ones. It requires all three values, so a payload that lacks
 * any of them, or holds null for one, throws rather than producing an object.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAgeVerifyFinalConfirmationResponseJsonAdapter(moshi: Moshi) :
	NamedJsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse>("KotshiJsonAdapter(AgeVerifyFinalConfirmationResponse)") {

	private val options = JsonReader.Options.of(
			"code",
			"data",
			"error")

	/**
	 * The type is nullable, yet fromJson still rejects a null result, so data is required in
	 * practice.
	 */
	private val dataAdapter: JsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData?>

	init {
		this.dataAdapter = moshi.adapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData?>(`in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData::class.java, emptySet(), "data")

	}

	override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("code")
		writer.value(value.code)
		writer.name("data")
		this.dataAdapter.toJson(writer, value.data)
		writer.name("error")
		writer.value(value.error)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse>()
		}
		reader.beginObject()
		var missingFields: StringBuilder? = null

		var code: String? = null

		var data: `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationData? = null

		var error: String? = null

		while (reader.hasNext()) {

			when (reader.selectName(this.options)) {

				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					code = reader.nextString()
				}

				// A JSON null here makes the delegate return null, which the data check after the
				// loop then reports.
				1 -> data = this.dataAdapter.fromJson(reader)

				2 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					error = reader.nextString()
				}

				-1 -> { // Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

			}

		}
		reader.endObject()

		if (code == null) {
			missingFields = missingFields.appendNullableError("code")
		}

		if (data == null) {
			missingFields = missingFields.appendNullableError("data")
		}

		// error is required like the others; for example {"code":"x","data":{...}} with no error
		// key throws and names error.
		if (error == null) {
			missingFields = missingFields.appendNullableError("error")
		}

		if (missingFields != null) {
			// All absent fields are joined into one message, followed by the reader's current
			// path.
			throw JsonDataException(missingFields.append(" (at path ").append(reader.path).append(')').toString())
		}

		return AgeVerifyFinalConfirmationResponse(
				code = code!!,
				data = data!!,
				error = error!!)
	}

}
