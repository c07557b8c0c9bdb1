/*
 * Converts PolylineResponse.OverviewPolyline to and from a JSON object with a single required
 * string field, points. Unknown keys are skipped. If points is missing or null, fromJson throws
 * JsonDataException with the reader path. toJson writes the value back under the same key "points"
 * that fromJson reads.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPolylineResponse_OverviewPolylineJsonAdapter : NamedJsonAdapter<PolylineResponse.OverviewPolyline>("KotshiJsonAdapter(PolylineResponse.OverviewPolyline)") {
    /**
     * With a single entry, selectName returns 0 for "points" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points")

    override fun fromJson(reader: JsonReader): PolylineResponse.OverviewPolyline? {
        // A JSON null in place of the object gives a null result rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PolylineResponse.OverviewPolyline?>()
        }
        var _points: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null points is consumed without being stored, so it then fails the
                    // required check below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _points = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed along with their whole values, including nested
                    // objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _errorMessages: StringBuilder? = null
        // For example, {} or {"points":null} ends here with a message that names points plus the
        // reader path.
        if (_points === null) {
            _errorMessages = _errorMessages.appendNullableError("points")
        }
        if (_errorMessages !== null) {
            _errorMessages.append(" (at path ${reader.getPath()})")
            throw JsonDataException(_errorMessages.toString())
        }
        return PolylineResponse.OverviewPolyline(points = _points!!)
    }

    override fun toJson(writer: JsonWriter, value: PolylineResponse.OverviewPolyline?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("points")
        writer.value(value.points)
        writer.endObject()
    }
}
