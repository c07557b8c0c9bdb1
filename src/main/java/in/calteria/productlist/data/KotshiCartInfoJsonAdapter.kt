/*
 * Converts CartInfo to and from a JSON object that has a single required key, eligible_offer_item.
 * The key holds a map from string keys to lists of OfferEligibilityData, which is handled by one
 * nested adapter built from Moshi at construction. fromJson ignores every other key and throws if
 * the map is absent or null, and toJson writes the map back under the same key.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for CartInfo
 */
class KotshiCartInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartInfo>("KotshiJsonAdapter(CartInfo)") {

  /**
   * The nested parameterized type describes the full shape, Map<String,
   * List<OfferEligibilityData>>, so that Moshi can pick an adapter for every level.
   */
  private val eligibleItemsAdapter = moshi.adapter<Map<String, List<OfferEligibilityData>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, OfferEligibilityData::class.java)), emptySet(), "eligibleItems")

  private val options = JsonReader.Options.of("eligible_offer_item")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CartInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CartInfo>()
    }

    reader.beginObject()
    var eligibleItems: Map<String, List<OfferEligibilityData>>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the delegate yields null for a JSON null, the required check below treats that the
        // same as a missing key.
        0 -> eligibleItems = eligibleItemsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (eligibleItems == null) {
      // Both the property name and its JSON key are recorded, since the two differ here.
      errorBuilder = errorBuilder.appendNullableError("eligibleItems", "eligible_offer_item")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return CartInfo(
        eligibleItems = eligibleItems!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: CartInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // The key is written with its JSON name, not the property name, so that fromJson can read the
    // output back.
    writer.name("eligible_offer_item")
    eligibleItemsAdapter.toJson(writer, value_.eligibleItems)
    writer.endObject()
  }
}
