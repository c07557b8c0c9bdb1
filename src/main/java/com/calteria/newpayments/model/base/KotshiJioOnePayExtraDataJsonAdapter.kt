/*
 * Converts JioOnePayExtraData to and from JSON with Moshi. fromJson walks the object and matches
 * keys by index against a fixed options table. It then fails with one JsonDataException that names
 * every required field that was missing or null. toJson always writes both keys.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiJioOnePayExtraDataJsonAdapter(
) : NamedJsonAdapter<JioOnePayExtraData>("KotshiJsonAdapter(JioOnePayExtraData)") {
    /**
     * The index order here drives the when branches in fromJson: 0 is html_form and 1 is
     * payment_ref_number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("html_form", "payment_ref_number")

    override fun fromJson(reader: JsonReader): JioOnePayExtraData? {
        // A JSON null in place of the whole object gives null rather than an instance.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<JioOnePayExtraData>()
        }

        reader.beginObject()
        var htmlForm: String? = null
        var paymentRefNum: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and the field stays null, so the check below reports it
                // the same as a missing key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    htmlForm = reader.nextString()
                }

                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    paymentRefNum = reader.nextString()
                }

                else -> {
                    // Unknown keys are consumed together with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing
        var errorBuilder: StringBuilder? = null
        if (htmlForm == null) {
            errorBuilder = errorBuilder.appendNullableError("htmlForm", "html_form")
        }
        if (paymentRefNum == null) {
            errorBuilder = errorBuilder.appendNullableError("paymentRefNum", "payment_ref_number")
        }
        if (errorBuilder != null) {
            // With both keys absent, both properties are listed in one message before the reader
            // path is appended.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        var result: JioOnePayExtraData
        // The !! cannot throw here, because the check above already threw if either value was
        // null.
        result = JioOnePayExtraData(
            htmlForm = htmlForm!!,
            paymentRefNum = paymentRefNum!!
        )

        return result
    }

    public override fun toJson(writer: JsonWriter, value: JioOnePayExtraData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("html_form")
        writer.value(value.htmlForm)
        writer.name("payment_ref_number")
        writer.value(value.paymentRefNum)
        writer.endObject()
    }
}
