/*
 * Converts a BottomStickyAlert to and from JSON, and all four of its fields are required. title
 * and styling go through nested Moshi adapters fetched once at construction, while
 * tool_tip_duration and icon are read directly. After the object is closed, every absent field is
 * added to one error message before anything is thrown.
 */
package `in`.calteria.checkout.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiBottomStickyAlertJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomStickyAlert>("KotshiJsonAdapter(BottomStickyAlert)") {
	
	private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "title")
	private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
	private val options: JsonReader.Options = JsonReader.Options.of("title","styling","tool_tip_duration","icon")
	
	override fun fromJson(reader: JsonReader): BottomStickyAlert? {
		if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BottomStickyAlert>()
		
		reader.beginObject()
		var title: SpanText? = null
		var styling: CustomStyling? = null
		// A Long cannot be null here, so 0 is only a placeholder and isSetToolTipDuration records
		// whether the key actually carried a number.
		var toolTipDuration: Long = 0
		var isSetToolTipDuration = 0
		
		var icon: String? = null
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					title = titleAdapter.fromJson(reader)
				}
				1 -> {
					styling = stylingAdapter.fromJson(reader)
				}
				2 -> {
					// A null duration is skipped without setting the flag, so "tool_tip_duration":
					// null is reported as missing, just like an absent key.
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
						toolTipDuration = reader.nextLong()
						isSetToolTipDuration = 0x1
					}
				}
				3 -> {
					if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else icon = reader.nextString()
				}
				-1 -> { // Unknown name, skip it. 
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var _missingProperty: StringBuilder? = null
		if (title == null) {
			_missingProperty = _missingProperty.appendNullableError("title")
		}
		if (styling == null) {
			_missingProperty = _missingProperty.appendNullableError("styling")
		}
		if (isSetToolTipDuration != 0x1) {
			// Both the property name and its JSON key are passed so the message names each, for
			// example when only title, styling and icon arrive.
			_missingProperty = _missingProperty.appendNullableError("toolTipDuration", "tool_tip_duration")
		}
		if (icon == null) {
			_missingProperty = _missingProperty.appendNullableError("icon")
		}
		
		if(_missingProperty != null) {
			throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
		}
		
		return BottomStickyAlert(
			title = title!!,
			styling = styling!!,
			toolTipDuration = toolTipDuration,
			icon = icon!!
		)
	}
	
	override fun toJson(writer: JsonWriter, value: BottomStickyAlert?) {
		if ( value == null ) {	
			writer.nullValue()
			return
		}
		
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value.title)
		writer.name("styling")
		stylingAdapter.toJson(writer, value.styling)
		writer.name("tool_tip_duration")
		// The duration is always written as a number, including a value of 0.
		writer.value(value.toolTipDuration)
		writer.name("icon")
		writer.value(value.icon)
		writer.endObject()
	}
}
