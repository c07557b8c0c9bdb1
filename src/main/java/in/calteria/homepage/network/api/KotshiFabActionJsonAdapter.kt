/*
 * Converts FabAction to and from a JSON object with Moshi. Its nested context goes through a
 * FabActionContext adapter resolved once in init, and its five strings are read and written
 * directly. fromJson accepts keys in any order and records which required strings were seen with
 * non-null values. Only after the object closes does it decide whether to throw or build the
 * result. toJson writes all six keys in a fixed order.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFabActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FabAction>("KotshiJsonAdapter(FabAction)") {
    private val contextAdapter: JsonAdapter<FabActionContext?>
    private val options: JsonReader.Options
    init {
        this.contextAdapter = moshi.adapter<FabActionContext?>(FabActionContext::class.java, setOf(), "context")
        // Branch numbers in fromJson are positions in this list: context is 0, dzid 1, funnelId 2,
        // name 3, subTag 4 and tag 5.
        this.options = JsonReader.Options.of("context", "dzid", "funnelId", "name", "subTag", "tag")
    }
    
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FabAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<FabAction?>()
        }
        
        reader.beginObject()
        // context has no set flag, because it is optional; it stays null when its key is absent or
        // null.
        var context: FabActionContext? = null
        var dzid: String? = null
        // Each flag becomes true only when a non-null string is read, so a key present with a null
        // value still counts as missing. A later null for a duplicate key leaves both the earlier
        // string and its flag untouched.
        var dzidSet = false
        var funnelId: String? = null
        var funnelIdSet = false
        var name: String? = null
        var nameSet = false
        var subTag: String? = null
        var subTagSet = false
        var tag: String? = null
        var tagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The context adapter reads null tokens and nested objects directly, and any
                    // failure inside it ends the whole parse.
                    context = this.contextAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                        dzidSet = true
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                        funnelIdSet = true
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        name = reader.nextString()
                        nameSet = true
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                        subTagSet = true
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        tag = reader.nextString()
                        tagSet = true
                    }
                }
            }
        }
        reader.endObject()
        // Missing fields are gathered through appendNullableError before throwing, so one JsonDataException
        // reports them all. For example, {"dzid":"a"} names funnelId, name, subTag and tag,
        // followed by the reader path.
        var error: StringBuilder? = null
        if (!dzidSet) {
            error = error.appendNullableError("dzid")
        }
        if (!funnelIdSet) {
            error = error.appendNullableError("funnelId")
        }
        if (!nameSet) {
            error = error.appendNullableError("name")
        }
        if (!subTagSet) {
            error = error.appendNullableError("subTag")
        }
        if (!tagSet) {
            error = error.appendNullableError("tag")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        }
        
        // The !! assertions follow from the flags: each flag is set only together with a non-null
        // value, and any unset flag has already thrown.
        val result = FabAction(context, dzid!!, funnelId!!, name!!, subTag!!, tag!!)
        return result
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, action: FabAction?) {
        if (action == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // context is named even when null; the writer's serializeNulls setting decides whether
        // that pair appears.
        writer.name("context")
        this.contextAdapter.toJson(writer, action.context)
        writer.name("dzid")
        writer.value(action.dzid)
        writer.name("funnelId")
        writer.value(action.funnelId)
        writer.name("name")
        writer.value(action.name)
        writer.name("subTag")
        writer.value(action.subTag)
        writer.name("tag")
        writer.value(action.tag)
        writer.endObject()
    }
}
