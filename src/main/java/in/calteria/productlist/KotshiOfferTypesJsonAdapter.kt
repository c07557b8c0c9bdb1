package `in`.calteria.productlist

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter that reads and writes OfferTypes as the constant's name string. JSON null maps to
 * Kotlin null in both directions.
 */
@Suppress("DEPRECATION")
class KotshiOfferTypesJsonAdapter : NamedJsonAdapter<OfferTypes>("KotshiJsonAdapter(OfferTypes)") {
  /**
   * Option indices must match the when arms below: index 0 is STORE_CATEGORY_OFFER and index 1 is
   * BXGY_OFFER. Reordering these strings alone would swap the decoded values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("STORE_CATEGORY_OFFER", "BXGY_OFFER")

  override fun fromJson(reader: JsonReader): OfferTypes? {
    return when {
      // The null check comes first because selectString expects a string token.
      reader.peek() == JsonReader.Token.NULL -> reader.nextNull<OfferTypes>()
      else -> when (reader.selectString(options)) {
        0 -> OfferTypes.STORE_CATEGORY_OFFER
        1 -> OfferTypes.BXGY_OFFER
        else -> throw JsonDataException("Expected one of " + "[STORE_CATEGORY_OFFER, BXGY_OFFER]" + " but was " + reader.nextString() + " at path " + reader.path)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: OfferTypes?) {
    when (value) {
      null -> writer.nullValue()
      OfferTypes.STORE_CATEGORY_OFFER -> writer.value("STORE_CATEGORY_OFFER")
      OfferTypes.BXGY_OFFER -> writer.value("BXGY_OFFER")
    }
  }
}
