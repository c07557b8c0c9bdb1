/*
 * Converts RatingRequest.RatingRequestData to and from a JSON object with the keys store, partner
 * and selected_tip_option. Nested values go through adapters that the Moshi instance supplies
 * once, at construction. The adapter keeps no state from one call to the next. Reading collects
 * each key into a local, then requires that store and partner both came out non-null. If either is
 * missing it throws JsonDataException naming each one; selected_tip_option may be absent or null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.SelectedTipOption
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.io.IOException

class KotshiRatingRequest_RatingRequestDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RatingRequest.RatingRequestData>("KotshiJsonAdapter(RatingRequest.RatingRequestData)") {

    /**
     * Store and partner share one type but get separate lookups, each tagged with its own field
     * name.
     */
    private val storeAdapter: JsonAdapter<RatingRequest.PartnerStoreRatingRequest?> = moshi.adapter(RatingRequest.PartnerStoreRatingRequest::class.java, emptySet(), "store")
    private val partnerAdapter: JsonAdapter<RatingRequest.PartnerStoreRatingRequest?> = moshi.adapter(RatingRequest.PartnerStoreRatingRequest::class.java, emptySet(), "partner")
    private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption?> = moshi.adapter(SelectedTipOption::class.java, emptySet(), "selectedTipOption")
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; the tip option uses the snake_case key selected_tip_option.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("store", "partner", "selected_tip_option")

    /**
     * Always emits all three names in this fixed order and hands each value to its nested adapter.
     */
    override fun toJson(writer: JsonWriter, data: RatingRequest.RatingRequestData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("store")
        storeAdapter.toJson(writer, data.store)
        writer.name("partner")
        partnerAdapter.toJson(writer, data.partner)
        writer.name("selected_tip_option")
        selectedTipOptionAdapter.toJson(writer, data.selectedTipOption)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RatingRequest.RatingRequestData? {
        // A JSON null in place of the object gives null instead of a RatingRequestData.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()
        var store0: RatingRequest.PartnerStoreRatingRequest? = null
        var partner0: RatingRequest.PartnerStoreRatingRequest? = null
        var selectedTipOption0: SelectedTipOption? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> store0 = storeAdapter.fromJson(reader)
                1 -> partner0 = partnerAdapter.fromJson(reader)
                2 -> selectedTipOption0 = selectedTipOptionAdapter.fromJson(reader)
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result = store0
        val storeSet = result != null
        result = partner0
        val partnerSet = result != null
        // Both flags must be true. For input {"partner":{...}}, storeSet is false, so the message
        // gets an entry for store only, followed by " (at path ...)" with the reader's current
        // path.
        if (!(storeSet and partnerSet)) {
            var message: StringBuilder? = null
            if (!storeSet) {
                message = message.appendNullableError("store")
            }
            if (!partnerSet) {
                message = message.appendNullableError("partner")
            }
            // message cannot be null here, because at least one of the two branches above appended
            // to it.
            throw JsonDataException(message!!.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! assertions cannot fail after the check above, while the tip option stays
        // nullable.
        val result1 = RatingRequest.RatingRequestData(store = store0!!, partner = partner0!!, selectedTipOption = selectedTipOption0)
        return result1
    }
}
