/*
 * Reads and writes a single terms item as a JSON object whose three string fields, title, iconUrl
 * and text, are all required. It takes no Moshi instance because it uses no nested adapters.
 * Parsing accepts keys in any order and ignores unknown ones.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTnCPage_TnCItemJsonAdapter : NamedJsonAdapter<TnCPage.TnCItem>("KotshiJsonAdapter(TnCPage.TnCItem)")
{
	private val options: JsonReader.Options = JsonReader.Options.of("title", "iconUrl", "text")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): TnCPage.TnCItem? {
		when (reader.peek()) {
			JsonReader.Token.NULL -> return reader.nextNull<TnCPage.TnCItem>()
			else -> Unit
		}
		reader.beginObject()
        var title: String? = null
        var iconUrl: String? = null
        var text: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null value is skipped rather than read, so the field stays unset and is
					// reported as missing.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						title = reader.nextString()
					}
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						iconUrl = reader.nextString()
					}
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						text = reader.nextString()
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
        // For {"title":"A","text":null} only title is set, so the message names iconUrl and then
        // text, in check order, followed by the reader path.
        var error: StringBuilder? = null
		if (title == null) {
			error = error.appendNullableError("title")
		}
		if (iconUrl == null) {
			error = error.appendNullableError("iconUrl")
		}
		if (text == null) {
			error = error.appendNullableError("text")
		}
		if (error != null) {
            error.append(" (at path ")
                .append(reader.path)
                .append(')')
            val message = error.toString()
            throw JsonDataException(message)
		}

		return TnCPage.TnCItem( title!!, iconUrl!!, text!!)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, item: TnCPage.TnCItem?) {
		// A null item is written as JSON null rather than an empty object, mirroring the null
		// token accepted at the top of fromJson.
		if (item == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(item.title)
		writer.name("iconUrl")
		writer.value(item.iconUrl)
		writer.name("text")
		writer.value(item.text)
		writer.endObject()
	}
}
