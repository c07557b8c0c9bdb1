/*
 * Converts AuthVerificationData to and from JSON with Moshi, handing the user and firebase objects
 * to adapters fetched once from the Moshi instance. toJson writes the six fields in a fixed order.
 * fromJson accepts keys in any order, skips unknown ones, then requires token and user. Boolean
 * isSet flags record which optional keys appeared, so an absent key keeps the data class default
 * instead of becoming null.
 */
package `in`.calteria.auth.model

import com.calteria.pojo.FirebaseData
import com.calteria.responsenetwork.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAuthVerificationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AuthVerificationData>("KotshiJsonAdapter(AuthVerificationData)") {
	private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, setOf(), "user")
	private val firebaseAdapter: JsonAdapter<FirebaseData> = moshi.adapter(FirebaseData::class.java, setOf(), "firebase")
	/**
	 * The order of these names sets the selectName indices 0 to 5 matched in fromJson's when
	 * branches; an unknown name gives -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("token", "user", "firebase", "freshchatRestoreId", "calteriaCallingPreference", "isLocationUpdated")

	override fun toJson(writer: JsonWriter, _value: AuthVerificationData?) {
		if (_value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("token")
		writer.value(_value.token)
		writer.name("user")
		userAdapter.toJson(writer, _value.user)
		writer.name("firebase")
		firebaseAdapter.toJson(writer, _value.firebase)
		writer.name("freshchatRestoreId")
		writer.value(_value.freshchatRestoreId)
		writer.name("calteriaCallingPreference")
		writer.value(_value.calteriaCallingPreference)
		writer.name("isLocationUpdated")
		writer.value(_value.isLocationUpdated)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): AuthVerificationData? {
		if (reader.peek() === JsonReader.Token.NULL) {
			// A JSON null consumes the token and yields a null object rather than an error.
			return reader.nextNull()
		}
		// These start null so that, after the loop, a missing required field can still be
		// detected.
		var token: String? = null
		var user: User? = null
		var firebase: FirebaseData? = null
		var freshchatRestoreId: String? = null
		var calteriaCallingPreference: Boolean? = null
		var isLocationUpdated: Boolean? = null
		// These flags separate an absent key from one that was present, which decides whether copy
		// below takes the parsed value or the class default.
		var isSetFirebase = false
		var isSetFreshchatRestoreId = false
		var isSetCalteriaCallingPreference = false
		var isSetIsLocationUpdated = false
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null token is skipped and stays null, so the check after the loop reports
					// it as missing.
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						token = reader.nextString()
					}
				}
				1 -> {
					// If the nested adapter returns null here, user stays null and is rejected
					// below.
					user = userAdapter.fromJson(reader)
				}
				2 -> {
					// The flag is set even when the value is null, so an explicit null replaces
					// the default.
					firebase = firebaseAdapter.fromJson(reader)
					isSetFirebase = true
				}
				3 -> {
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						freshchatRestoreId = reader.nextString()
					}
					isSetFreshchatRestoreId = true
				}
				4 -> {
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						// The flag is set only for a real boolean, so {"calteriaCallingPreference":
						// null} falls back to the default of true.
						calteriaCallingPreference = reader.nextBoolean()
						isSetCalteriaCallingPreference = true
					}
				}
				5 -> {
					if (reader.peek() === JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						isLocationUpdated = reader.nextBoolean()
						// As with the calling preference, a null here keeps the default of false.
						isSetIsLocationUpdated = true
					}
				}
				 -1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Every missing required field is collected into one message, so a body lacking both token
		// and user reports both at once.
		var errorBuilder: StringBuilder? = null
		if (token == null) {
			errorBuilder = errorBuilder.appendNullableError("token")
		}
		if (user == null) {
			errorBuilder = errorBuilder.appendNullableError("user")
		}
		if (errorBuilder != null) {
			errorBuilder.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(errorBuilder.toString())
		}
		// Both values are non-null past the check above; the constructor fills in defaults for the
		// other four fields.
		var instance = AuthVerificationData(token!!, user!!)
		// Only fields whose key was seen replace the defaults; for example, JSON holding just
		// token and user gives calteriaCallingPreference true and isLocationUpdated false.
		return instance.copy(
				firebase = if (isSetFirebase) firebase else instance.firebase,
				freshchatRestoreId = if (isSetFreshchatRestoreId) freshchatRestoreId else instance.freshchatRestoreId,
				calteriaCallingPreference = if (isSetCalteriaCallingPreference) calteriaCallingPreference!! else instance.calteriaCallingPreference,
				isLocationUpdated = if (isSetIsLocationUpdated) isLocationUpdated!! else instance.isLocationUpdated
		)
	}

}
