/*
 * Maps RatingHeader, which holds a title and a description, to and from a JSON object whose keys
 * carry the same names. Both values are plain strings handled directly on the reader and writer,
 * so no other adapter is involved. Reading makes one pass over the object's keys followed by a
 * validation step. Writing emits the two keys in a fixed order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackDetails_RatingData_RatingHeaderJsonAdapter : NamedJsonAdapter<FeedbackDetails.RatingData.RatingHeader>("KotshiJsonAdapter(FeedbackDetails.RatingData.RatingHeader)") {

    /**
     * Index 0 is title and 1 is description; the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    override fun fromJson(reader: JsonReader): FeedbackDetails.RatingData.RatingHeader? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FeedbackDetails.RatingData.RatingHeader>()
        reader.beginObject()
        var error_: StringBuilder? = null
        var title_: String? = null
        var description_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed and ignored, so it fails the presence check the same way
                // an absent key does.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else title_ = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else description_ = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title_ == null) error_ = error_.appendNullableError("title")
        if (description_ == null) error_ = error_.appendNullableError("description")
        // Missing values are collected before throwing, so one message names title, description or
        // both, with the reader's path appended to locate the object.
        if (error_ != null) throw JsonDataException(error_!!.append(" (at path ").append(reader.path).append(')').toString())
        return FeedbackDetails.RatingData.RatingHeader(
                title = title_!!,
                description = description_!!)
    }

    override fun toJson(writer: JsonWriter, data_: FeedbackDetails.RatingData.RatingHeader?) {
        if (data_ == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("title")
        writer.value(data_.title)
        writer.name("description")
        writer.value(data_.description)
        writer.endObject()
    }
}
