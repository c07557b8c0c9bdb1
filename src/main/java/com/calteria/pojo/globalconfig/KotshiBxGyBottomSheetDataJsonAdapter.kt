/*
 * Reads and writes BxGyBottomSheetData as JSON through Moshi, mapping snake_case keys such as
 * bg_image_url onto the model's properties. fromJson treats every property as optional. It
 * collects whatever keys are present, builds the object from the six plain values, and only
 * afterwards applies the label flag through copy, so the constructor's default survives when that
 * key is absent. The two SpanText fields go to adapters obtained from Moshi at construction.
 * toJson emits all seven keys in the Options order.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBxGyBottomSheetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BxGyBottomSheetData>("KotshiJsonAdapter(BxGyBottomSheetData)") {

    /**
     * Title and subtitle use separate adapters for the same SpanText type; either may return null,
     * and that null is stored unchanged.
     */
    private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "title")
    private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")
    /**
     * The index of each name here is the branch number that selectName produces in fromJson, so
     * the list and the when branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bg_image_url", "title", "subtitle",
        "is_new_label_enabled", "icon_url", "content_url", "button_title")

    override fun fromJson(reader: JsonReader): BxGyBottomSheetData? {
        // A top-level JSON null gives a null result rather than an empty object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BxGyBottomSheetData>()
        var _result: BxGyBottomSheetData? = null


        reader.beginObject()
        var bgImgUrl_value: String? = null
        var title_value: SpanText? = null
        var subtitle_value: SpanText? = null
        var isNewLabelEnabled_value: Boolean? = null; var isNewLabelEnabled_isSet: Boolean = false
        var iconUrl_value: String? = null
        var contentUrl_value: String? = null
        var buttonTitle_value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is skipped and the field stays null, with no error afterwards,
                // because nothing in this adapter is checked for presence.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgImgUrl_value = reader.nextString()
                }
                1 -> title_value = titleAdapter.fromJson(reader)
                2 -> subtitle_value = subtitleAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                    isNewLabelEnabled_value = reader.nextBoolean()
                    }
                    // The flag is marked set even when the JSON value is null, so
                    // {"is_new_label_enabled": null} replaces the default with null through copy,
                    // while an absent key leaves the default in place.
                    isNewLabelEnabled_isSet = true
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl_value = reader.nextString()
                }
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    contentUrl_value = reader.nextString()
                }
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    buttonTitle_value = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check precedes this, so an empty object {} yields an instance whose six
        // constructor fields are all null.
        var __result = BxGyBottomSheetData(
        bgImgUrl = bgImgUrl_value,
        title = title_value,
        subtitle = subtitle_value,
        iconUrl = iconUrl_value,
        contentUrl = contentUrl_value,
        buttonTitle = buttonTitle_value
        )
        // Keep the default label flag unless the key was present in the JSON.
        if (isNewLabelEnabled_isSet) { __result = __result.copy(isNewLabelEnabled = isNewLabelEnabled_value) }
        _result = __result
        return _result
    }

    override fun toJson(writer: JsonWriter, _value: BxGyBottomSheetData?) {
        if (_value == null) {
            writer.nullValue()
            return
        }
            // Null properties also go through writer.value; whether they appear as JSON nulls or
            // are dropped depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("bg_image_url")
            writer.value(_value.bgImgUrl)
            writer.name("title")
            titleAdapter.toJson(writer, _value.title)
            writer.name("subtitle")
            subtitleAdapter.toJson(writer, _value.subtitle)
            writer.name("is_new_label_enabled")
            writer.value(_value.isNewLabelEnabled)
            writer.name("icon_url")
            writer.value(_value.iconUrl)
            writer.name("content_url")
            writer.value(_value.contentUrl)
            writer.name("button_title")
            writer.value(_value.buttonTitle)
            writer.endObject()
    }
}
