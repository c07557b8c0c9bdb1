/*
 * Parses and writes a StoreListingResponse JSON object with Moshi. title and totalStoresCount are
 * required, and their absence raises a JsonDataException that lists every missing key. results is
 * passed to the constructor. eventMeta, next, error and code are applied afterwards through copy,
 * and only when their keys appeared in the input.
 */
package com.calteria.storelisting.http

import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("ClassName", "DuplicatedCode", "unused")
class KotshiStoreListingResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.storelisting.http.StoreListingResponse>("KotshiJsonAdapter(StoreListingResponse)") {

    /**
     * eventMeta is read as a map from string keys to string values through a Moshi adapter built
     * from the parameterized Map type.
     */
    private val eventMetaAdapter = moshi.adapter<Map<String, String>>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    private val resultsAdapter = moshi.adapter<com.calteria.storelisting.http.StoreSearchResults>(com.calteria.storelisting.http.StoreSearchResults::class.java, setOf(), "results")

    /**
     * The position of each name is the index that selectName returns; the when branches in
     * fromJson rely on this exact order.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("title", "totalStoresCount",
        "eventMeta", "next", "results", "error", "code")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.calteria.storelisting.http.StoreListingResponse? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<com.calteria.storelisting.http.StoreListingResponse>()
        }

        reader.beginObject()
        var title: String? = null
        var totalStoresCount: String? = null
        var eventMeta: Map<String, String>? = null
        var eventMetaSet = false
        var next: Boolean? = null
        var nextSet = false
        var results: com.calteria.storelisting.http.StoreSearchResults? = null
        var error: String? = null
        var errorSet = false
        var code: String? = null
        var codeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { title = reader.nextString() }
                // totalStoresCount is held as a string; Moshi's nextString also accepts a numeric
                // token, so 12 is read as "12", while a null is skipped and later reported as
                // missing.
                1 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { totalStoresCount = reader.nextString() }
                // Unlike the other flagged keys, eventMeta has no null check here, so a JSON null
                // is passed to the map adapter along with the presence flag.
                2 -> {
                    eventMetaSet = true
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                3 -> {
                    nextSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { next = reader.nextBoolean() }
                }
                4 -> results = resultsAdapter.fromJson(reader)
                5 -> {
                    errorSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { error = reader.nextString() }
                }
                6 -> {
                    codeSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { code = reader.nextString() }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required keys are checked before building, so a response lacking both fails with
        // one message that names title and totalStoresCount.
        var _missingKeys: StringBuilder? = null
        if (title == null) {
            _missingKeys = _missingKeys.appendNullableError("title")
        }
        if (totalStoresCount == null) {
            _missingKeys = _missingKeys.appendNullableError("totalStoresCount")
        }
        if (_missingKeys != null) {
            throw com.squareup.moshi.JsonDataException("${_missingKeys} (at path ${reader.path})")
        }
        // After the missing-key check, both !! assertions hold; results may still be null.
        val result = com.calteria.storelisting.http.StoreListingResponse(
            title = title!!,
            totalStoresCount = totalStoresCount!!,
            results = results
        )
        // The four flagged properties keep the constructor defaults when their keys are absent and
        // take the parsed value, including null, when present. For example, {"next":null} sets
        // next to null.
        return result.copy(eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
            next = if (nextSet) next else result.next,
            error = if (errorSet) error else result.error,
            code = if (codeSet) code else result.code)
    }

    /**
     * A null value is written as a JSON null; otherwise all seven keys are emitted in the same
     * order as the options list.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.calteria.storelisting.http.StoreListingResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("totalStoresCount")
        writer.value(value.totalStoresCount)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("next")
        writer.value(value.next)
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.name("error")
        writer.value(value.error)
        writer.name("code")
        writer.value(value.code)
        writer.endObject()
    }
}
