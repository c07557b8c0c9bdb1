/*
 * Converts between JSON objects and FeedbackDetails.RatingData values through Moshi, mapping
 * show_partner, show_store, header, rating and rating_data to the five constructor properties. The
 * constructor asks Moshi once for an adapter for each nested type, and both fromJson and toJson
 * reuse those adapters. A header value is therefore handled by whatever adapter Moshi holds for
 * RatingHeader, and each rating_data value by the one for PartnerStoreRatingOption. Reading
 * accepts unknown keys and any key order, but rejects an object lacking any of the five, listing
 * every missing key in a single exception.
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

class KotshiFeedbackDetails_RatingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackDetails.RatingData>("KotshiJsonAdapter(FeedbackDetails.RatingData)") {

    /**
     * selectName returns the position of the matched name in this list, so the when branches 0 to
     * 4 in fromJson depend on this order staying in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_partner", "show_store", "header", "rating", "rating_data")

    private val headerAdapter: JsonAdapter<FeedbackDetails.RatingData.RatingHeader> = moshi.adapter<FeedbackDetails.RatingData.RatingHeader>(FeedbackDetails.RatingData.RatingHeader::class.java, kotlin.collections.emptySet(), "header")
    private val ratingAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), kotlin.collections.emptySet(), "rating")
    private val ratingDataAdapter: JsonAdapter<Map<String, FeedbackDetails.RatingData.PartnerStoreRatingOption>> = moshi.adapter<Map<String, FeedbackDetails.RatingData.PartnerStoreRatingOption>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, FeedbackDetails.RatingData.PartnerStoreRatingOption::class.java), kotlin.collections.emptySet(), "ratingData")

    override fun fromJson(reader: JsonReader): FeedbackDetails.RatingData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FeedbackDetails.RatingData>()
        reader.beginObject()
        var error_: StringBuilder? = null
        // The two Booleans get presence flags alongside their nullable holders. A JSON null for
        // either key is skipped without setting its flag, so it counts as missing, just like an
        // absent key.
        var isPresent_showPartner = false
        var isPresent_showStore = false
        var showPartner_: Boolean? = null
        var showStore_: Boolean? = null
        var header_: FeedbackDetails.RatingData.RatingHeader? = null
        var rating_: Map<String, String>? = null
        var ratingData_: Map<String, FeedbackDetails.RatingData.PartnerStoreRatingOption>? = null
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, because each branch simply
            // reassigns its variable.
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                    showPartner_ = reader.nextBoolean()
                    isPresent_showPartner = true
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                    showStore_ = reader.nextBoolean()
                    isPresent_showStore = true
                }
                // If Moshi's adapter returns null for a JSON null, that null reaches the checks
                // after the loop and is reported as missing.
                2 -> header_ = headerAdapter.fromJson(reader)
                3 -> rating_ = ratingAdapter.fromJson(reader)
                4 -> ratingData_ = ratingDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after endObject, so every problem is collected. For example, input
        // holding only header and rating yields one JsonDataException listing show_partner,
        // show_store and rating_data, rather than failing on the first.
        if (!isPresent_showPartner) error_ = error_.appendNullableError("showPartner", "show_partner")
        if (!isPresent_showStore) error_ = error_.appendNullableError("showStore", "show_store")
        if (header_ == null) error_ = error_.appendNullableError("header")
        if (rating_ == null) error_ = error_.appendNullableError("rating")
        if (ratingData_ == null) error_ = error_.appendNullableError("ratingData", "rating_data")
        // Any null holder has produced an error entry and thrown here, so the non-null assertions
        // in the constructor call below cannot fail.
        if (error_ != null) throw JsonDataException(error_!!.append(" (at path ").append(reader.path).append(')').toString())
        return FeedbackDetails.RatingData(
                showPartner = showPartner_!!,
                showStore = showStore_!!,
                header = header_!!,
                rating = rating_!!,
                ratingData = ratingData_!!)
    }

    /**
     * Writes all five keys in a fixed order under the same JSON names that fromJson reads, so the
     * output parses back with this adapter. A null value is written as JSON null rather than as an
     * empty object.
     */
    override fun toJson(writer: JsonWriter, data_: FeedbackDetails.RatingData?) {
        if (data_ == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("show_partner")
        writer.value(data_.showPartner)
        writer.name("show_store")
        writer.value(data_.showStore)
        writer.name("header")
        headerAdapter.toJson(writer, data_.header)
        writer.name("rating")
        ratingAdapter.toJson(writer, data_.rating)
        writer.name("rating_data")
        ratingDataAdapter.toJson(writer, data_.ratingData)
        writer.endObject()
    }
}
