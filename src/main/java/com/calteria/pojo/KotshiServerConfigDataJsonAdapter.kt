/*
 * Converts ServerConfigData to and from a JSON object with four string fields, each of which must
 * be present and non-null when reading. fromJson scans the object's names against the options
 * table and stores each matching value in its own local, skipping names it does not know. It then
 * checks every local and throws a single JsonDataException that lists all the missing ones before
 * it builds the object. toJson writes the four fields in a fixed order, or a JSON null when the
 * value is null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiServerConfigDataJsonAdapter constructor() :
    NamedJsonAdapter<ServerConfigData>("KotshiJsonAdapter(ServerConfigData)") {
    /**
     * This order fixes the indices matched in fromJson: 0 is calteriaBaseUrl through 3 for
     * auxAuthBaseUrl. A new name needs its own branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("calteriaBaseUrl", "auxHomeBaseUrl", "auxLocationBaseUrl",
                "auxAuthBaseUrl")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ServerConfigData? {
        // A JSON null at the top level is consumed and turned into a null result instead of an
        // object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<ServerConfigData>()
        }
        var shadowArg_calteriaBaseUrl: String? = null
        var shadowArg_auxHomeBaseUrl: String? = null
        var shadowArg_auxLocationBaseUrl: String? = null
        var shadowArg_auxAuthBaseUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped rather than stored, so it leaves the local null and
                // is reported as missing below, exactly like an absent key. A repeated key
                // overwrites the earlier value.
                0 -> if (reader.peek()
                        === JsonReader.Token.NULL) reader.skipValue() else shadowArg_calteriaBaseUrl =
                        reader.nextString()
                1 -> if (reader.peek()
                        === JsonReader.Token.NULL) reader.skipValue() else shadowArg_auxHomeBaseUrl =
                        reader.nextString()
                2 -> if (reader.peek()
                        === JsonReader.Token.NULL) reader.skipValue() else shadowArg_auxLocationBaseUrl =
                        reader.nextString()
                3 -> if (reader.peek()
                        === JsonReader.Token.NULL) reader.skipValue() else shadowArg_auxAuthBaseUrl =
                        reader.nextString()
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        run {
            run {
                // Errors accumulate across all four checks so that one exception names every
                // missing field; for example, an object lacking auxHomeBaseUrl and auxAuthBaseUrl
                // yields one message listing both.
                var error: StringBuilder? = null
                run {
                    if (shadowArg_calteriaBaseUrl == null) {
                        error = error.appendNullableError("calteriaBaseUrl")
                    }
                }
                run {
                    if (shadowArg_auxHomeBaseUrl == null) {
                        error = error.appendNullableError("auxHomeBaseUrl")
                    }
                }
                run {
                    if (shadowArg_auxLocationBaseUrl == null) {
                        error = error.appendNullableError("auxLocationBaseUrl")
                    }
                }
                run {
                    if (shadowArg_auxAuthBaseUrl == null) {
                        error = error.appendNullableError("auxAuthBaseUrl")
                    }
                }
                // The path is read after endObject, so it refers to the object as a whole rather
                // than to a field inside it.
                if (error != null) {
                    throw JsonDataException((error as StringBuilder).append(" (at path ")
                            .append(reader.path).append(")").toString())
                }
            }
        }
        // These assertions cannot fail, because the checks above throw for any null local.
        return ServerConfigData(
                shadowArg_calteriaBaseUrl!!,
                shadowArg_auxHomeBaseUrl!!,
                shadowArg_auxLocationBaseUrl!!,
                shadowArg_auxAuthBaseUrl!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ServerConfigData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Output order is fixed here, whatever order the fields had when they were read.
        writer.name("calteriaBaseUrl").value(value.calteriaBaseUrl)
        writer.name("auxHomeBaseUrl").value(value.auxHomeBaseUrl)
        writer.name("auxLocationBaseUrl").value(value.auxLocationBaseUrl)
        writer.name("auxAuthBaseUrl").value(value.auxAuthBaseUrl)
        writer.endObject()
    }
}
