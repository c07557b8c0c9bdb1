/*
 * Converts CartTooltipLimitComponent to and from JSON using only Moshi's primitive reader and
 * writer calls, so it needs no Moshi instance or nested adapters. fromJson reads six keys. It
 * requires limit, text, textColor and toolTipDuration and leaves bgColor and icon optional.
 * Missing required keys are gathered into one JsonDataException before the object is built. The
 * two Int fields record presence in separate isSet flags, while the String fields rely on null for
 * that. toJson writes all six keys in Options order.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartTooltipLimitComponentJsonAdapter : NamedJsonAdapter<CartTooltipLimitComponent>("KotshiJsonAdapter(CartTooltipLimitComponent)") {

    private val options: JsonReader.Options = JsonReader.Options.of("limit", "text", "textColor", "toolTipDuration",
        "bgColor", "icon")

    override fun fromJson(reader: JsonReader): CartTooltipLimitComponent? {
        // A top-level JSON null returns null without touching the required-property checks.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CartTooltipLimitComponent>()
        var _result: CartTooltipLimitComponent? = null


        reader.beginObject()
        // limit_isSet turns true only when a non-null number is read, so an explicit null limit is
        // reported as missing, just like an absent key.
        var limit_value: Int? = null; var limit_isSet: Boolean = false
        var text_value: String? = null
        var textColor_value: String? = null
        var toolTipDuration_value: Int? = null; var toolTipDuration_isSet: Boolean = false
        var bgColor_value: String? = null
        var icon_value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value is not a whole number that fits in an Int,
                        // for example 2.5 or 3000000000.
                        limit_value = reader.nextInt()
                        limit_isSet = true
                    }
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text_value = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textColor_value = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Same presence rule as limit: only a successfully read number marks
                        // toolTipDuration as set.
                        toolTipDuration_value = reader.nextInt()
                        toolTipDuration_isSet = true
                    }
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor_value = reader.nextString()
                }
                // bgColor and icon are never checked below, so a skipped null or an absent key
                // simply leaves them null in the result.
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    icon_value = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of all missing required properties.
        var missingProperty: StringBuilder? = null
        // Only the four required keys are checked; for {"limit":3,"text":"x"} the exception names
        // textColor and toolTipDuration together.
        if (!limit_isSet) {
            missingProperty = missingProperty.appendNullableError("limit")
        }
        if (text_value == null) {
            missingProperty = missingProperty.appendNullableError("text")
        }
        if (textColor_value == null) {
            missingProperty = missingProperty.appendNullableError("textColor")
        }
        if (!toolTipDuration_isSet) {
            missingProperty = missingProperty.appendNullableError("toolTipDuration")
        }
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ${reader.path})").toString())
        // Each !! is backed by a check above, the Int values by their isSet flags and the Strings
        // by their null tests.
        _result = CartTooltipLimitComponent(
                limit = limit_value!!,
                text = text_value!!,
                textColor = textColor_value!!,
                toolTipDuration = toolTipDuration_value!!,
                bgColor = bgColor_value,
                icon = icon_value
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, _value: CartTooltipLimitComponent?) {
        if (_value == null) {
            writer.nullValue()
            return
        }
            writer.beginObject()
            writer.name("limit")
            writer.value(_value.limit)
            writer.name("text")
            writer.value(_value.text)
            writer.name("textColor")
            writer.value(_value.textColor)
            writer.name("toolTipDuration")
            writer.value(_value.toolTipDuration)
            // bgColor and icon may be null here; how a null is emitted depends on the writer's
            // serializeNulls setting.
            writer.name("bgColor")
            writer.value(_value.bgColor)
            writer.name("icon")
            writer.value(_value.icon)
            writer.endObject()
    }
}
