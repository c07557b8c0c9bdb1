/*
 * Converts TooltipConfig to and from a JSON object with Moshi. fromJson matches each name against
 * a fixed options table, skips unknown names and JSON nulls, and collects every absent field into
 * one JsonDataException. The integers and the boolean each need an IsSet flag, because their
 * defaults of 0 and false cannot show absence. toJson writes the same five names in a fixed order,
 * or a JSON null for a null config.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTooltipConfigJsonAdapter : NamedJsonAdapter<TooltipConfig>("KotshiJsonAdapter(TooltipConfig)") {
    /**
     * The position of each name here is what selectName returns, so it must match branches 0 to 4
     * in fromJson.
     */
    private val options =
            JsonReader.Options.of("idleTimeInterval","maxSessions","title","description","isEnabled")

    override fun fromJson(reader: JsonReader): TooltipConfig? {
        // A top-level JSON null yields null rather than a TooltipConfig.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<TooltipConfig>()

        var idleTimeInterval: Int = 0
        // A value of 0 could be real data, so this flag alone records whether idleTimeInterval
        // appeared.
        var idleTimeIntervalIsSet = false
        var maxSessions: Int = 0
        var maxSessionsIsSet = false
        var title: String? = null
        var description: String? = null
        var isEnabled: Boolean = false
        var isEnabledIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null counts as absent, so {"idleTimeInterval":null} leaves the
                    // flag false and ends in an error.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        idleTimeInterval = reader.nextInt()
                        idleTimeIntervalIsSet = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        maxSessions = reader.nextInt()
                        maxSessionsIsSet = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Strings need no flag because their local stays null until a non-null
                        // value is read.
                        title = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isEnabled = reader.nextBoolean()
                        isEnabledIsSet = true
                    }
                }
            }
        }
        reader.endObject()
        // Collect every missing required property into one error message
        var error: StringBuilder? = null
        if (!idleTimeIntervalIsSet) error = error.appendNullableError("idleTimeInterval")
        if (!maxSessionsIsSet) error = error.appendNullableError("maxSessions")
        if (title == null) error = error.appendNullableError("title")
        if (description == null) error = error.appendNullableError("description")
        if (!isEnabledIsSet) error = error.appendNullableError("isEnabled")
        // For input that lacks title and isEnabled, both names go into one exception along with
        // the reader path.
        if (error != null) throw JsonDataException("${error.toString()} (at path ${reader.getPath()})")
        // The !! assertions cannot fail here, because a null title or description has already
        // thrown above.
        val result = TooltipConfig(idleTimeInterval,maxSessions,title!!,description!!,isEnabled)
        return result
    }

    override fun toJson(writer: JsonWriter, config: TooltipConfig?) {
        // A null config is written as a JSON null, the counterpart of the null check in fromJson.
        if (config == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("idleTimeInterval")
        writer.value(config.idleTimeInterval)
        writer.name("maxSessions")
        writer.value(config.maxSessions)
        writer.name("title")
        writer.value(config.title)
        writer.name("description")
        writer.value(config.description)
        writer.name("isEnabled")
        writer.value(config.isEnabled)
        writer.endObject()
    }
}
