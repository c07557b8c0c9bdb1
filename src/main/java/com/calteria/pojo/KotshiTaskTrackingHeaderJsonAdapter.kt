/*
 * Converts TaskTrackingHeader to and from a JSON object with two string keys through Moshi's
 * streaming reader and writer. toJson writes both keys in a fixed order. fromJson first collects
 * values into local nullables, then checks them together, so one exception can name every absent
 * key before the object is built. A top-level JSON null maps to a Kotlin null in both directions.
 */
package com.calteria.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskTrackingHeaderJsonAdapter: NamedJsonAdapter<TaskTrackingHeader>("KotshiJsonAdapter(TaskTrackingHeader)") {
    /**
     * Key order here fixes the indexes selectName returns below: 0 is title and 1 is subTitle.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "title",
        "subTitle")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TaskTrackingHeader?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("subTitle")
        writer.value(value_.subTitle)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TaskTrackingHeader? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<TaskTrackingHeader>()
        }
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed but leaves title null, so it is reported as missing
                    // just like an absent key.
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        title = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        subTitle = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Stays null until the first absent key is found. For example, an input of {} makes it
        // name both title and subTitle, so the exception lists both followed by the reader's path.
        var missingProperty: StringBuilder? = null
        if (title == null) {
            missingProperty = missingProperty.appendNullableError("title")
        }
        if (subTitle == null) {
            missingProperty = missingProperty.appendNullableError("subTitle")
        }
        if (missingProperty != null) {
            throw com.squareup.moshi.JsonDataException(
                missingProperty.append(" (at path ").append(reader.path).append(")").toString()
            )
        }
        // Both non-null assertions hold because any null would have thrown above.
        return TaskTrackingHeader(
            title = title!!,
            subTitle = subTitle!!
        )
    }
}
