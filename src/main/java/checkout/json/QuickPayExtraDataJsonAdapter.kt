/*
 * Converts QuickPayExtraData to and from a JSON object with card_reference and cred_flow_type,
 * both of them optional strings.
 */
package checkout.json

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.QuickPayExtraData
import se.ansman.kotshi.NamedJsonAdapter

class QuickPayExtraDataJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(QuickPayExtraData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("card_reference", "cred_flow_type")

    override fun fromJson(reader: JsonReader): QuickPayExtraData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var cardReference: String? = null
        // No key is required, so there is no error check: {} and an object holding only unknown
        // keys both give QuickPayExtraData(null, null).
        var credFlowType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped and leaves the field null, the same as a missing
                // key.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {

                    cardReference = reader.nextString()
                }

                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {

                    credFlowType = reader.nextString()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return QuickPayExtraData(cardReference, credFlowType)

    }

    /**
     * Both keys are written each time, in the same order that options lists them.
     */
    fun writeQuickPayExtraData(writer: JsonWriter, value_: QuickPayExtraData?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("card_reference")
            writer.value(value_.cardReference)
            writer.name("cred_flow_type")
            writer.value(value_.credFlowType)
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        writeQuickPayExtraData(writer, value_ as QuickPayExtraData?)
    }

}
