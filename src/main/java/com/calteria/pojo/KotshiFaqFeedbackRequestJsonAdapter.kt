/*
 * Maps FaqFeedbackRequest to and from a JSON object with two required keys, taskId and isResolved.
 * fromJson reads both and ignores any other key. If either is missing, it throws one
 * JsonDataException naming every missing property instead of building an object. toJson writes
 * both keys back.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * A `JsonAdapter` for [FaqFeedbackRequest].
 */
class KotshiFaqFeedbackRequestJsonAdapter :
    NamedJsonAdapter<FaqFeedbackRequest>("KotshiJsonAdapter(FaqFeedbackRequest)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "taskId",
        "isResolved"
    )

    override fun fromJson(reader: JsonReader): FaqFeedbackRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var taskId: String? = null
        // The initial false is never returned, because the flag stays 0 unless a real boolean
        // arrives, so an absent key and a JSON null both count as missing.
        var isResolved: Boolean = false
        var isResolvedSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else taskId = reader.nextString()

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isResolved = reader.nextBoolean()
                        isResolvedSet = 1
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing.
        var errorBuilder: StringBuilder? = null
        // For example, {"taskId":null} leaves taskId null and isResolvedSet 0, so both names are
        // appended and a single exception reports both, followed by the reader path.
        if (taskId == null) errorBuilder = errorBuilder.appendNullableError("taskId")
        if (isResolvedSet == 0) errorBuilder = errorBuilder.appendNullableError("isResolved")
        if (errorBuilder != null) throw JsonDataException(
            errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
        )
        // taskId!! cannot throw here, because a null taskId already caused the exception above.
        return FaqFeedbackRequest(
            taskId = taskId!!,
            isResolved = isResolved
        )
    }

    override fun toJson(writer: JsonWriter, value_: FaqFeedbackRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskId")
        writer.value(value_.taskId)
        writer.name("isResolved")
        writer.value(value_.isResolved)
        writer.endObject()
    }
}
