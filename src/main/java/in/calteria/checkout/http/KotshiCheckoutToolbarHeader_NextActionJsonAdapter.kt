/*
 * Converts CheckoutToolbarHeader.NextAction to and from a JSON object holding one required string
 * key, type. It needs no Moshi instance because its only field is read and written directly as a
 * string.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiCheckoutToolbarHeader_NextActionJsonAdapter() : NamedJsonAdapter<CheckoutToolbarHeader.NextAction>(
	"KotshiJsonAdapter(CheckoutToolbarHeader.NextAction)") {
	
	private val options: JsonReader.Options = JsonReader.Options.of("type")
	
	override fun fromJson(reader: JsonReader): CheckoutToolbarHeader.NextAction? {
		if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CheckoutToolbarHeader.NextAction>()
		
		reader.beginObject()
		var type: String? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null type is consumed and left unset, so both {"type": null} and {} throw
					// JsonDataException after the object is closed.
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
				}
				-1 -> { // Unknown name, skip it. 
					// Unmatched keys are skipped, name and value, so extra keys in the object do
					// not stop parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var _missingProperty: StringBuilder? = null
		if (type == null) {
			_missingProperty = _missingProperty.appendNullableError("type")
		}
		
		if(_missingProperty != null) {
			throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
		}
		
		return `in`.calteria.checkout.http.CheckoutToolbarHeader.NextAction(
			type = type!!
		)
	}
	
	override fun toJson(writer: JsonWriter, value: CheckoutToolbarHeader.NextAction?) {
		if ( value == null ) {	
			writer.nullValue()
			return
		}
		
		writer.beginObject()
		writer.name("type")
		writer.value(value.type)
		writer.endObject()
	}
}
