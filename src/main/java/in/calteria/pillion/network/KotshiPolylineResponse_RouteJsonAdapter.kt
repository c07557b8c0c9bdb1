/*
 * Reads and writes PolylineResponse.Route, the element type of PolylineResponse.routes, which
 * holds one required overview polyline. The nested object is passed to whatever adapter Moshi
 * supplies for OverviewPolyline. This class only finds the key, skips everything else and enforces
 * that the result is non-null. fromJson throws JsonDataException when the key is missing or the
 * nested adapter returns null. toJson writes the nested object through the same nested adapter.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPolylineResponse_RouteJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PolylineResponse.Route>("KotshiJsonAdapter(PolylineResponse.Route)") {
    /**
     * Resolved once from the constructor's Moshi instance and shared by fromJson and toJson.
     */
    private val overviewPolylineAdapter: JsonAdapter<PolylineResponse.OverviewPolyline> = moshi.adapter(PolylineResponse.OverviewPolyline::class.java, setOf(), "overviewPolyline")
    /**
     * The key is matched exactly as snake-case overview_polyline; any other spelling is skipped as
     * unknown and then fails as missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overview_polyline")

    override fun fromJson(reader: JsonReader): PolylineResponse.Route? {
        // A JSON null in place of a route gives a null result; whether a null list element is
        // accepted then depends on the list adapter.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PolylineResponse.Route?>()
        }
        var _overviewPolyline: PolylineResponse.OverviewPolyline? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check here: an explicit null goes to the nested adapter, and a null
                    // result is caught by the required check below.
                    _overviewPolyline = overviewPolylineAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Other route keys are discarded entirely, so only the polyline survives
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _errorMessages: StringBuilder? = null
        if (_overviewPolyline === null) {
            // The message uses the property name overviewPolyline rather than the JSON key; for
            // example, {} gives a message that names overviewPolyline plus the reader path.
            _errorMessages = _errorMessages.appendNullableError("overviewPolyline")
        }
        if (_errorMessages !== null) {
            _errorMessages.append(" (at path ${reader.getPath()})")
            throw JsonDataException(_errorMessages.toString())
        }
        // This assertion is safe because the check above throws when the polyline is null.
        return PolylineResponse.Route(overviewPolyline = _overviewPolyline!!)
    }

    override fun toJson(writer: JsonWriter, value: PolylineResponse.Route?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("overviewPolyline")
        overviewPolylineAdapter.toJson(writer, value.overviewPolyline)
        writer.endObject()
    }
}
