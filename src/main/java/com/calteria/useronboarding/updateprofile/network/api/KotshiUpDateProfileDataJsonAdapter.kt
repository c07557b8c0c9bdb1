/*
 * Reads and writes UpDateProfileData JSON with the members errors, type and action. errors is a
 * list of Error objects read through a parameterized List adapter from Moshi, and type and action
 * are strings. Only action is required: when it is missing or null, fromJson throws
 * JsonDataException naming action and the reader's path. errors and type may be absent, unknown
 * members are skipped, and toJson writes the same three names back.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.calteria.useronboarding.updateprofile.network.api.UpDateProfileData.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@kotlin.Suppress("unused")
class KotshiUpDateProfileDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<UpDateProfileData>("KotshiJsonAdapter(UpDateProfileData)") {

    /**
     * Builds the List<Error> type with Types.newParameterizedType so that Moshi receives the
     * element type, which a raw List class would not carry.
     */
    private val errorsAdapter: JsonAdapter<List<Error>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Error::class.java),
            emptySet(),
            "errors"
        )

    private val options = JsonReader.Options.of(
        "errors",
        "type",
        "action"
    )

    override fun fromJson(reader: JsonReader): UpDateProfileData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var localErrors: List<Error>? = null
        var localType: String? = null
        var localAction: String? = null
        var cause: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nulls and element parsing for errors are left to errorsAdapter.
                0 -> localErrors = errorsAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localType = reader.nextString()
                }
                2 -> {
                    // A null action is consumed and left unset, so it then fails the required
                    // check below just as a missing action does.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localAction = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect the missing required field and report it with the reader's path
        if (localAction == null) {
            // For {"errors":[],"type":"t"} localAction is still null, so the error for action is
            // built here and thrown next.
            cause = null.appendNullableError("action")
        }
        if (cause != null) {
            throw JsonDataException(cause.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The action!! below cannot fail, because a null action already threw.
        val _result =
            UpDateProfileData(
                errors = localErrors,
                type = localType,
                action = localAction!!
            )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: UpDateProfileData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.name("type")
        writer.value(value.type)
        writer.name("action")
        writer.value(value.action)
        writer.endObject()
    }
}
