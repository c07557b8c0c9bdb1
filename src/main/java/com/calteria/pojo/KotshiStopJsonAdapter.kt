/*
 * Converts Stop to and from a JSON object with four optional fields: lat and lng as numbers,
 * showLabel as a boolean and labelText as a string. fromJson reads each recognised field with the
 * matching typed reader call and skips nulls and unknown names. It passes whatever was found,
 * nulls included, straight to the constructor, with no required-field check. toJson writes the
 * four names in a fixed order, each followed by its value.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStopJsonAdapter constructor() :
    NamedJsonAdapter<Stop>("KotshiJsonAdapter(Stop)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("lat", "lng", "showLabel", "labelText")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Stop? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<Stop>()
        }
        // Each local stays null unless its key appears with a non-null value; a repeated key keeps
        // the last value.
        var lat: Double? = null
        var lng: Double? = null
        var showLabel: Boolean? = null
        var labelText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Skipping a null token is needed because nextDouble would throw on it; the local
                // then stays null.
                0 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else lat = reader.nextDouble()
                1 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else lng = reader.nextDouble()
                // The same null skip protects nextBoolean, which also throws on a NULL token.
                2 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else showLabel = reader.nextBoolean()
                3 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else labelText = reader.nextString()
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no checks before construction, an empty object {} yields a Stop whose four fields
        // are all null.
        return Stop(
                lat,
                lng,
                showLabel,
                labelText
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Stop?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("lat")
        // The nullable value goes straight to the writer, so how a null is emitted is left to the
        // writer.
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("showLabel")
        writer.value(value.showLabel)
        writer.name("labelText")
        writer.value(value.labelText)
        writer.endObject()
    }
}
