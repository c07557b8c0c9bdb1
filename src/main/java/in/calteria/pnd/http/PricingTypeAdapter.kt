/*
 * A Moshi adapter that decodes a pricing JSON object into one of two GetPndPricingResponse.Pricing
 * subtypes, choosing between them by the object's keys.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider
import java.io.IOException

class PricingTypeAdapter : JsonAdapter<GetPndPricingResponse.Pricing>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetPndPricingResponse.Pricing? {
        // The whole object is read into a map first so its keys can be checked before decoding.
        // The cast throws if the JSON value is not an object.
        val map = reader.readJsonValue() as Map<*, *>
        // A "breakdown" key selects the detailed pricing item type
        val type = if (map.containsKey("breakdown")) GetPndPricingResponse.PricingItemWithBreakdown::class.java else GetPndPricingResponse.PricingItem::class.java
        // Decoding from the map goes through the shared Moshi instance, using the adapter for
        // whichever class was chosen.
        return JsonParserProvider.moshi.adapter(type)?.fromJsonValue(map) as GetPndPricingResponse.Pricing?
    }

    override fun toJson(writer: JsonWriter, pricing: GetPndPricingResponse.Pricing?) {
        TODO("not required yet!")
    }
}
