/*
 * Converts ErrorData to and from a JSON object with the keys serverError and errorBundleData. Each
 * field is handled by an adapter that is fetched once from the given Moshi instance at
 * construction. When reading, either field may be absent or null.
 */
package com.calteria.newpayments.model

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.errors.ServerErrorResponse
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ErrorData>("KotshiJsonAdapter(ErrorData)") {
    /**
     * The order of these names sets the indexes used in fromJson: 0 is serverError and 1 is
     * errorBundleData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverError", "errorBundleData")
    private val nullableServerErrorResponseAdapter: JsonAdapter<ServerErrorResponse?> = moshi.adapter(ServerErrorResponse::class.java, emptySet(), "serverError")
    private val nullableBundleAdapter: JsonAdapter<Bundle?> = moshi.adapter(Bundle::class.java, emptySet(), "errorBundleData")
    override fun toJson(writer: JsonWriter, value: ErrorData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serverError")
        nullableServerErrorResponseAdapter.toJson(writer, value.serverError)
        writer.name("errorBundleData")
        nullableBundleAdapter.toJson(writer, value.errorBundleData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ErrorData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null gives a null ErrorData, not an object whose fields are null.
            return reader.nextNull<ErrorData?>()
        }
        reader.beginObject()

        var fieldserverError: ServerErrorResponse? = null
        var fielderrorBundleData: Bundle? = null
        // Fields missing from the input stay null, and if a key repeats, its last value wins.
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fieldserverError = nullableServerErrorResponseAdapter.fromJson(reader)
                }
                1 -> {
                    fielderrorBundleData = nullableBundleAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName reports unknown keys as -1, so they are consumed along with their
                    // values and the loop can go on. For example, {"extra":1} gives
                    // ErrorData(null, null).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorData(
            serverError = fieldserverError,
            errorBundleData = fielderrorBundleData,
        )
    }
}
