/*
 * Reads and writes a StoreListingRequest as a JSON object through Moshi. fromJson collects each
 * known key into a local variable and then rejects the input if location or userId is missing or
 * null. It builds the object from five constructor arguments and applies the remaining three
 * through copy. Location, the search object and the widget-type list are delegated to adapters
 * obtained from the Moshi instance.
 */
package com.calteria.storelisting.http

import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("ClassName", "DuplicatedCode", "unused")
class KotshiStoreListingRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.storelisting.http.StoreListingRequest>("KotshiJsonAdapter(StoreListingRequest)") {

    private val locationAdapter = moshi.adapter<com.calteria.pojo.Location>(com.calteria.pojo.Location::class.java, setOf(), "location")
    private val searchObjAdapter = moshi.adapter<com.calteria.storelisting.http.SearchObject>(com.calteria.storelisting.http.SearchObject::class.java, setOf(), "searchObj")
    /**
     * The parameterized type keeps the String element type, so Moshi selects a list adapter for
     * strings instead of one for raw objects.
     */
    private val supportedWidgetTypesAdapter = moshi.adapter<List<String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), setOf(), "supportedWidgetTypes")

    /**
     * The order of these names must match the indices 0 to 7 used in the when branches below.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("location", "taskId", "userId",
        "searchObj", "skuMetaString", "funnelId", "supportedWidgetTypes", "taskReferenceId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.calteria.storelisting.http.StoreListingRequest? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<com.calteria.storelisting.http.StoreListingRequest>()
        }

        reader.beginObject()
        var location: com.calteria.pojo.Location? = null
        var taskId: String? = null
        var userId: String? = null
        var searchObj: com.calteria.storelisting.http.SearchObject? = null
        var skuMetaString: String? = null
        var funnelId: String? = null
        // Only funnelId tracks presence, so only funnelId can distinguish an explicit null from an
        // absent key in the copy step.
        var funnelIdSet = false
        var supportedWidgetTypes: List<String>? = null
        var taskReferenceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = locationAdapter.fromJson(reader)
                1 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { taskId = reader.nextString() }
                2 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { userId = reader.nextString() }
                3 -> searchObj = searchObjAdapter.fromJson(reader)
                4 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { skuMetaString = reader.nextString() }
                5 -> {
                    funnelIdSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { funnelId = reader.nextString() }
                }
                6 -> supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
                7 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { taskReferenceId = reader.nextString() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing required key is appended to one builder, so when both are absent the single
        // exception names location and userId together. A JSON null for userId is skipped in the
        // read loop, so it also counts as missing here.
        var _missingKeys: StringBuilder? = null
        if (location == null) {
            _missingKeys = _missingKeys.appendNullableError("location")
        }
        if (userId == null) {
            _missingKeys = _missingKeys.appendNullableError("userId")
        }
        if (_missingKeys != null) {
            // The exception message includes the reader's path, which points to where this object
            // sits in the larger document.
            throw com.squareup.moshi.JsonDataException("${_missingKeys} (at path ${reader.path})")
        }
        // The checks above guarantee that both values are non-null, so these !! assertions cannot
        // throw.
        val result = com.calteria.storelisting.http.StoreListingRequest(
            location = location!!,
            taskId = taskId,
            userId = userId!!,
            searchObj = searchObj,
            skuMetaString = skuMetaString
        )
        // The three properties follow different rules. funnelId is overridden only when its key
        // appeared. supportedWidgetTypes keeps the constructor default whenever the parsed value
        // is null. taskReferenceId is always replaced, so a missing key sets it to null.
        return result.copy(funnelId = if (funnelIdSet) funnelId else result.funnelId,
            supportedWidgetTypes = supportedWidgetTypes ?: result.supportedWidgetTypes,
            taskReferenceId = taskReferenceId)
    }

    /**
     * Every property is written in a fixed order, with the delegated types routed through the same
     * adapters used by fromJson.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.calteria.storelisting.http.StoreListingRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("taskId")
        writer.value(value.taskId)
        writer.name("userId")
        writer.value(value.userId)
        writer.name("searchObj")
        searchObjAdapter.toJson(writer, value.searchObj)
        writer.name("skuMetaString")
        writer.value(value.skuMetaString)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("supportedWidgetTypes")
        supportedWidgetTypesAdapter.toJson(writer, value.supportedWidgetTypes)
        writer.name("taskReferenceId")
        writer.value(value.taskReferenceId)
        writer.endObject()
    }
}
