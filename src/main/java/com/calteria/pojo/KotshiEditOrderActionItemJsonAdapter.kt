/*
 * Converts EditOrderActionItem to and from JSON. It reads four string keys directly and hands the
 * nested dialogInfo and payment_options values to adapters looked up once from Moshi when this
 * adapter is built. fromJson collects values in locals and builds the item from the first five. It
 * then applies payment_options through copy only when that key was seen. toJson writes all six
 * keys in options order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEditOrderActionItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EditOrderActionItem>("KotshiJsonAdapter(EditOrderActionItem)") {

    /**
     * The empty qualifier set asks Moshi for the plain adapter of the type, and the last argument
     * names the field in Moshi's messages if the lookup fails.
     */
    private val dialogInfoAdapter: JsonAdapter<EditOrderActionDialogInfo?> = moshi.adapter(EditOrderActionDialogInfo::class.java, setOf(), "dialogInfo")
    private val payment_optionsAdapter: JsonAdapter<PaymentOptions?> = moshi.adapter(PaymentOptions::class.java, setOf(), "payment_options")

    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "actionType",
            "bgColor",
            "textColor",
            "dialogInfo",
            "payment_options"
    )

    override fun fromJson(reader: JsonReader): EditOrderActionItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EditOrderActionItem?>()
        }

        reader.beginObject()

        var title: String? = null
        var actionType: String? = null
        var bgColor: String? = null
        var textColor: String? = null
        var dialogInfo: EditOrderActionDialogInfo? = null
        // Records whether the key was present, not its value: a key that is present with a null
        // result still counts as set, which a null check on payment_options alone could not tell
        // apart from a missing key.
        var isSetpayment_options: Boolean = false
        var payment_options: PaymentOptions? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bgColor = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        textColor = reader.nextString()
                    }
                }
                // Unlike the string fields, a JSON null here is not skipped. The token goes to the
                // nested adapter, and its result, possibly null, replaces any earlier dialogInfo.
                4 -> dialogInfo = dialogInfoAdapter.fromJson(reader)
                5 -> {
                    // Whatever the adapter returns, null included, is kept and the key is marked
                    // present. So "payment_options": null gives an item whose payment_options is
                    // null.
                    payment_options = payment_optionsAdapter.fromJson(reader)
                    isSetpayment_options = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // payment_options keeps its constructor default unless it was present in the JSON
        var result = EditOrderActionItem(

                title = title,

                actionType = actionType,

                bgColor = bgColor,

                textColor = textColor,

                dialogInfo = dialogInfo
        )

        // copy builds a second instance only when the key appeared.
        if (isSetpayment_options) {
            result = result.copy(payment_options = payment_options)
        }
        return result
    }

    /**
     * Nested values go through their adapters, so their own layout applies. A round trip keeps the
     * six known keys and loses any unknown ones, which fromJson skipped.
     */
    override fun toJson(writer: JsonWriter, value: EditOrderActionItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("actionType")
        writer.value(value.actionType)
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.name("textColor")
        writer.value(value.textColor)
        writer.name("dialogInfo")
        dialogInfoAdapter.toJson(writer, value.dialogInfo)
        writer.name("payment_options")
        payment_optionsAdapter.toJson(writer, value.payment_options)
        writer.endObject()
    }
}
