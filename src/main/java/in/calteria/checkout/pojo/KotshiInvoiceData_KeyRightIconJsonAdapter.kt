/*
 * Converts InvoiceData.KeyRightIcon to and from a JSON object of three strings, and needs no Moshi
 * because no field uses a delegate adapter. The JSON key imgUrl maps to the property imageUrl in
 * both directions, while keyHtml and backgroundColor keep their names. All three are required:
 * fromJson throws one JsonDataException listing every field that was absent or null.
 */
package `in`.calteria.checkout.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiInvoiceData_KeyRightIconJsonAdapter : NamedJsonAdapter<InvoiceData.KeyRightIcon>("KotshiJsonAdapter(InvoiceData.KeyRightIcon)") {
    /**
     * Index 2, imgUrl, is stored in the local imageUrl, so the JSON name and the property name
     * differ for this field only.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "backgroundColor", "imgUrl")

    override fun fromJson(reader: JsonReader): InvoiceData.KeyRightIcon? {
        // A JSON null for the whole icon returns null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var keyHtml: String? = null
        var backgroundColor: String? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any key is skipped and therefore later reported as missing.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else keyHtml = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else backgroundColor = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"keyHtml":"x","imgUrl":null} reports backgroundColor and imageUrl in one
        // message, with imageUrl also naming its JSON key imgUrl.
        var missingProperty: StringBuilder? = null
        if (keyHtml == null) {
            missingProperty = missingProperty.appendNullableError("keyHtml")
        }
        if (backgroundColor == null) {
            missingProperty = missingProperty.appendNullableError("backgroundColor")
        }
        if (imageUrl == null) {
            missingProperty = missingProperty.appendNullableError("imageUrl", "imgUrl")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        return InvoiceData.KeyRightIcon(
            keyHtml = keyHtml!!,
            backgroundColor = backgroundColor!!,
            imageUrl = imageUrl!!
        )
    }

    /**
     * toJson writes the imageUrl property under the key imgUrl, matching what fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: InvoiceData.KeyRightIcon?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(value_.keyHtml)

        writer.name("backgroundColor")
        writer.value(value_.backgroundColor)

        writer.name("imgUrl")
        writer.value(value_.imageUrl)

        writer.endObject()
    }
}
