/*
 * Converts FailureInfoData to and from a JSON object of eight keys: five plain strings and three
 * nested objects. The nested values go through Moshi adapters obtained once in the constructor, so
 * the given Moshi must be able to supply adapters for PaymentTitleData and ExtraData. fromJson
 * accepts keys in any order and skips unknown ones. Only after the object is closed does it check
 * that all eight values arrived, then build the result. toJson writes the keys in the same order
 * as the options list.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFailureInfoDataJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<FailureInfoData>("KotshiJsonAdapter(" + "FailureInfoData" + ")") {
    /**
     * The third argument is the field name, which Moshi uses when reporting a failed adapter
     * lookup. For this reason the title and subtitle each get their own adapter even though they
     * share a type.
     */
    private val paymentTitleAdapter: JsonAdapter<PaymentTitleData> =
                    moshi.adapter(PaymentTitleData::class.java, emptySet(), "paymentTitle")
    private val paymentSubtitleAdapter: JsonAdapter<PaymentTitleData> =
                    moshi.adapter(PaymentTitleData::class.java, emptySet(), "paymentSubtitle")
    private val extraDataAdapter: JsonAdapter<ExtraData> =
                    moshi.adapter(ExtraData::class.java, emptySet(), "extraData")

    /**
     * The positions in this list are the indices selectName returns, so inserting a key means
     * renumbering the when branches in fromJson. The JSON key meta_data feeds the extraData
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method",
        "payment_provider",
        "icon_url",
        "payment_title",
        "payment_subtitle",
        "action_button_text",
        "dismiss_button_text",
        "meta_data"
    )

    override fun fromJson(reader: JsonReader): FailureInfoData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var _paymentMethod: String? = null
        var _paymentProvider: String? = null
        var _iconUrl: String? = null
        var _paymentTitle: PaymentTitleData? = null
        var _paymentSubtitle: PaymentTitleData? = null
        var _actionButtonText: String? = null
        var _dismissButtonText: String? = null
        var _extraData: ExtraData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _paymentMethod = reader.nextString()
                    }
                }
                1 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _paymentProvider = reader.nextString()
                    }
                }
                2 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _iconUrl = reader.nextString()
                    }
                }
                // The whole value, including a JSON null, is handed to the nested adapter. A null
                // result is then caught by the required-field check after the loop.
                3 -> {
                    _paymentTitle = paymentTitleAdapter.fromJson(reader)
                }
                4 -> {
                    _paymentSubtitle = paymentSubtitleAdapter.fromJson(reader)
                }
                5 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _actionButtonText = reader.nextString()
                    }
                }
                6 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _dismissButtonText = reader.nextString()
                    }
                }
                // Index 7 is the meta_data key, and its value is stored as extraData.
                7 -> {
                    _extraData = extraDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is checked, not just the first missing one. For example, input lacking
        // icon_url and meta_data produces a single JsonDataException naming both, followed by the
        // path.
        var errorBuilder: StringBuilder? = null
        if (_paymentMethod == null) {
            errorBuilder = errorBuilder.appendNullableError("paymentMethod", "payment_method")
        }
        if (_paymentProvider == null) {
            errorBuilder = errorBuilder.appendNullableError("paymentProvider", "payment_provider")
        }
        if (_iconUrl == null) {
            errorBuilder = errorBuilder.appendNullableError("iconUrl", "icon_url")
        }
        if (_paymentTitle == null) {
            errorBuilder = errorBuilder.appendNullableError("paymentTitle", "payment_title")
        }
        if (_paymentSubtitle == null) {
            errorBuilder = errorBuilder.appendNullableError("paymentSubtitle", "payment_subtitle")
        }
        if (_actionButtonText == null) {
            errorBuilder = errorBuilder.appendNullableError("actionButtonText", "action_button_text")
        }
        if (_dismissButtonText == null) {
            errorBuilder = errorBuilder.appendNullableError("dismissButtonText", "dismiss_button_text")
        }
        if (_extraData == null) {
            // Both the Kotlin name and the JSON name are passed here, because they differ for this
            // field.
            errorBuilder = errorBuilder.appendNullableError("extraData", "meta_data")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // None of these !! can throw, because any null has already caused the throw above. Making
        // a field optional means removing both its check and its !!.
        val _result = FailureInfoData(
            paymentMethod = _paymentMethod!!,
            paymentProvider = _paymentProvider!!,
            iconUrl = _iconUrl!!,
            paymentTitle = _paymentTitle!!,
            paymentSubtitle = _paymentSubtitle!!,
            actionButtonText = _actionButtonText!!,
            dismissButtonText = _dismissButtonText!!,
            extraData = _extraData!!
        )
        return _result
    }

    /**
     * Nested objects are written by the same adapters that fromJson reads with, so reading and
     * writing share their format.
     */
    override fun toJson(writer: JsonWriter, state: FailureInfoData?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("payment_method")
        writer.value(state.paymentMethod)
        writer.name("payment_provider")
        writer.value(state.paymentProvider)
        writer.name("icon_url")
        writer.value(state.iconUrl)
        writer.name("payment_title")
        paymentTitleAdapter.toJson(writer, state.paymentTitle)
        writer.name("payment_subtitle")
        paymentSubtitleAdapter.toJson(writer, state.paymentSubtitle)
        writer.name("action_button_text")
        writer.value(state.actionButtonText)
        writer.name("dismiss_button_text")
        writer.value(state.dismissButtonText)
        writer.name("meta_data")
        extraDataAdapter.toJson(writer, state.extraData)
        writer.endObject()
    }
}
