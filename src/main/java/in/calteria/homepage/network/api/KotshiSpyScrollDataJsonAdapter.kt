/*
 * Converts SpyScrollData to and from a JSON object of six keys, with the nested title handled by a
 * SpanText adapter taken from Moshi. fromJson loops over the object's keys, stores each known
 * value in a local and skips unknown ones. It validates only after the object closes: bgColor,
 * idleTime, scrollPercentage, showTime and title are required, and iconUrl is optional. toJson
 * writes the six keys in the same order as the options table.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiSpyScrollDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SpyScrollData>("KotshiJsonAdapter(SpyScrollData)") {
    private val titleAdapter: JsonAdapter<SpanText> =
            moshi.adapter(SpanText::class.java, setOf(), "title")

    /**
     * selectName returns a name's position in this list, so the branch numbers 0 to 5 in fromJson
     * depend on this order. Inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("bgColor", "iconUrl", "idleTime", "scrollPercentage", "showTime", "title")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SpyScrollData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var bgColor: String? = null
        var iconUrl: String? = null
        // Primitive fields start at zero and carry an _isSet flag because zero is also a legal
        // value. The flag, not the number, tells whether the key was read.
        var idleTime: kotlin.Long = 0
        var idleTime_isSet = false
        var scrollPercentage: kotlin.Int = 0
        var scrollPercentage_isSet = false
        var showTime: kotlin.Long = 0
        var showTime_isSet = false
        var title: SpanText? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bgColor = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                2 -> {
                    // A null is skipped without setting the flag, so {"idleTime": null} fails the
                    // same way as a missing idleTime instead of defaulting to 0.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        idleTime = reader.nextLong()
                        idleTime_isSet = true
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        scrollPercentage = reader.nextInt()
                        scrollPercentage_isSet = true
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showTime = reader.nextLong()
                        showTime_isSet = true
                    }
                }
                5 -> {
                    // The title value, including a null token, goes straight to titleAdapter; a
                    // null result is caught by the required check below.
                    title = titleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, otherwise the next selectName
                    // would land on the stray value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each absent required key is appended to one builder, so a single JsonDataException names
        // all of them, followed by the reader path of this object.
        var _missingProperty: StringBuilder? = null
        if (bgColor == null) _missingProperty = _missingProperty.appendNullableError("bgColor")
        if (!idleTime_isSet) _missingProperty = _missingProperty.appendNullableError("idleTime")
        if (!scrollPercentage_isSet) _missingProperty = _missingProperty.appendNullableError("scrollPercentage")
        if (!showTime_isSet) _missingProperty = _missingProperty.appendNullableError("showTime")
        if (title == null) _missingProperty = _missingProperty.appendNullableError("title")

        if (_missingProperty != null) {
            throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! assertions cannot fail here because the checks above have already thrown for a
        // null bgColor or title.
        return SpyScrollData(
                bgColor = bgColor!!,
                iconUrl = iconUrl,
                idleTime = idleTime,
                scrollPercentage = scrollPercentage,
                showTime = showTime,
                title = title!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpyScrollData?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("bgColor")
            writer.value(value_.bgColor)
            writer.name("iconUrl")
            // iconUrl may be null; the writer's null path then drops the key unless nulls are
            // serialized.
            writer.value(value_.iconUrl)
            writer.name("idleTime")
            writer.value(value_.idleTime)
            writer.name("scrollPercentage")
            writer.value(value_.scrollPercentage)
            writer.name("showTime")
            writer.value(value_.showTime)
            writer.name("title")
            titleAdapter.toJson(writer, value_.title)
            writer.endObject()
        }
    }
}
