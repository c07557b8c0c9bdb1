/*
 * Converts EtaData to and from a JSON object with end_to_end_eta, end_to_end_eta_formatted and
 * end_to_end_eta_formatted_new. fromJson requires the first two keys and builds the object
 * directly with the constructor, and toJson casts and forwards to writeEtaData.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.EtaData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class EtaDataJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(EtaData)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "end_to_end_eta",
        "end_to_end_eta_formatted",
        "end_to_end_eta_formatted_new"
    )

    override fun fromJson(reader: JsonReader): EtaData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EtaData>()
        }
        reader.beginObject()
        // eta is a primitive Int, so etaSet is the only sign that a value was read; a value of 0
        // alone cannot show it.
        var eta = 0
        var etaSet = false
        var etaText: String? = null
        var etaExactText: String? = null
        var error: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    eta = reader.nextInt()
                    // Unlike the text fields, the flag is set only for a non-null value, so
                    // "end_to_end_eta": null is reported as missing.
                    etaSet = true
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    etaText = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    etaExactText = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so an object lacking both keys yields one
        // message that names eta and etaText.
        if (!etaSet) {
            error = error.appendNullableError("eta", "end_to_end_eta")
        }
        if (etaText == null) {
            error = error.appendNullableError("etaText", "end_to_end_eta_formatted")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        // etaExactText stays null when its key is absent or null; etaText cannot be null here
        // because of the check above.
        var _result = EtaData(eta, (etaText) as String, etaExactText)

        return _result
    }

    fun writeEtaData(writer: JsonWriter, value_: EtaData?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // The keys are written in the same order that options lists them.
            writer.name("end_to_end_eta")
            writer.value(value_.eta)
            writer.name("end_to_end_eta_formatted")
            writer.value(value_.etaText)
            writer.name("end_to_end_eta_formatted_new")
            writer.value(value_.etaExactText)
            writer.endObject()
        }
    }

    /**
     * A non-null value of another type throws ClassCastException at the cast.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        writeEtaData(writer, value_ as EtaData?)
    }

}
