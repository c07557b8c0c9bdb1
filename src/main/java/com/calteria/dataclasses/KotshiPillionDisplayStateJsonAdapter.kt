/*
 * Converts PillionDisplayState to and from a JSON object with seven snake_case keys, using the
 * JSON names "runner_image_url" for riderImageUrl and "elapsed_st_time" for elapsedStartTime.
 * fromJson reads each key into a nullable local, skipping explicit nulls and unknown keys, and
 * builds the object only after the whole JSON object has been read. toJson writes all seven keys
 * in a fixed order and passes each nullable value directly to writer.value.
 */
package com.calteria.dataclasses

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionDisplayStateJsonAdapter(

) : NamedJsonAdapter<PillionDisplayState>("KotshiJsonAdapter(PillionDisplayState)") {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "show_ghost_partners", "context", "runner_image_url", "elapsed_end_time", "elapsed_st_time")

    override fun fromJson(reader: JsonReader): PillionDisplayState? {
        var var_title: kotlin.String? = null
        var var_subtitle: kotlin.String? = null
        var var_show_ghost_partners: kotlin.Boolean? = null
        var var_context: kotlin.String? = null
        var var_runner_image_url: kotlin.String? = null
        var var_elapsed_end_time: kotlin.Long? = null
        var var_elapsed_st_time: kotlin.Long? = null
        // A top-level JSON null gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Each pass reads one name/value pair, and a repeated key overwrites the earlier value, so
        // the last one wins.
        i@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and the field stays null, just as if the key
                    // were missing: {"title":null} gives title = null.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    var_title = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    var_subtitle = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    // A non-boolean token such as the string "true" makes nextBoolean throw
                    // instead of being converted.
                    var_show_ghost_partners = reader.nextBoolean()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    var_context = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    var_runner_image_url = reader.nextString()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    // nextLong fails on a number without an exact long value, such as 1.5.
                    var_elapsed_end_time = reader.nextLong()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@i
                    }
                    var_elapsed_st_time = reader.nextLong()
                }
                -1 -> {
                    // selectName does not consume a name it cannot match, so skipName and then
                    // skipValue drop the whole unknown pair.
                    reader.skipName()
                    reader.skipValue()
                    continue@i
                }
            }
        }
        reader.endObject()
        // Every constructor parameter is nullable, so missing keys never make construction fail.
        val result = PillionDisplayState(
            title = var_title,
            subTitle = var_subtitle,
            ghostPartnersEnabled = var_show_ghost_partners,
            context = var_context,
            riderImageUrl = var_runner_image_url,
            elapsedEndTime = var_elapsed_end_time,
            elapsedStartTime = var_elapsed_st_time
        )
        return result
    }

    /**
     * A null value is written as a JSON null literal instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: PillionDisplayState?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subTitle)
        writer.name("show_ghost_partners")
        writer.value(value.ghostPartnersEnabled)
        writer.name("context")
        writer.value(value.context)
        writer.name("runner_image_url")
        writer.value(value.riderImageUrl)
        writer.name("elapsed_end_time")
        writer.value(value.elapsedEndTime)
        writer.name("elapsed_st_time")
        writer.value(value.elapsedStartTime)
        writer.endObject()
    }

}
