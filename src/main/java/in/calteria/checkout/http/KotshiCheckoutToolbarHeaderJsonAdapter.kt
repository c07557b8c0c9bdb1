/*
 * Converts CheckoutToolbarHeader to and from a JSON object with a single store_details key. The
 * nested StoreDetails value is handled by a Moshi adapter obtained once from the Moshi instance
 * passed to the constructor.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiCheckoutToolbarHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutToolbarHeader>(
	"KotshiJsonAdapter(CheckoutToolbarHeader)") {
	
	private val storeDetailsAdapter: JsonAdapter<CheckoutToolbarHeader.StoreDetails?> = moshi.adapter(
		CheckoutToolbarHeader.StoreDetails::class.java, setOf(), "storeDetails")
	private val options: JsonReader.Options = JsonReader.Options.of("store_details")
	
	override fun fromJson(reader: JsonReader): CheckoutToolbarHeader? {
		if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CheckoutToolbarHeader>()
		
		reader.beginObject()
		var storeDetails: CheckoutToolbarHeader.StoreDetails? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// The nested adapter returns null for a JSON null, which the check below then
					// treats the same as a missing key.
					storeDetails = storeDetailsAdapter.fromJson(reader)
				}
				-1 -> { // Unknown name, skip it. 
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var _missingProperty: StringBuilder? = null
		if (storeDetails == null) {
			// Both names go into the message, so an object without store_details fails with a
			// JsonDataException naming the property, its key and the reader path.
			_missingProperty = _missingProperty.appendNullableError("storeDetails", "store_details")
		}
		
		if(_missingProperty != null) {
			throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
		}
		
		return `in`.calteria.checkout.http.CheckoutToolbarHeader(
			storeDetails = storeDetails!!
		)
	}
	
	override fun toJson(writer: JsonWriter, value: CheckoutToolbarHeader?) {
		if ( value == null ) {	
			writer.nullValue()
			return
		}
		
		writer.beginObject()
		writer.name("store_details")
		storeDetailsAdapter.toJson(writer, value.storeDetails)
		writer.endObject()
	}
}
