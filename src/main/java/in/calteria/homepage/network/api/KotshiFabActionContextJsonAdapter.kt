/*
 * Converts FabActionContext to and from a JSON object with Moshi, covering two lists and three
 * strings. fromJson matches each key against the options table, fills local variables and builds
 * the value from them. Every field is optional, so an empty object yields a context with all
 * fields null. toJson writes the five keys in the same order as the table.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.DiscountOptions

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter

class KotshiFabActionContextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FabActionContext>("KotshiJsonAdapter(FabActionContext)") {
    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?>
    private val exclusiveOfferIdsAdapter: JsonAdapter<List<String>?>
    private val options: JsonReader.Options
    /**
     * The options list must name keys in the same order as the when branches in fromJson, with
     * discountOptions as 0 through subTag as 4.
     */
    init {
        this.discountOptionsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")
        this.exclusiveOfferIdsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "exclusiveOfferIds")
        this.options = JsonReader.Options.of("discountOptions", "exclusiveOfferIds", "funnelId", "landingFrom", "subTag")
    }
    
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FabActionContext? {
        // A JSON null gives a null context, not one with null fields.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<FabActionContext?>()
        }
        
        reader.beginObject()
        var discountOptions: List<DiscountOptions>? = null
        var exclusiveOfferIds: List<String>? = null
        var funnelId: String? = null
        var landingFrom: String? = null
        var subTag: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped with its whole value, including any nested object
                    // or array.
                    reader.skipValue()
                }
                0 -> {
                    // The list adapters receive JSON null tokens themselves rather than having
                    // them skipped here.
                    discountOptions = this.discountOptionsAdapter.fromJson(reader)
                }
                1 -> {
                    exclusiveOfferIds = this.exclusiveOfferIdsAdapter.fromJson(reader)
                }
                2 -> {
                    // A null string is skipped, so the field keeps its previous value: null, or
                    // the string from an earlier duplicate of the key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // A JSON number here comes back in string form from nextString, while an
                        // object or array makes it throw.
                        funnelId = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        landingFrom = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        
        val result = FabActionContext(discountOptions, exclusiveOfferIds, funnelId, landingFrom, subTag)
        return result
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, context: FabActionContext?) {
        if (context == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("discountOptions")
        // Null lists and strings are still named here. The writer's serializeNulls setting decides
        // whether those pairs are emitted.
        this.discountOptionsAdapter.toJson(writer, context.discountOptions)
        writer.name("exclusiveOfferIds")
        this.exclusiveOfferIdsAdapter.toJson(writer, context.exclusiveOfferIds)
        writer.name("funnelId")
        writer.value(context.funnelId)
        writer.name("landingFrom")
        writer.value(context.landingFrom)
        writer.name("subTag")
        writer.value(context.subTag)
        writer.endObject()
    }
}
