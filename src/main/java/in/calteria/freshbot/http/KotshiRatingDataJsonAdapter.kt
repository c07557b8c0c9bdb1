/*
 * Converts RatingData to and from a JSON object with the keys "rating" and "reasons", with the
 * reasons list going through a list adapter taken from the shared Moshi instance. Writing emits
 * both keys in a fixed order. Reading accepts the keys in any order, skips unknown ones, and
 * throws unless a non-null rating was found.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [RatingData]. */
class KotshiRatingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RatingData>("KotshiJsonAdapter(RatingData)") {
    @Suppress("PrivatePropertyName")
    private val `reasonsAdapter`: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.setOf<Annotation>(), "reasons")
    /**
     * selectName returns the position in this list, so index 0 in the when below is "rating" and 1
     * is "reasons"; reordering the names without the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "reasons")

    override fun toJson(writer: JsonWriter, value_: RatingData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("rating")
        writer.value(value_.rating)
        writer.name("reasons")
        `reasonsAdapter`.toJson(writer, value_.reasons)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RatingData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RatingData>()
        reader.beginObject()
        // A flag records that an integer was read, because a JSON null for rating is skipped and
        // leaves the flag false.
        var ratingSet = false
        var `rating`: Int? = null
        var `reasons`: List<String>? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 ratingSet = true
                 // With duplicate keys the last non-null value wins: for
                 // {"rating":3,"rating":null} the rating stays 3, because the null is skipped.
                 `rating` = reader.nextInt()
                }
                1 -> `reasons` = `reasonsAdapter`.fromJson(reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        var result_: StringBuilder? = null
        if (!ratingSet) result_ = result_.appendNullableError("rating")
        if (result_ != null) throw JsonDataException(result_.append(" (at path ").append(reader.path).append(')').toString())
        // The cast cannot fail, since ratingSet guarantees an Int was read; reasons is passed on
        // as read, so an absent key gives null.
        return RatingData(
            `rating` as Int, 
            `reasons`
        )
    }
}
