/*
 * Reads and writes the cash widget as a JSON object with four required fields: three strings and a
 * nested TnCPage, which it hands to a Moshi adapter fetched once in the constructor. fromJson
 * collects the fields in any key order into nullable locals. It then checks them all together, so
 * one exception names every missing field. toJson writes the same four names back.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiNoCalteriaCashWidgetV2JsonAdapter(moshi: Moshi) : NamedJsonAdapter<NoCalteriaCashWidgetV2>("KotshiJsonAdapter(NoCalteriaCashWidgetV2)")
{
    /**
     * Looked up from the Moshi instance once at construction and reused for both reading and
     * writing tncPage.
     */
    private val tncPageAdapter: JsonAdapter<TnCPage> = moshi.adapter<TnCPage>(TnCPage::class.java, setOf(), "tncPage")
	/**
	 * The indexes returned by selectName follow this order, so the when branches 0 to 3 must keep
	 * matching it.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "tncText", "tncPage")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): NoCalteriaCashWidgetV2? {
		when (reader.peek()) {
			JsonReader.Token.NULL -> return reader.nextNull<NoCalteriaCashWidgetV2>()
			else -> Unit
		}
		reader.beginObject()
        var title: String? = null
        var imageUrl: String? = null
        var tncText: String? = null
        var tncPage: TnCPage? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null is consumed and leaves the field unset, so it fails
					// the same check as an absent key.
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
						imageUrl = reader.nextString()
					}
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						tncText = reader.nextString()
					}
				}
				3 -> {
					tncPage = tncPageAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
        // Starts null and is only created by the first missing field, so error != null means at
        // least one field was absent.
        var error: StringBuilder? = null
		if (title == null) {
			error = error.appendNullableError("title")
		}
		if (imageUrl == null) {
			error = error.appendNullableError("imageUrl")
		}
		if (tncText == null) {
			error = error.appendNullableError("tncText")
		}
		if (tncPage == null) {
			error = error.appendNullableError("tncPage")
		}
		if (error != null) {
            error.append(" (at path ")
                .append(reader.path)
                .append(')')
            val message = error.toString()
            throw JsonDataException(message)
        }

		return NoCalteriaCashWidgetV2(title!!, imageUrl!!, tncText!!, tncPage!!)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, v: NoCalteriaCashWidgetV2?) {
		if (v == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(v.title)
		writer.name("imageUrl")
		writer.value(v.imageUrl)
		writer.name("tncText")
		writer.value(v.tncText)
		writer.name("tncPage")
		tncPageAdapter.toJson(writer, v.tncPage)
		writer.endObject()
	}
}
