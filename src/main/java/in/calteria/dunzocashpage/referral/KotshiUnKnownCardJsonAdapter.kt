/*
 * Reads and writes an UnKnownCard as a JSON object with one optional string field, card. Unlike
 * the other adapters here, it never throws for a missing value and falls back to the type's
 * default instead.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUnKnownCardJsonAdapter : NamedJsonAdapter<UnKnownCard>("KotshiJsonAdapter(UnKnownCard)")
{
	private val options: JsonReader.Options = JsonReader.Options.of("card")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): UnKnownCard? {
		when (reader.peek()) {
			JsonReader.Token.NULL -> return reader.nextNull<UnKnownCard>()
			else -> Unit
		}
		reader.beginObject()
        var card: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						card = reader.nextString()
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
		val defaultCard = UnKnownCard()
		// Builds a default instance and copies it, so an absent or null card keeps
		// UnKnownCard().card; for example, {} yields the default, while {"card":"x"} yields card
		// x.
		return defaultCard.copy(card = card ?: defaultCard.card )
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, card: UnKnownCard?) {
		if (card == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("card")
		writer.value(card.card)
		writer.endObject()
	}
}
