/*
 * Reads and writes a VerifyAddressAction as a JSON object with the keys "type" and "address_id".
 * Parsing skips unknown keys, treats an explicit null like an absent key, and requires both
 * values. Any missing values are listed together in one JsonDataException that ends with the
 * reader path. Writing emits both keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVerifyAddressActionJsonAdapter : NamedJsonAdapter<VerifyAddressAction>("KotshiJsonAdapter(VerifyAddressAction)") {
    /**
     * Index 0 maps to type and index 1 to address_id in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "address_id")

    override fun fromJson(reader: JsonReader): VerifyAddressAction? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<VerifyAddressAction>()
        }
        reader.beginObject()
        var type: String? = null
        var addressId: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null leaves the variable null, so {"type": null} fails the same way
                    // as an object without "type".
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        addressId = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (type == null) {
            errorBuilder = errorBuilder.appendNullableError("type")
        }
        if (addressId == null) {
            // The two-argument form names both the Kotlin property and its differing JSON key in
            // the message.
            errorBuilder = errorBuilder.appendNullableError("addressId", "address_id")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ")
            errorBuilder.append(reader.path)
            errorBuilder.append(')')
            throw JsonDataException(errorBuilder.toString())
        } else {
            // Non-null is guaranteed here, because any null would have raised the exception above.
            return VerifyAddressAction(type!!, addressId!!)
        }
    }

    override fun toJson(writer: JsonWriter, value: VerifyAddressAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("address_id")
        writer.value(value.addressId)
        writer.endObject()
    }
}
