/*
 * Reads and writes AgeConsensualTextDataObj as a JSON object whose two string keys,
 * "consensual_text" and "text_color", are both required. fromJson collects the keys into locals,
 * gathers every missing one into a single JsonDataException, and only then builds the model.
 * toJson writes both keys back under the same names.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.AgeConsensualTextDataObj
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Takes no Moshi because both fields are plain strings read directly from the reader.
 */
class AgeConsensualTextDataObjJsonAdapter() : NamedJsonAdapter<AgeConsensualTextDataObj>("KotshiJsonAdapter(AgeConsensualTextDataObj)") {

    override fun fromJson(reader: JsonReader): AgeConsensualTextDataObj? {
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AgeConsensualTextDataObj>()
        var consensualText_ : String? = null
        var consensualTextColor_ : String? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON null is skipped and leaves the local null, so it fails the required check
                // exactly like a missing key.
                0 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else consensualText_ = reader.nextString() }
                1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else consensualTextColor_ = reader.nextString() }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // Both the property name and the JSON key go into the error text. When both keys are
        // missing, the two entries are appended to one builder and reported together.
        if(consensualText_ == null) _errorBuilder = _errorBuilder.appendNullableError("consensualText", "consensual_text")
        if(consensualTextColor_ == null) _errorBuilder = _errorBuilder.appendNullableError("consensualTextColor", "text_color")
        if(_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(")")}")

        var model = AgeConsensualTextDataObj(
                consensualText = consensualText_!!,
                consensualTextColor = consensualTextColor_!!
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value: AgeConsensualTextDataObj?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("consensual_text")
        writer.value(value.consensualText)
        writer.name("text_color")
        writer.value(value.consensualTextColor)
        writer.endObject()
    }

    /**
     * Entry 0 is consensualText and entry 1 is consensualTextColor, matching the when branches
     * above.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consensual_text", "text_color")
}
