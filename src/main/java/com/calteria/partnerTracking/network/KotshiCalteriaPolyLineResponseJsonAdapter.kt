/*
 * Converts JSON objects to CalteriaPolyLineResponse and back, handing the nested
 * "overview_polyline" value to whatever adapter the supplied Moshi returns for OverviewPolyline.
 * Reading walks the object's keys, keeps the last value seen for the one known key and skips the
 * rest. It refuses to build a result when that value ends up missing or null.
 */
package com.calteria.partnerTracking.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Reads and writes CalteriaPolyLineResponse, with the nested object handled by Moshi's
 * OverviewPolyline adapter.
 */
class KotshiCalteriaPolyLineResponseJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<CalteriaPolyLineResponse>("KotshiJsonAdapter(CalteriaPolyLineResponse)") {
    private val `overview_polylineAdapter`: JsonAdapter<OverviewPolyline> = moshi.adapter(OverviewPolyline::class.java, setOf(), "overview_polyline");
    private val options: JsonReader.Options = JsonReader.Options.of("overview_polyline");
    override fun fromJson(reader: JsonReader): CalteriaPolyLineResponse? {
        // A JSON null yields a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaPolyLineResponse>();
        reader.beginObject();
        var errorBuilder: StringBuilder? = null;
        var `overview_polylineValue`: OverviewPolyline? = null;
        while (reader.hasNext()) {
            val __selectedOption = reader.selectName(options);
            when (__selectedOption) {
                -1 ->  {
                    reader.skipName();
                    reader.skipValue();
                }
                0 ->  {
                    `overview_polylineValue` = `overview_polylineAdapter`.fromJson(reader);
                }
            };
        };
        reader.endObject();
        // A missing key and an explicit null both end here, since both leave the value null, and
        // the error names the field and the reader path.
        if (`overview_polylineValue` == null) {
            errorBuilder = errorBuilder.appendNullableError("overview_polyline");
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')');
            throw JsonDataException(errorBuilder.toString());
        }
        // The !! cannot fail here because every null case has already thrown above.
        val __result = CalteriaPolyLineResponse(`overview_polylineValue`!!);
        return __result;
    }

    override fun toJson(writer: JsonWriter, value: CalteriaPolyLineResponse?) {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("overview_polyline");
            `overview_polylineAdapter`.toJson(writer, value.overview_polyline);
            writer.endObject();
        };
    }
}
