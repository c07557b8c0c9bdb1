/*
 * Converts MessageBundle to and from a JSON object whose only recognized key, "errors", holds an
 * Errors value handled by an adapter obtained from Moshi. It has no required properties, so
 * reading never builds an error message or throws for a missing key.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMessageBundleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MessageBundle>("KotshiJsonAdapter(MessageBundle)") {
    private val errorsAdapter: JsonAdapter<Errors> = moshi.adapter(Errors::class.javaObjectType, setOf(), "errors")

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    override fun fromJson(reader: JsonReader): MessageBundle? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<MessageBundle>()

        var errors: Errors? = null

        reader.beginObject()


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "errors" appears more than once, the last occurrence wins.
                0 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()


        // An object without "errors", including {}, produces a MessageBundle whose errors is null.
        return MessageBundle(errors
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageBundle?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, v_.errors)
        writer.endObject()
    }
}
