/*
 * Maps RecentOrder to a flat JSON object with six keys. The "totalAmount" value goes to an
 * AmountDetails adapter obtained from Moshi, and the strings and the created_on number are handled
 * directly. toJson writes every key in a fixed order. fromJson collects fields in any order and
 * skips unknown keys and JSON nulls. It then checks that all six fields were found before building
 * the object, and reports every missing field together in one JsonDataException.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [RecentOrder]. */
class KotshiRecentOrderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RecentOrder>("KotshiJsonAdapter(RecentOrder)") {
    @Suppress("PrivatePropertyName")
    private val `amountDetailsAdapter`: JsonAdapter<AmountDetails> = moshi.adapter<AmountDetails>(AmountDetails::class.java, kotlin.collections.setOf<Annotation>(), "amountDetails")
    /**
     * The JSON key "totalAmount" fills the amountDetails property. Indices 0 to 5 here must line
     * up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "title", "state", "totalAmount", "created_on", "task_id")

    override fun toJson(writer: JsonWriter, value_: RecentOrder?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("icon_url")
        writer.value(value_.iconUrl)
        writer.name("title")
        writer.value(value_.title)
        writer.name("state")
        writer.value(value_.state)
        writer.name("totalAmount")
        `amountDetailsAdapter`.toJson(writer, value_.amountDetails)
        writer.name("created_on")
        writer.value(value_.createdOn)
        writer.name("task_id")
        writer.value(value_.taskId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RecentOrder? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RecentOrder>()
        reader.beginObject()
        var `iconUrl`: String? = null
        var `title`: String? = null
        var `state`: String? = null
        var `amountDetails`: AmountDetails? = null
        // createdOn becomes a primitive Long, so a separate flag marks that a number was actually
        // read.
        var `createdOnSet` = false
        var `createdOn`: Long? = null
        var `taskId`: String? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `iconUrl` = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `title` = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `state` = reader.nextString()
                }
                // Unlike the scalar branches, nothing here skips a null first. Whatever the nested
                // adapter returns is stored, and a null result is then reported as missing below.
                3 -> `amountDetails` = `amountDetailsAdapter`.fromJson(reader)
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `createdOnSet` = true
                 // nextLong throws on a value that is not a whole number in Long range, such as
                 // 1.5.
                 `createdOn` = reader.nextLong()
                }
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                 `taskId` = reader.nextString()
                }
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // Each check appends rather than throws. Input holding only "title" yields one message
        // listing iconUrl, state, amountDetails, createdOn and taskId, each with its JSON key
        // where it differs, followed by the reader's path.
        var result_: StringBuilder? = null
        if (`iconUrl` == null) result_ = result_.appendNullableError("iconUrl", "icon_url")
        if (`title` == null) result_ = result_.appendNullableError("title")
        if (`state` == null) result_ = result_.appendNullableError("state")
        if (`amountDetails` == null) result_ = result_.appendNullableError("amountDetails", "totalAmount")
        if (!`createdOnSet`) result_ = result_.appendNullableError("createdOn", "created_on")
        if (`taskId` == null) result_ = result_.appendNullableError("taskId", "task_id")
        if (result_ != null) throw JsonDataException(result_.append(" (at path ").append(reader.path).append(')').toString())
        // The assertions and the Long cast are reached only after every field has passed the
        // checks above.
        return RecentOrder(
            `iconUrl`!!, 
            `title`!!, 
            `state`!!, 
            `amountDetails`!!, 
            `createdOn` as Long, 
            `taskId`!!
        )
    }
}
