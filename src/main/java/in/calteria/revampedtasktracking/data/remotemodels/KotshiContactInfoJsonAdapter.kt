/*
 * Converts ContactInfo to and from a two-key JSON object in which iconUrl is stored as icon_url
 * and contactName as text. fromJson requires both values and throws a JsonDataException listing
 * each one that is absent or null. toJson writes them back under the same keys.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiContactInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ContactInfo>("KotshiJsonAdapter(ContactInfo)") {
	private val contactNameAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "contactName")
	/**
	 * Position in this list drives the when in fromJson: icon_url is 0 and text is 1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "text")

	override fun fromJson(reader: JsonReader): ContactInfo? {
		if(reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var iconUrl: String? = null
		var contactName: SpanText? = null
		var errorBuilder: StringBuilder? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.selectName(options)) {
				// A JSON null is skipped, leaving iconUrl null, which the check below then turns
				// into an error.
				0 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl = reader.nextString() }
				1 -> contactName = contactNameAdapter.fromJson(reader)
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		// The two-argument form passes both the property name and its JSON key, so the message can
		// point at the key that was actually missing.
		if(iconUrl == null) errorBuilder = errorBuilder.appendNullableError("iconUrl", "icon_url")
		if(contactName == null) errorBuilder = errorBuilder.appendNullableError("contactName", "text")
		if(errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.getPath()})")
		return ContactInfo(iconUrl = iconUrl!!, contactName = contactName!!)
	}

	override fun toJson(writer: JsonWriter, data: ContactInfo?) {
		if(data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("icon_url")
		writer.value(data.iconUrl)
		writer.name("text")
		// contactName goes through the same SpanText adapter used for reading, so the written text
		// value has the shape fromJson expects back.
		contactNameAdapter.toJson(writer, data.contactName)
		writer.endObject()
	}
}
