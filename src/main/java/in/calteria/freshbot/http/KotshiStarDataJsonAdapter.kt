/*
 * Converts StarData to and from a JSON object with a "title" string and a "reasons" list of
 * strings, with the list going through an adapter provided by Moshi. Reading accepts the keys in
 * any order, ignores unknown ones, and throws unless both values are present and non-null.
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

/** JsonAdapter for [StarData]. */
class KotshiStarDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StarData>("KotshiJsonAdapter(StarData)") {
    @Suppress("PrivatePropertyName")
    private val `reasonsAdapter`: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.setOf<Annotation>(), "reasons")
    /**
     * Index 0 is "title" and index 1 is "reasons" in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "reasons")

    override fun toJson(writer: JsonWriter, value_: StarData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("reasons")
        `reasonsAdapter`.toJson(writer, value_.reasons)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StarData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<StarData>()
        reader.beginObject()
        var `title`: String? = null
        var `reasons`: List<String>? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title is skipped, so title stays null and triggers the missing-field
                // error below.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `title` = reader.nextString()
                }
                // No null check comes before this call; a null returned by the list adapter is
                // caught by the check after the loop.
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
        // Both fields are checked before the throw, so a missing title and missing reasons appear
        // in one message together with the reader's path.
        if (`title` == null) result_ = result_.appendNullableError("title")
        if (`reasons` == null) result_ = result_.appendNullableError("reasons")
        if (result_ != null) throw JsonDataException(result_.append(" (at path ").append(reader.path).append(')').toString())
        return StarData(
            `title`!!, 
            `reasons`!!
        )
    }
}
