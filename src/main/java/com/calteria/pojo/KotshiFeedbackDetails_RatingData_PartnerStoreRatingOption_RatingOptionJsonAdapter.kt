/*
 * Converts a RatingOption, made of two required strings, text and type, to and from a JSON object.
 * It needs no Moshi instance because both values are read and written directly on the reader and
 * writer. Unknown keys are skipped. Missing or null values are gathered into one JsonDataException
 * after the object closes.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackDetails_RatingData_PartnerStoreRatingOption_RatingOptionJsonAdapter : NamedJsonAdapter<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>("KotshiJsonAdapter(FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption)") {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

    override fun fromJson(reader: JsonReader): FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption? {
        // When the value is JSON null, consumes that token and returns null instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption>()
        reader.beginObject()
        var error_: StringBuilder? = null
        var text_: String? = null
        var type_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else text_ = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else type_ = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"text":"Good"} leaves type_ null, so only type is reported. If both keys are absent,
        // both are listed in the same message.
        if (text_ == null) error_ = error_.appendNullableError("text")
        if (type_ == null) error_ = error_.appendNullableError("type")
        if (error_ != null) throw JsonDataException(error_!!.append(" (at path ").append(reader.path).append(')').toString())
        return FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption(
                text = text_!!,
                type = type_!!)
    }

    override fun toJson(writer: JsonWriter, data_: FeedbackDetails.RatingData.PartnerStoreRatingOption.RatingOption?) {
        if (data_ == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("text")
        writer.value(data_.text)
        writer.name("type")
        writer.value(data_.type)
        writer.endObject()
    }
}
