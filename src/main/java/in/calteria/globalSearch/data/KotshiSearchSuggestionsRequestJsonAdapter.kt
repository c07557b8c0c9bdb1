/*
 * Converts SearchSuggestionsRequest to and from a JSON object with the keys query, location, city
 * and subTag, and passes location to an adapter from the supplied Moshi. fromJson requires query,
 * location and city and gathers all missing ones into one JsonDataException. subTag is optional
 * and stays null when absent. toJson names the four keys in the same fixed order.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.Location
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [SearchSuggestionsRequest]. */
class KotshiSearchSuggestionsRequestJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SearchSuggestionsRequest>("KotshiJsonAdapter(SearchSuggestionsRequest)") {
    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "query",
        "location",
        "city",
        "subTag"
    )

    override fun toJson(writer: JsonWriter, value_: SearchSuggestionsRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("query")
        writer.value(value_.query)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("city")
        writer.value(value_.city)
        writer.name("subTag")
        writer.value(value_.subTag)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchSuggestionsRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SearchSuggestionsRequest>()
        }

        var query: String? = null
        var location: Location? = null
        // city is a non-null Int that starts at 0, so cityIsPresent is what tells a missing key
        // from a real 0.
        var city: Int = 0
        var cityIsPresent: Boolean = false
        var subTag: String? = null
        var errors: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        query = reader.nextString()
                    }
                }
                1 -> location = locationAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for city is skipped without setting the flag, so it is reported
                    // as missing rather than read as 0.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cityIsPresent = true
                        city = reader.nextInt()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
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


        // The checks run in the order query, location, city, and each one appends to the same
        // builder, so {"subTag":"x"} yields one message naming all three.
        if (query == null) {
            errors = errors.appendNullableError("query")
        }
        if (location == null) {
            errors = errors.appendNullableError("location")
        }
        if (!cityIsPresent) {
            errors = errors.appendNullableError("city")
        }

        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // subTag goes straight to the constructor with no presence flag, so an absent key and a
        // JSON null both give null here, not a constructor default.
        val result = SearchSuggestionsRequest(
            query = query!!,
            location = location!!,
            city = city,
            subTag = subTag
        )

        return result
    }
}
