/*
 * Converts Source objects to and from JSON objects for Moshi, and hands Meta values to a Meta
 * adapter that is looked up once when this adapter is built. Reading walks the object's keys,
 * keeps the last value seen for each known key and skips unknown keys. It rejects a result whose
 * subTag is absent or null. Writing emits the four keys in a fixed order.
 */
package com.calteria.store.http

import com.calteria.pojo.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSourceJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<Source>("KotshiJsonAdapter(Source)") {

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * selectName returns the position of a key in this list, so the numbered when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
            "meta",
            "id",
            "subTag")

    override fun fromJson(reader: JsonReader): Source? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Source>()

        var _errors: StringBuilder? = null

        var text: String? = null
        var meta: Meta? = null
        var id: String? = null
        var subTag: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed with skipValue so that the reader moves past it, and the
                // field then stays null.
                0 -> text = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                1 ->
                    meta = metaAdapter.fromJson(reader)
                2 -> id = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                3 -> subTag = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent subTag and an explicit "subTag": null both end up here, because either one
        // leaves the variable null.
        if (subTag == null) _errors = _errors.appendNullableError("subTag")

        if (_errors != null) throw JsonDataException(_errors?.append(" (at path ")?.append(reader.path)?.append(')')?.toString())
        // subTag is non-null at this point, because a null would have thrown just above.
        return Source(text,meta,id,subTag!!)
    }

    override fun toJson(writer: JsonWriter, value: Source?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("text")
        writer.value(value?.text)
        writer.name("meta")
        metaAdapter.toJson(writer, value?.meta)
        writer.name("id")
        writer.value(value?.id)
        writer.name("subTag")
        writer.value(value?.subTag)
        writer.endObject()
    }
}
