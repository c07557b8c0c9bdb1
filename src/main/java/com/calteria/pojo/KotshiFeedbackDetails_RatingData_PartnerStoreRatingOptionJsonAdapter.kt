/*
 * Reads and writes FeedbackDetails.RatingData.PartnerStoreRatingOption as a JSON object holding a
 * text string and two lists, partner and store, of RatingOption entries. The two list adapters are
 * obtained from Moshi once at construction, and Moshi in turn decodes each list element with its
 * RatingOption adapter. fromJson fills one holder per key and skips unknown keys. After the object
 * closes, it throws a single JsonDataException naming every key that was absent or null. toJson
 * writes the three keys back in a fixed order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackDetails_RatingData_PartnerStoreRatingOptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackDetails.RatingData.PartnerStoreRatingOption>("KotshiJsonAdapter(FeedbackDetails.RatingData.PartnerStoreRatingOption)") {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "partner", "store")

    /**
     * partnerAdapter and storeAdapter are requested with the same element type and differ only in
     * the name passed for error reporting.
     */
    private val partnerAdapter: JsonAdapter<List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>> = moshi.adapter<List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>>(Types.newParameterizedType(MutableList::class.java, FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption::class.java), kotlin.collections.emptySet(), "partner")
    private val storeAdapter: JsonAdapter<List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>> = moshi.adapter<List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>>(Types.newParameterizedType(MutableList::class.java, FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption::class.java), kotlin.collections.emptySet(), "store")

    override fun fromJson(reader: JsonReader): FeedbackDetails.RatingData.PartnerStoreRatingOption? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FeedbackDetails.RatingData.PartnerStoreRatingOption>()
        reader.beginObject()
        var error_: StringBuilder? = null
        var text_: String? = null
        var partner_: List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>? = null
        var store_: List<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null text is skipped, leaving text_ null so it is reported as missing below. A
                // JSON number is accepted in its string form, while other token types make
                // nextString throw.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else text_ = reader.nextString()
                // An empty JSON array yields an empty list and passes the presence check; only an
                // absent key or a null value fails it.
                1 -> partner_ = partnerAdapter.fromJson(reader)
                2 -> store_ = storeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (text_ == null) error_ = error_.appendNullableError("text")
        if (partner_ == null) error_ = error_.appendNullableError("partner")
        if (store_ == null) error_ = error_.appendNullableError("store")
        // For {"text":"Rate","partner":[]}, only store is missing, so the exception names store
        // alone and the constructor below is never reached.
        if (error_ != null) throw JsonDataException(error_!!.append(" (at path ").append(reader.path).append(')').toString())
        return FeedbackDetails.RatingData.PartnerStoreRatingOption(
                text = text_!!,
                partner = partner_!!,
                store = store_!!)
    }

    override fun toJson(writer: JsonWriter, data_: FeedbackDetails.RatingData.PartnerStoreRatingOption?) {
        if (data_ == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("text")
        writer.value(data_.text)
        writer.name("partner")
        partnerAdapter.toJson(writer, data_.partner)
        writer.name("store")
        storeAdapter.toJson(writer, data_.store)
        writer.endObject()
    }
}
