/*
 * Converts EditOrderActionDialogInfo to and from a JSON object with six optional string keys.
 * fromJson reads the object once, matches each key by its index in options, collects the values in
 * locals and builds the object only after endObject. toJson writes the same six keys in the same
 * order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEditOrderActionDialogInfoJsonAdapter : NamedJsonAdapter<EditOrderActionDialogInfo>("KotshiJsonAdapter(EditOrderActionDialogInfo)") {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl",
            "title",
            "desc",
            "orderId",
            "negativeActionText",
            "positiveActionText"
    )

    override fun fromJson(reader: JsonReader): EditOrderActionDialogInfo? {
        // A JSON null for the whole object is consumed and yields null, not an object whose fields
        // are all null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EditOrderActionDialogInfo?>()
        }

        reader.beginObject()

        // Every field starts null, so a key missing from the JSON reaches the constructor as null.
        var iconUrl: String? = null
        var title: String? = null
        var desc: String? = null
        var orderId: String? = null
        var negativeActionText: String? = null
        var positiveActionText: String? = null

        // A JSON null is skipped and leaves the field as it was
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also takes a number and returns its text, so 42 becomes "42";
                        // a boolean, array or object makes it throw. If a key repeats, the last
                        // non-null value wins.
                        iconUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        desc = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        orderId = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        negativeActionText = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        positiveActionText = reader.nextString()
                    }
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped; otherwise the reader would stop between
                    // a name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EditOrderActionDialogInfo(iconUrl = iconUrl,
                title = title,
                desc = desc,
                orderId = orderId,
                negativeActionText = negativeActionText,
                positiveActionText = positiveActionText
        )
    }

    /**
     * A null property goes through writer.value as a JSON null, which Moshi drops along with its
     * name unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: EditOrderActionDialogInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("title")
        writer.value(value.title)
        writer.name("desc")
        writer.value(value.desc)
        writer.name("orderId")
        writer.value(value.orderId)
        writer.name("negativeActionText")
        writer.value(value.negativeActionText)
        writer.name("positiveActionText")
        writer.value(value.positiveActionText)
        writer.endObject()
    }
}
