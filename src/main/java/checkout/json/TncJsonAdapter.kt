/*
 * Converts Tnc to and from a JSON object with two optional string keys, "link" and "text". Because
 * nothing is required, fromJson never raises a missing-field error and simply builds the model
 * from whatever it found.
 */
package checkout.json

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.Tnc
import se.ansman.kotshi.NamedJsonAdapter

/**
 * There are no nested or required fields, so no Moshi instance and no error builder are needed.
 */
class TncJsonAdapter() : NamedJsonAdapter<Tnc>("KotshiJsonAdapter(Tnc)") {

    override fun fromJson(reader: JsonReader): Tnc? {
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Tnc>()
        var link_ : String? = null
        var text_ : String? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON null is skipped, leaving link_ null, which is the same result as an
                // absent key.
                0 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else link_ = reader.nextString() }
                1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else text_ = reader.nextString() }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any JSON object is accepted. For example, {} produces Tnc(link = null, text = null), and
        // unknown keys are discarded by the -1 branch.
        var model = Tnc(
                link = link_,
                text = text_
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value: Tnc?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("link")
        writer.value(value.link)
        writer.name("text")
        writer.value(value.text)
        writer.endObject()
    }

    /**
     * Index 0 maps to link and index 1 to text, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "text")
}
