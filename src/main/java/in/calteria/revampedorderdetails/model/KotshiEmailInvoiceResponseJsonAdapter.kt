/*
 * Converts EmailInvoiceResponse to and from a JSON object with the keys code, data and error, and
 * hands the nested data object to a Moshi-provided EmailInvoiceData adapter. Reading fills three
 * locals and skips unknown keys. It then requires all three values to be non-null and reports
 * every missing one in a single JsonDataException. Writing emits the three keys in the same order.
 */
package `in`.calteria.revampedorderdetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * The Moshi instance is used only to look up the nested data adapter during construction.
 */
class KotshiEmailInvoiceResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<EmailInvoiceResponse>("KotshiJsonAdapter(EmailInvoiceResponse)") {

    /**
     * Resolved once per adapter instance; the "data" argument is the field name Moshi uses in its
     * messages.
     */
    private val dataAdapter : JsonAdapter<EmailInvoiceData?> = moshi.adapter(EmailInvoiceData::class.java, setOf(), "data")
    /**
     * Index order matters: selectName returns 0 for code, 1 for data, 2 for error and -1 for
     * anything else.
     */
    private val options : JsonReader.Options = JsonReader.Options.of(
        "code", "data", "error")

    override fun fromJson(reader: JsonReader): EmailInvoiceResponse? {
        if (reader.peek() == NULL) {
            return reader.nextNull()
        }

        var code: String? = null
        var data: EmailInvoiceData? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null code is consumed and later reported as missing.
                    if (reader.peek() == NULL) reader.skipValue() else code = reader.nextString()
                }
                1 -> {
                    // Nulls are not filtered here; if the nested adapter returns null, the
                    // validation below rejects the response.
                    data = dataAdapter.fromJson(reader)
                }
                2 -> {
                    // As with code, a null error counts as absent, so every response needs a
                    // non-null error string to parse.
                    if (reader.peek() == NULL) reader.skipValue() else error = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped along with their values, whether those values are
                    // scalars or nested structures.
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        var error_toThrow: StringBuilder? = null

        // Every check appends to the same builder, so if both code and error are missing, one
        // exception names both fields.
        if (code == null) error_toThrow = error_toThrow.appendNullableError("code")
        if (data == null) error_toThrow = error_toThrow.appendNullableError("data")
        if (error == null) error_toThrow = error_toThrow.appendNullableError("error")

        if (error_toThrow != null) {
            error_toThrow.append(" (at path ${reader.getPath()})")
            throw JsonDataException(error_toThrow.toString())
        }

        // These casts cannot fail, because any null field already caused a throw above.
        return EmailInvoiceResponse(
            code = code as String,
            data = data as EmailInvoiceData,
            error = error as String
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailInvoiceResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }


        writer.beginObject()
        writer.name("code")
        writer.value(value.code)

        writer.name("data")
        // The nested adapter writes the data value using its own null handling.
        dataAdapter.toJson(writer, value.data)
        writer.name("error")
        writer.value(value.error)


        writer.endObject()
    }

}
