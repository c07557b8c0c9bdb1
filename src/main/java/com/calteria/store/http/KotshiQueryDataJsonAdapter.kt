/*
 * Converts QueryData to and from a JSON object with six keys. fromJson reads keys in any order,
 * matches each against options by index, and keeps the values in locals until endObject, then
 * builds QueryData. toJson writes the same six keys in a fixed order and hands the nested source
 * to the Source adapter. The five string fields may be absent or null, but a missing or null
 * source makes reading fail with JsonDataException.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiQueryDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<QueryData>("KotshiJsonAdapter(QueryData)") {
    /**
     * The order of these names sets the indexes that the when branches in fromJson test, so adding
     * or reordering a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryStr", "category", "dzid", "type", "uuid", "source")

    private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, setOf(), "source")

    override fun fromJson(reader: JsonReader): QueryData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<QueryData>()
        }

        reader.beginObject()
        var __queryString: String? = null
        var __catoegoryId: String? = null
        var __dzid: String? = null
        var __type: String? = null
        var __uuid: String? = null
        var __source: Source? = null

        // Stays null until a required field is found missing, so a non-null builder means the
        // input is rejected.
        var __fieldErrors: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a string key is consumed and leaves the local null, the same
                    // as an absent key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __queryString = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __catoegoryId = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __dzid = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __type = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __uuid = reader.nextString()
                    }
                }
                // The Source adapter may itself return null for a JSON null, and the check below
                // catches that.
                5 -> __source = sourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent "source" key and "source": null both end here. For example, {"queryStr":"a"}
        // fails with the missing-name message followed by the reader path.
        if (__source == null) {
            __fieldErrors = __fieldErrors.appendNullableError("source")
        }
        if (__fieldErrors != null) {

            throw JsonDataException(__fieldErrors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! cannot throw here, because a null source has already raised the exception above.
        return QueryData(__queryString, __catoegoryId, __dzid, __type, __uuid, __source!!)
    }


    /**
     * Writes every key even when its value is null; whether null-valued names appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, queryData: QueryData?) {
        if (queryData == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("queryStr")
        writer.value(queryData.queryStr)
        writer.name("category")
        writer.value(queryData.category)
        writer.name("dzid")
        writer.value(queryData.dzid)
        writer.name("type")
        writer.value(queryData.type)
        writer.name("uuid")
        writer.value(queryData.uuid)
        writer.name("source")
        sourceAdapter.toJson(writer, queryData.source)

        writer.endObject()
    }
}
