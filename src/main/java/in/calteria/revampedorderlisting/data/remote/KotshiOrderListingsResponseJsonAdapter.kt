/*
 * Converts the paged order-listing response between JSON and OrderListingsResponse. fromJson reads
 * the "next" cursor directly, passes the "tasks" array to a list adapter built once from Moshi,
 * and rejects the object if no list was obtained. toJson writes both keys back in that order.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// "tasks" (listings) is required.
internal class KotshiOrderListingsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OrderListingsResponse>("KotshiJsonAdapter(OrderListingsResponse)") {

    /**
     * Decodes and encodes the tasks array as a List of ListingData.
     */
    private val listingsAdapter: JsonAdapter<List<ListingData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ListingData::class.java),
            emptySet(), "listings"
        )

    private val options: JsonReader.Options = JsonReader.Options.of(
        "next",
        "tasks"
    )

    override fun fromJson(reader: JsonReader): OrderListingsResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderListingsResponse>()
        var nextPage: String? = null
        // Tracks whether the next key appeared at all, so an explicit null can override the
        // default while an absent key keeps it.
        var nextPageSet = false
        var listings: List<ListingData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else nextPage = reader.nextString()
                    nextPageSet = true
                }
                // Whatever the list adapter returns is stored; if it yields null, the required
                // check below fails.
                1 -> listings = listingsAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unlisted name unconsumed, so the name is skipped along
                    // with its value.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()

        var missingProperty: StringBuilder? = null
        if (listings == null) missingProperty =
            missingProperty.appendNullableError("listings", "tasks")
        if (missingProperty != null) throw JsonDataException(
            "$missingProperty (at path ${reader.path})"
        )

        val result = OrderListingsResponse(listings = listings!!)
        // The response is first built with its default nextPage, then copied with the read value
        // only when the key was present.
        return result.copy(nextPage = if (nextPageSet) nextPage else result.nextPage)
    }

    override fun toJson(writer: JsonWriter, response: OrderListingsResponse?) {
        if (response == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("next"); writer.value(response.nextPage)
        writer.name("tasks"); listingsAdapter.toJson(writer, response.listings)
        writer.endObject()
    }
}
