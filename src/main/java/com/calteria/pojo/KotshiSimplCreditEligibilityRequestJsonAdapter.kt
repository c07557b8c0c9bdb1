/*
 * Reads and writes SimplCreditEligibilityRequest as a JSON object with one required string,
 * fingerPrintKey. fromJson scans the object, keeps the last non-null value seen for that key and
 * ignores every other name. If no value was found, it throws a JsonDataException naming the field
 * and the reader path; otherwise it builds the object. toJson writes the single field, or a JSON
 * null for a null value.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSimplCreditEligibilityRequestJsonAdapter :
    NamedJsonAdapter<SimplCreditEligibilityRequest>("KotshiJsonAdapter(SimplCreditEligibilityRequest)") {
    private val options: JsonReader.Options = JsonReader.Options.of("fingerPrintKey")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SimplCreditEligibilityRequest? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SimplCreditEligibilityRequest>()
        }
        var shadowArg_fingerPrintKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped and leaves the local null, so {"fingerPrintKey":
                // null} fails the same way as an empty object {}.
                0 -> if (reader.peek()
                        === JsonReader.Token.NULL) reader.skipValue() else shadowArg_fingerPrintKey =
                        reader.nextString()
                -1 -> {
                    // An unmatched name is not consumed by selectName, so the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        run {
            run {
                // The builder is created only when the key is missing, so the throw below runs
                // only in that case.
                var error: StringBuilder? = null
                run {
                    if (shadowArg_fingerPrintKey == null) {
                        error = error.appendNullableError("fingerPrintKey")
                    }
                }
                if (error != null) {
                    throw JsonDataException((error as StringBuilder).append(" (at path ")
                            .append(reader.path).append(")").toString())
                }
            }
        }
        // The assertion holds, because a null local has already thrown above.
        return SimplCreditEligibilityRequest(shadowArg_fingerPrintKey!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SimplCreditEligibilityRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("fingerPrintKey").value(value.fingerPrintKey)
        writer.endObject()
    }
}
