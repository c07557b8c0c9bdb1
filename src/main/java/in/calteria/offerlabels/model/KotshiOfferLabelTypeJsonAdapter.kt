/*
 * Reads and writes OfferLabelType as one of five exact upper-case strings. The index that
 * selectString returns picks the constant, and unmatched text fails the read. toJson writes the
 * same names back.
 */
package `in`.calteria.offerlabels.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter

class KotshiOfferLabelTypeJsonAdapter : NamedJsonAdapter<OfferLabelType>("KotshiJsonAdapter(OfferLabelType)") {
    /**
     * The position in this list is the index selectString returns, so OVERLAY must stay at 4 to
     * match fromJson.
     */
    private val options = JsonReader.Options.of("TAPE", "RIBBON", "STAMP", "HEADLIGHT", "OVERLAY")
    override fun fromJson(reader: JsonReader): OfferLabelType?  {
        return when {
            // A JSON null yields null rather than an error.
            reader.peek() === JsonReader.Token.NULL -> reader.nextNull()
            else -> {
                val index = reader.selectString(options)
                when (index) {
                    0 -> OfferLabelType.TAPE
                    1 -> OfferLabelType.RIBBON
                    2 -> OfferLabelType.STAMP
                    3 -> OfferLabelType.HEADLIGHT
                    4 -> OfferLabelType.OVERLAY
                    else -> {
                        // Unmatched text such as "BANNER" is read here only for the message, and
                        // the whole read fails.
                        throw JsonDataException("Expected one of [TAPE, RIBBON, STAMP, HEADLIGHT, OVERLAY] " + "but was " + reader.nextString() + " at path " + reader.path)
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OfferLabelType?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The strings written match options exactly, so a written value reads back as the same
        // constant.
        when (value!!) {
            OfferLabelType.TAPE -> writer.value("TAPE")
            OfferLabelType.RIBBON -> writer.value("RIBBON")
            OfferLabelType.STAMP -> writer.value("STAMP")
            OfferLabelType.HEADLIGHT -> writer.value("HEADLIGHT")
            OfferLabelType.OVERLAY -> writer.value("OVERLAY")
        }
    }
}
