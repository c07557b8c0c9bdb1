/*
 * Reads and writes a terms page as a JSON object with five required fields. The JSON key list maps
 * to the page's tnCItems and is handled by a list adapter built from the Moshi instance. Parsing
 * gathers values in any key order and skips unknown keys. It then validates all five at once and
 * throws one JsonDataException that names each absent or null field, along with the reader path.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTnCPageJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TnCPage>("KotshiJsonAdapter(TnCPage)")
{
    /**
     * Requests a List<TnCPage.TnCItem> adapter through a parameterized type, since the raw List
     * class alone would lose the element type.
     */
    private val tnCItemsAdapter: JsonAdapter<List<TnCPage.TnCItem>> = moshi.adapter<List<TnCPage.TnCItem>>(
        Types.newParameterizedType(
            List::class.java,
            TnCPage.TnCItem::class.java
        ), setOf(), "TnCItems"
    )
	/**
	 * This order fixes selectName's results: 0 title, 1 list, 2 buttonTitle, 3 detailedTncUrl, 4
	 * detailedTncText.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "list", "buttonTitle", "detailedTncUrl", "detailedTncText")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): TnCPage? {
		when (reader.peek()) {
			JsonReader.Token.NULL -> return reader.nextNull<TnCPage>()
			else -> Unit
		}
		reader.beginObject()
        var title: String? = null
        var list: List<TnCPage.TnCItem>? = null
        var buttonTitle: String? = null
        var detailedTncUrl: String? = null
        var detailedTncText: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						title = reader.nextString()
					}
				}
				1 -> {
					// Unlike the string fields there is no null check here; the list adapter
					// consumes the value itself, and if it returns null the later check reports
					// it.
					list = tnCItemsAdapter.fromJson(reader)
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						buttonTitle = reader.nextString()
					}
				}
				3 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						detailedTncUrl = reader.nextString()
					}
				}
				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						detailedTncText = reader.nextString()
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
        var error: StringBuilder? = null
		if (title == null) {
			error = error.appendNullableError("title")
		}
		if (list == null) {
			// Passes both the property name TnCItems and the JSON key list, since the two differ.
			error = error.appendNullableError("TnCItems", "list")
		}
		if (buttonTitle == null) {
			error = error.appendNullableError("buttonTitle")
		}
		if (detailedTncUrl == null) {
			error = error.appendNullableError("detailedTncUrl")
		}
		if (detailedTncText == null) {
			error = error.appendNullableError("detailedTncText")
		}
		if (error != null) {
            error.append(" (at path ")
                .append(reader.path)
                .append(')')
            val message = error.toString()
            throw JsonDataException(message)
		}

		// The !! assertions cannot fail here because every null field already caused a throw
		// above.
		return TnCPage( title!!, list!!, buttonTitle!!, detailedTncUrl!!, detailedTncText!!)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, page: TnCPage?) {
		if (page == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(page.title)
		writer.name("list")
		// Written under the key list, so the output reads back through option index 1.
		tnCItemsAdapter.toJson(writer, page.tnCItems)
		writer.name("buttonTitle")
		writer.value(page.buttonTitle)
		writer.name("detailedTncUrl")
		writer.value(page.detailedTncUrl)
		writer.name("detailedTncText")
		writer.value(page.detailedTncText)
		writer.endObject()
	}
}
