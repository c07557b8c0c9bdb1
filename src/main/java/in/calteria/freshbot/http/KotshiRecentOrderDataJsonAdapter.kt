/*
 * Converts RecentOrderData to and from a JSON object whose "section_title" holds a string and
 * whose "orders" holds a list handled by a RecentOrder list adapter that Moshi supplies. Reading
 * ignores unknown keys and fails unless both fields end up non-null.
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

/** JsonAdapter for [RecentOrderData]. */
class KotshiRecentOrderDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RecentOrderData>("KotshiJsonAdapter(RecentOrderData)") {
    @Suppress("PrivatePropertyName")
    private val `ordersAdapter`: JsonAdapter<List<RecentOrder>> = moshi.adapter<List<RecentOrder>>(Types.newParameterizedType(List::class.java, RecentOrder::class.java), kotlin.collections.setOf<Annotation>(), "orders")
    /**
     * The position of each name here is the index that selectName returns to the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section_title", "orders")

    override fun toJson(writer: JsonWriter, value_: RecentOrderData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("section_title")
        writer.value(value_.sectionTitle)
        writer.name("orders")
        `ordersAdapter`.toJson(writer, value_.orders)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RecentOrderData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RecentOrderData>()
        reader.beginObject()
        var `sectionTitle`: String? = null
        var `orders`: List<RecentOrder>? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title is skipped rather than stored, so it is reported as missing
                // just like an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `sectionTitle` = reader.nextString()
                }
                1 -> `orders` = `ordersAdapter`.fromJson(reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        var result_: StringBuilder? = null
        // Both checks run before any throw, so one exception names every missing field. Each entry
        // gives the Kotlin name and, where it differs, the JSON key, as with sectionTitle and
        // section_title, and the reader's path is appended.
        if (`sectionTitle` == null) result_ = result_.appendNullableError("sectionTitle", "section_title")
        if (`orders` == null) result_ = result_.appendNullableError("orders")
        if (result_ != null) throw JsonDataException(result_.append(" (at path ").append(reader.path).append(')').toString())
        // These non-null assertions cannot fail, because the checks above throw for either null.
        return RecentOrderData(
            `sectionTitle`!!, 
            `orders`!!
        )
    }
}
