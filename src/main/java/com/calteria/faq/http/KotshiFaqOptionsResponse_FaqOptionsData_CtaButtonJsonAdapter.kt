/*
 * Moshi adapter, in Kotshi's generated style, for CtaButton objects. title and actionType are
 * required strings, and actionPopUpInfo is an optional nested object read by an ExtraPopUpData
 * adapter obtained from Moshi at construction. fromJson collects fields in any order and skips
 * unknown names. It then reports all missing required fields in one JsonDataException before
 * building the button. toJson writes the three fields back in a fixed order.
 */
package com.calteria.faq.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFaqOptionsResponse_FaqOptionsData_CtaButtonJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FaqOptionsResponse.FaqOptionsData.CtaButton>("KotshiJsonAdapter(FaqOptionsResponse.FaqOptionsData.CtaButton)") {

    private val actionPopUpInfoAdapter: JsonAdapter<FaqOptionsResponse.FaqOptionsData.ExtraPopUpData> = moshi.adapter(FaqOptionsResponse.FaqOptionsData.ExtraPopUpData::class.java,
        emptySet(), "actionPopUpInfo")

    /**
     * Order matters: selectName returns 0 for title, 1 for actionType and 2 for actionPopUpInfo,
     * matching the when branches below.
     */
    private val options : JsonReader.Options = JsonReader.Options.of(
        "title", "actionType", "actionPopUpInfo")

    override fun fromJson(reader: JsonReader): FaqOptionsResponse.FaqOptionsData.CtaButton? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()

        var title : String? = null
        var actionType : String? = null
        var actionPopUpInfo : FaqOptionsResponse.FaqOptionsData.ExtraPopUpData? = null

        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed but leaves title unset, so it is reported the
                    // same way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        actionType = reader.nextString()
                    }
                }
                // Whatever the nested adapter returns, null included, goes straight to the
                // constructor, since this field is optional.
                2 ->
                    actionPopUpInfo = actionPopUpInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Errors accumulate so that one exception names every missing field. For example,
        // {"title":null} reports both title and actionType, followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (actionType == null) {
            errorBuilder = errorBuilder.appendNullableError("actionType")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        return FaqOptionsResponse.FaqOptionsData.CtaButton(title!!, actionType!!, actionPopUpInfo)
    }

    override fun toJson(writer: JsonWriter, value: FaqOptionsResponse.FaqOptionsData.CtaButton?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()

        writer.name("title").value(value.title)

        writer.name("actionType").value(value.actionType)

        // The name is always written, even when actionPopUpInfo is null, and the nested adapter
        // decides how that null is emitted.
        writer.name("actionPopUpInfo").run { actionPopUpInfoAdapter.toJson(writer, value.actionPopUpInfo) }
        writer.endObject()
    }
}
