/*
 * Converts AddPrescriptionData to and from JSON with Moshi's streaming reader and writer. Names
 * are matched through a prebuilt Options table, and tnc is handed to a Tnc adapter obtained once
 * from the Moshi instance.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.AddPrescriptionData
import `in`.core.checkout.model.Tnc
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes the prescription widget's data (AddPrescriptionData): its display_text and its
 * tnc. Both keys are optional; an absent or null one stays null.
 */
class AddPrescriptionDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AddPrescriptionData>("KotshiJsonAdapter(AddPrescriptionData)") {
    private val tncAdapter: JsonAdapter<Tnc?> = moshi.adapter(Tnc::class.java, emptySet(), "tnc")

    /**
     * The order fixes the indices fromJson tests: 0 is display_text and 1 is tnc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_text", "tnc")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AddPrescriptionData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var displayText: String? = null
        var tnc: Tnc? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped together with their values, so extra fields in the payload
            // don't fail the read.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else if (index == 0) {
                displayText = reader.nextString()
            } else {
                tnc = tncAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddPrescriptionData(displayText, tnc)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AddPrescriptionData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Both names are always written; a null field goes out through the writer's own null
        // handling.
        writer.beginObject()
        writer.name("display_text").value(value.getDisplayText())
        writer.name("tnc")
        tncAdapter.toJson(writer, value.getTnc())
        writer.endObject()
    }
}
