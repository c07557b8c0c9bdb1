/*
 * Reads and writes StoreDetailsData as a JSON object with four optional string fields. fromJson
 * collects each known field into a local and skips nulls and unknown names, then builds the
 * object. toJson writes all four names in a fixed order.
 */
package `in`.calteria.revampedothers

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreDetailsDataJsonAdapter : NamedJsonAdapter<StoreDetailsData>("KotshiJsonAdapter(StoreDetailsData)") {

    /**
     * The position of each name here is the index selectName returns, so it must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchTerm", "storeDzid", "oldSubTag", "oldTag")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): StoreDetailsData? {

        // A JSON null yields a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var searchTerm_: String? = null
        var storeDzid_: String? = null
        var oldSubTag_: String? = null
        var oldTag_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is consumed but leaves the field null, the same as an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    searchTerm_ = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    storeDzid_ = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    oldSubTag_ = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    oldTag_ = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field may still be null here; for example, parsing {} gives all four as null.
        return StoreDetailsData(
            searchTerm = searchTerm_,
            storeDzid = storeDzid_,
            oldSubTag = oldSubTag_,
            oldTag = oldTag_
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, storeDetailsData: StoreDetailsData?) {

        // A null object is written as a JSON null.
        if (storeDetailsData == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("searchTerm")
        // Each property is passed as it is, so a null field reaches writer.value as null.
        writer.value(storeDetailsData.searchTerm)
        writer.name("storeDzid")
        writer.value(storeDetailsData.storeDzid)
        writer.name("oldSubTag")
        writer.value(storeDetailsData.oldSubTag)
        writer.name("oldTag")
        writer.value(storeDetailsData.oldTag)
        writer.endObject()
    }
}
