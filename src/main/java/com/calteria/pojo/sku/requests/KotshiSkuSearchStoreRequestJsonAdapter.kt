/*
 * Moshi adapter for SkuSearchStoreRequest that reads dzid and taskid as strings and hands
 * queryData and context to adapters taken from the Moshi instance at construction. Parsing
 * collects every missing required field before failing, so a single exception names all of them
 * together with the reader path. Unknown keys are skipped, and context is the only field allowed
 * to stay null. Writing emits all four keys in a fixed order.
 */
package com.calteria.pojo.sku.requests

import com.calteria.store.http.QueryData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSkuSearchStoreRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuSearchStoreRequest>("KotshiJsonAdapter(SkuSearchStoreRequest)") {
    /**
     * Looked up once at construction with no qualifier annotations, so every fromJson and toJson
     * call reuses the same delegate.
     */
    private val queryDataAdapter: JsonAdapter<QueryData> = moshi.adapter(QueryData::class.java, setOf(), "queryData")

    private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")

    private val options: JsonReader.Options = JsonReader.Options.of(
        "dzid", "taskid", "queryData", "context")

    override fun fromJson(reader: JsonReader): SkuSearchStoreRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _dzid_value: String? = null
        var _taskid_value: String? = null
        var _queryData_value: QueryData? = null
        var _context_value: StoreScreenContext? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is consumed and leaves the value null, which the
                    // checks after the loop then treat the same as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _dzid_value = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _taskid_value = reader.nextString()
                    }
                }
                2 -> _queryData_value = queryDataAdapter.fromJson(reader)
                3 -> _context_value = contextAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Stays null until the first missing field; each appendNullableError call creates or
        // extends the builder, so input missing dzid and queryData produces one JsonDataException
        // naming both.
        var _result: StringBuilder? = null
        if (_dzid_value == null) {
            _result = _result.appendNullableError("dzid")
        }
        if (_taskid_value == null) {
            _result = _result.appendNullableError("taskid")
        }
        if (_queryData_value == null) {
            _result = _result.appendNullableError("queryData")
        }
        if (_result != null) {
            throw JsonDataException("${_result.toString()} (at path ${reader.path})")
        }
        // Each cast is guarded by the null checks above; context passes through uncast because
        // null is accepted for it.
        @Suppress("UNCHECKED_CAST")
        val _finalResult = SkuSearchStoreRequest(dzid = _dzid_value as String, taskid = _taskid_value
                as String, queryData = _queryData_value as QueryData, context = _context_value)
        return _finalResult
    }

    override fun toJson(writer: JsonWriter, value_: SkuSearchStoreRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dzid")
        writer.value(value_.dzid)
        writer.name("taskid")
        writer.value(value_.taskid)
        writer.name("queryData")
        queryDataAdapter.toJson(writer, value_.queryData)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.endObject()
    }
}
