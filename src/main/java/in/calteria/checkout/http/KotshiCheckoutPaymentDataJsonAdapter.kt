/*
 * Converts CheckoutPaymentData to and from JSON, requiring only simpl_fingerprint. Each of the two
 * other fields is read with its own is-set flag. The object is first built with its constructor
 * defaults, then copy replaces just the fields whose keys appeared in the input. toJson writes all
 * three keys.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiCheckoutPaymentDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutPaymentData>("KotshiJsonAdapter(CheckoutPaymentData)") {
	
	private val userSupportedUpiAppsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java), setOf(), "userSupportedUpiApps")
	private val options: JsonReader.Options = JsonReader.Options.of("simpl_fingerprint","user_supported_upi_apps","is_money_flow_ready_to_pay")
	
	override fun fromJson(reader: JsonReader): CheckoutPaymentData? {
		if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CheckoutPaymentData>()
		
		reader.beginObject()
		var simplFingerprint: String? = null
		var userSupportedUpiApps: List<String>? = null
		// These flags let a key that is present keep its parsed value, even null, while an absent
		// key keeps the constructor default.
		var isSetUserSupportedUpiApps = 0
		var isMoneyFlowReadyToPay: Boolean? = null
		var isSetIsMoneyFlowReadyToPay = 0
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else simplFingerprint = reader.nextString()
				}
				1 -> {
					userSupportedUpiApps = userSupportedUpiAppsAdapter.fromJson(reader)
					// The flag is set even when the list adapter returns null, so
					// "user_supported_upi_apps": null replaces the default with null.
					isSetUserSupportedUpiApps = 0x1
				}
				2 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
						isMoneyFlowReadyToPay = reader.nextBoolean()
					}
					// The flag is set outside the null check, so
					// {"simpl_fingerprint":"f","is_money_flow_ready_to_pay":null} yields
					// isMoneyFlowReadyToPay = null, whereas omitting the key keeps the default.
					isSetIsMoneyFlowReadyToPay = 0x1
				}
				-1 -> { // Unknown name, skip it. 
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var _missingProperty: StringBuilder? = null
		if (simplFingerprint == null) {
			_missingProperty = _missingProperty.appendNullableError("simplFingerprint", "simpl_fingerprint")
		}
		
		if(_missingProperty != null) {
			throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
		}
		
		// Passing only the required argument relies on the other constructor parameters having
		// defaults, and those defaults are what the copy below falls back to.
		val _result = CheckoutPaymentData(
			simplFingerprint = simplFingerprint!!
		)
		return _result.copy(
			userSupportedUpiApps = if ( isSetUserSupportedUpiApps == 0x1 ) userSupportedUpiApps else _result.userSupportedUpiApps,
			isMoneyFlowReadyToPay = if (isSetIsMoneyFlowReadyToPay == 0x1) isMoneyFlowReadyToPay else _result.isMoneyFlowReadyToPay
		)
	}
	
	override fun toJson(writer: JsonWriter, value: CheckoutPaymentData?) {
		if ( value == null ) {	
			writer.nullValue()
			return
		}
		
		writer.beginObject()
		writer.name("simpl_fingerprint")
		writer.value(value.simplFingerprint)
		writer.name("user_supported_upi_apps")
		userSupportedUpiAppsAdapter.toJson(writer, value.userSupportedUpiApps)
		writer.name("is_money_flow_ready_to_pay")
		writer.value(value.isMoneyFlowReadyToPay)
		writer.endObject()
	}
}
