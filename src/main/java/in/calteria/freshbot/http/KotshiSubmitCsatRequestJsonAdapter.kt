/*
 * Converts SubmitCsatRequest to and from a JSON object with "id", "is_ignore" and "rating_data",
 * where the rating object is delegated to a RatingData adapter from Moshi. Writing emits all three
 * keys. Reading skips unknown keys and JSON nulls, and throws only when id or the ignore flag is
 * missing. An absent rating_data simply yields null.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [SubmitCsatRequest]. */
class KotshiSubmitCsatRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubmitCsatRequest>("KotshiJsonAdapter(SubmitCsatRequest)") {
    @Suppress("PrivatePropertyName")
    private val `ratingDataAdapter`: JsonAdapter<RatingData> = moshi.adapter<RatingData>(RatingData::class.java, kotlin.collections.setOf<Annotation>(), "ratingData")
    /**
     * These indices drive the when in fromJson: 0 is id, 1 is is_ignore and 2 is rating_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_ignore", "rating_data")

    override fun toJson(writer: JsonWriter, value_: SubmitCsatRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("id")
        writer.value(value_.id)
        writer.name("is_ignore")
        writer.value(value_.ignore)
        writer.name("rating_data")
        `ratingDataAdapter`.toJson(writer, value_.ratingData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SubmitCsatRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SubmitCsatRequest>()
        reader.beginObject()
        var `id`: String? = null
        // ignore becomes a primitive Boolean, so this flag records that true or false was actually
        // read; a JSON null leaves it unset.
        var `ignoreSet` = false
        var `ignore`: Boolean? = null
        var `ratingData`: RatingData? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `id` = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `ignoreSet` = true
                 `ignore` = reader.nextBoolean()
                }
                // rating_data is the only field not checked after the loop, so when the key is
                // absent it reaches the constructor as null.
                2 -> `ratingData` = `ratingDataAdapter`.fromJson(reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        var result_: StringBuilder? = null
        if (`id` == null) result_ = result_.appendNullableError("id")
        // For example, {"id":"a","is_ignore":null} fails here, because the null was skipped and
        // ignoreSet stayed false.
        if (!`ignoreSet`) result_ = result_.appendNullableError("ignore", "is_ignore")
        if (result_ != null) throw JsonDataException(result_.append(" (at path ").append(reader.path).append(')').toString())
        return SubmitCsatRequest(
            `id`!!, 
            `ignore` as Boolean, 
            `ratingData`
        )
    }
}
