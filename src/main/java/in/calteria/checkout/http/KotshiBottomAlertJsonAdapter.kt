/*
 * Converts a BottomAlert to and from a JSON object with snake_case keys such as image_url and
 * button_orientation. fromJson reads each key into a local variable and hands the buttons and
 * items lists to Moshi adapters built once in the constructor. It then rejects the object if type
 * or title is absent. toJson writes every key back in a fixed order and uses the same two adapters
 * for the lists.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiBottomAlertJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomAlert>(
	"KotshiJsonAdapter(BottomAlert)") {
	
	private val buttonsAdapter: JsonAdapter<List<BottomSheetActionButton>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, BottomSheetActionButton::class.java), setOf(), "buttons")
	private val itemsAdapter: JsonAdapter<List<ErrorItems>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, ErrorItems::class.java), setOf(), "items")
	/**
	 * Each name's position here is the index selectName returns, so the when branches below depend
	 * on this order; reordering one without the other swaps fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type","title","subtitle","image_url",
		"button_orientation","buttons","items")
	
	override fun fromJson(reader: JsonReader): BottomAlert? {
		if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BottomAlert>()
		
		reader.beginObject()
		var type: String? = null
		var title: String? = null
		var subTitle: String? = null
		var imgUrl: String? = null
		var buttonOrientation: String? = null
		var buttons: List<BottomSheetActionButton>? = null
		var items: List<ErrorItems>? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null is consumed but leaves the variable null, so an explicit null
					// for type or title fails later exactly like a missing key.
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
				}
				1 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
				}
				2 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subTitle = reader.nextString()
				}
				3 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imgUrl = reader.nextString()
				}
				4 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buttonOrientation = reader.nextString()
				}
				5 -> {
					// The list adapter handles a JSON null itself, so buttons and items stay null
					// whether the key is absent or null.
					buttons = buttonsAdapter.fromJson(reader)
				}
				6 -> {
					items = itemsAdapter.fromJson(reader)
				}
				-1 -> { // Unknown name, skip it. 
					// selectName leaves an unmatched name unread, so both the name and its whole
					// value, nested or not, must be skipped to keep the reader aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Missing required names collect in one builder, so a payload lacking both type and title
		// reports both in a single JsonDataException together with the reader path.
		var _missingProperty: StringBuilder? = null
		if (type == null) {
			_missingProperty = _missingProperty.appendNullableError("type")
		}
		if (title == null) {
			_missingProperty = _missingProperty.appendNullableError("title")
		}
		
		if(_missingProperty != null) {
			throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
		}
		
		return `in`.calteria.checkout.http.BottomAlert(
			type = type!!,
			title = title!!,
			subtitle = subTitle,
			imgUrl = imgUrl,
			buttonOrientation = buttonOrientation,
			buttons = buttons,
			items = items
		)
	}
	
	override fun toJson(writer: JsonWriter, value: BottomAlert?) {
		if ( value == null ) {	
			writer.nullValue()
			return
		}
		
		writer.beginObject()
		writer.name("type")
		writer.value(value.type)
		writer.name("title")
		writer.value(value.title)
		writer.name("subtitle")
		writer.value(value.subtitle)
		writer.name("image_url")
		writer.value(value.imgUrl)
		writer.name("button_orientation")
		writer.value(value.buttonOrientation)
		
		writer.name("buttons")
		buttonsAdapter.toJson(writer, value.buttons)
		
		writer.name("items")
		itemsAdapter.toJson(writer, value.items)
		
		writer.endObject()
	}
}
