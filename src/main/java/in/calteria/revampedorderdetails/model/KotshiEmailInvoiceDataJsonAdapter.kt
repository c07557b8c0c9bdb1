/*
 * Converts EmailInvoiceData to and from a JSON object whose single known key is "message". Reading
 * collects that field while discarding unknown keys, then throws JsonDataException if message was
 * absent or null. Writing always emits the message key.
 */
package `in`.calteria.revampedorderdetails.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiEmailInvoiceDataJsonAdapter :
        NamedJsonAdapter<EmailInvoiceData>("KotshiJsonAdapter(EmailInvoiceData)") {

    /**
     * selectName matches keys against this list by index: 0 means message, -1 means any other key.
     */
    private val options : JsonReader.Options = JsonReader.Options.of(
        "message")

    override fun fromJson(reader: JsonReader): EmailInvoiceData? {
        // A top-level JSON null yields a null result rather than an object.
        if (reader.peek() == NULL) {
            return reader.nextNull()
        }

        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed but leaves message null, so it fails validation
                    // exactly like a missing key.
                    if (reader.peek() == NULL) reader.skipValue() else message = reader.nextString()
                }
                -1 -> {
                    // Unknown keys and their values are discarded so that extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        var error_toThrow: StringBuilder? = null

        if (message == null) error_toThrow = error_toThrow.appendNullableError("message")

        if (error_toThrow != null) {
            // The reader's path, read after endObject, is appended to locate the object that
            // failed.
            error_toThrow.append(" (at path ${reader.getPath()})")
            throw JsonDataException(error_toThrow.toString())
        }

        // This cast cannot fail, because a null message already threw above.
        return EmailInvoiceData(
            message = message as String
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailInvoiceData?) {
        // A null value is written as JSON null instead of an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }


        writer.beginObject()
        writer.name("message")
        writer.value(value.message)


        writer.endObject()
    }

}
