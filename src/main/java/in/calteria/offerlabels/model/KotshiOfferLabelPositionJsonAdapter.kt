/*
 * Reads and writes OfferLabelPosition as one of six exact upper-case strings, with a fixed table
 * in each direction. Reading uses selectString, and the index it returns picks the constant. Any
 * other string fails with the offending text and the reader's path.
 */
package `in`.calteria.offerlabels.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter

class KotshiOfferLabelPositionJsonAdapter : NamedJsonAdapter<OfferLabelPosition>("KotshiJsonAdapter(OfferLabelPosition)") {
    /**
     * Index order here must match the branches in fromJson: for example, index 2 is TOP.
     */
    private val options = JsonReader.Options.of("TOP_LEFT", "TOP_RIGHT", "TOP", "BOTTOM", "BOTTOM_LEFT", "BOTTOM_RIGHT")
    override fun fromJson(reader: JsonReader): OfferLabelPosition?  {
        return when {
            reader.peek() === JsonReader.Token.NULL -> reader.nextNull()
            else -> {
                // Matching is exact and case-sensitive, so "top_left" gives -1.
                val index = reader.selectString(options)
                when (index) {
                    0 -> OfferLabelPosition.TOP_LEFT
                    1 -> OfferLabelPosition.TOP_RIGHT
                    2 -> OfferLabelPosition.TOP
                    3 -> OfferLabelPosition.BOTTOM
                    4 -> OfferLabelPosition.BOTTOM_LEFT
                    5 -> OfferLabelPosition.BOTTOM_RIGHT
                    else -> {
                        // selectString leaves an unmatched value unread, so nextString can still
                        // put it in the message; for example, "MIDDLE" is reported as "but was
                        // MIDDLE".
                        throw JsonDataException("Expected one of [TOP_LEFT, TOP_RIGHT, TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT] " + "but was " + reader.nextString() + " at path " + reader.path)
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: OfferLabelPosition?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Each constant writes its own name, the exact inverse of options, so written values read
        // back unchanged.
        when (value!!) {
            OfferLabelPosition.TOP_LEFT -> writer.value("TOP_LEFT")
            OfferLabelPosition.TOP_RIGHT -> writer.value("TOP_RIGHT")
            OfferLabelPosition.TOP -> writer.value("TOP")
            OfferLabelPosition.BOTTOM -> writer.value("BOTTOM")
            OfferLabelPosition.BOTTOM_LEFT -> writer.value("BOTTOM_LEFT")
            OfferLabelPosition.BOTTOM_RIGHT -> writer.value("BOTTOM_RIGHT")
        }
    }
}
