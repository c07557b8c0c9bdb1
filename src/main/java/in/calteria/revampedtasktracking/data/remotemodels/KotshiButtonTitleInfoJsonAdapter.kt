/*
 * Moshi JSON adapter for ButtonTitleInfo, which is made of a SpanText text and an optional
 * arrowColor string. fromJson hands the text object to Moshi's SpanText adapter and reads
 * arrowColor inline. It skips unknown keys, and it throws a JsonDataException when text is missing
 * or null. toJson writes both keys back in the same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiButtonTitleInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ButtonTitleInfo>("KotshiJsonAdapter(ButtonTitleInfo)") {
    
    private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "text")
    
    private val options: JsonReader.Options = JsonReader.Options.of("text", "arrowColor")
    
    override fun fromJson(reader: JsonReader): ButtonTitleInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var text: SpanText? = null
        var arrowColor: String? = null
        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                // An explicit JSON null here leaves text null, and the check after the loop then
                // treats it the same as a missing key.
                0 -> text = textAdapter.fromJson(reader)
                1 -> {
                    // A null arrowColor is skipped and left null, so it stays optional.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    arrowColor = reader.nextString()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        var missing: StringBuilder? = null
        // text is required. The error message names it and then adds the reader path, which is
        // read after endObject, so it points at where the object was read.
        if (text == null) missing = missing.appendNullableError("text")
        if (missing != null) throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
        // The earlier throw guarantees that text is non-null at this point, so the non-null
        // assertion cannot fail.
        return ButtonTitleInfo(
            text = text!!,
            arrowColor = arrowColor
        )

    }

    /**
     * A null value becomes JSON null. Otherwise both keys are always written, including a null
     * arrowColor.
     */
    override fun toJson(writer: JsonWriter, value: ButtonTitleInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        
        writer.name("arrowColor")
        writer.value(value.arrowColor)

        writer.endObject()

    }
}
