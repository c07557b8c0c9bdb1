/*
 * Converts AuthVerificationResponse to and from JSON with Moshi, handing the nested data object to
 * a Moshi-provided adapter for AuthVerificationData. fromJson accepts the four keys in any order
 * and skips unknown ones. It throws JsonDataException when status is absent or null; the other
 * fields keep their class defaults unless their key appeared.
 */
package `in`.calteria.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAuthVerificationResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AuthVerificationResponse>("KotshiJsonAdapter(AuthVerificationResponse)") {
	private val dataAdapter: JsonAdapter<AuthVerificationData> = moshi.adapter(AuthVerificationData::class.java, setOf(), "data")
	/**
	 * selectName returns indices 0 to 3 in this order, matching the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("data", "status", "error", "code")

	override fun toJson(writer: JsonWriter, _value: AuthVerificationResponse?) {
		if (_value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, _value.data)
		writer.name("status")
		writer.value(_value.status)
		writer.name("error")
		writer.value(_value.error)
		writer.name("code")
		writer.value(_value.code)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): AuthVerificationResponse? {
		if (reader.peek() === JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var data: AuthVerificationData? = null
		var status: String? = null
		var error: String? = null
		var code: String? = null
		var isSetData = false
		var isSetError = false
		var isSetCode = false
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null here still sets the flag, giving null, the same as the default.
					data = dataAdapter.fromJson(reader)
					isSetData = true
				}
				1 -> {
					// A null status is skipped and left null, which the check after the loop
					// rejects.
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						status = reader.nextString()
					}
				}
				2 -> {
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						error = reader.nextString()
					}
					isSetError = true
				}
				3 -> {
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						code = reader.nextString()
					}
					isSetCode = true
				}
				 -1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var errorBuilder: StringBuilder? = null
		if (status == null) {
			errorBuilder = errorBuilder.appendNullableError("status")
		}
		if (errorBuilder != null) {
			errorBuilder.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(errorBuilder.toString())
		}
		// status is non-null past the check; data, error and code start at their null defaults.
		var instance = AuthVerificationResponse(status = status!!)
		// copy uses parsed values only for keys that appeared; for example, {"status":"ok"} yields
		// data, error and code all null.
		return instance.copy(
				data = if (isSetData) data else instance.data,
				error = if (isSetError) error else instance.error,
				code = if (isSetCode) code else instance.code
		)
	}

}
