/*
 * Reads and writes the ErrorButtons object, which has two optional text fields, ctaButtonText and
 * dismissButtonText. Absent, null or unknown keys never cause a failure: missing texts simply stay
 * null, so an empty object becomes ErrorButtons(null, null). Writing always emits both keys in the
 * same order as the options list.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiKnownServerError_KnownServerErrorUi_ErrorButtonsJsonAdapter :
    NamedJsonAdapter<KnownServerError.KnownServerErrorUi.ErrorButtons>("KotshiJsonAdapter(KnownServerError.KnownServerErrorUi.ErrorButtons)") {
    /**
     * Indexes 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ctaButtonText",
        "dismissButtonText"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): KnownServerError.KnownServerErrorUi.ErrorButtons? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var ctaButtonText: String? = null
        var dismissButtonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else ctaButtonText = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else dismissButtonText = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: KnownServerError.KnownServerErrorUi.ErrorButtons? = null

        // No field is required, so an object that was read successfully is always built; for
        // {"ctaButtonText":"Retry"} this gives ErrorButtons("Retry", null).
        result = KnownServerError.KnownServerErrorUi.ErrorButtons(ctaButtonText, dismissButtonText)


        return result
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        buttons: KnownServerError.KnownServerErrorUi.ErrorButtons?
    ) {
        if (buttons == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("ctaButtonText")
        // Null texts are passed to writer.value as they are, so whether the key appears depends on
        // the writer's null setting.
        writer.value(buttons.ctaButtonText)
        writer.name("dismissButtonText")
        writer.value(buttons.dismissButtonText)
        writer.endObject()
    }
}
