/*
 * Converts JSON objects to OverviewPolyline and back, reading the "points" key as a string and
 * skipping all other keys. Unlike the response adapter it needs no Moshi instance, because its
 * only field is a plain string written and read directly.
 */
package com.calteria.partnerTracking.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOverviewPolylineJsonAdapter
    : NamedJsonAdapter<OverviewPolyline>("KotshiJsonAdapter(OverviewPolyline)") {
    private val options: JsonReader.Options = JsonReader.Options.of("points");
    override fun fromJson(reader: JsonReader): OverviewPolyline? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OverviewPolyline>();
        reader.beginObject();
        var errorBuilder: StringBuilder? = null;
        var pointsValue: String? = null;
        while (reader.hasNext()) {
            val __selectedOption = reader.selectName(options);
            when (__selectedOption) {
                -1 ->  {
                    reader.skipName();
                    reader.skipValue();
                }
                0 ->  {
                    // An explicit null for points is consumed but leaves pointsValue null, so it
                    // fails the same check as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // If points appears more than once, each later value overwrites the
                        // earlier one.
                        pointsValue = reader.nextString();
                    };
                }
            };
        };
        reader.endObject();
        // For example {"points":null} and {} both throw JsonDataException with the path appended.
        if (pointsValue == null) {
            errorBuilder = errorBuilder.appendNullableError("points");
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')');
            throw JsonDataException(errorBuilder.toString());
        }
        val __result = OverviewPolyline(pointsValue!!);
        return __result;
    }

    override fun toJson(writer: JsonWriter, value: OverviewPolyline?) {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("points");
            writer.value(value.points);
            writer.endObject();
        };
    }
}
