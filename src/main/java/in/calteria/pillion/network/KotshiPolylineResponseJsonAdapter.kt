/*
 * Reads and writes PolylineResponse, an object with routes, an optional error_message and a
 * status. The routes array goes to a list adapter obtained from Moshi, so each element passes
 * through whatever adapter Moshi provides for PolylineResponse.Route. The two strings are read
 * directly. routes and status are required, and fromJson throws one JsonDataException that names
 * every missing one; error_message may be absent or null. toJson hands all three names to the
 * writer, including error_message when it is null.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPolylineResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PolylineResponse>("KotshiJsonAdapter(PolylineResponse)") {
    /**
     * Looked up once from the Moshi instance passed to the constructor and reused for every read
     * and write of the routes list.
     */
    private val routesAdapter: JsonAdapter<List<PolylineResponse.Route>> = moshi.adapter<List<PolylineResponse.Route>>(Types.newParameterizedType(List::class.java, PolylineResponse.Route::class.java), setOf(), "routes")
    /**
     * "routes" gives 0, "error_message" gives 1, "status" gives 2, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routes", "error_message", "status")

    override fun fromJson(reader: JsonReader): PolylineResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PolylineResponse?>()
        }
        var _routes: List<PolylineResponse.Route>? = null
        var _error_message: String? = null
        var _status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the string fields, routes has no null check here, so an explicit null
                    // goes to the list adapter; if that adapter returns null, the field is
                    // reported missing below.
                    _routes = routesAdapter.fromJson(reader)
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // A null or absent error_message stays null, which the constructor call
                        // accepts.
                        _error_message = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _status = reader.nextString()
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
        var _errorMessages: StringBuilder? = null
        // Only routes and status are checked; for example, {"status":"OK"} fails with a message
        // that names only routes.
        if (_routes === null) {
            _errorMessages = _errorMessages.appendNullableError("routes")
        }
        if (_status === null) {
            _errorMessages = _errorMessages.appendNullableError("status")
        }
        if (_errorMessages !== null) {
            _errorMessages.append(" (at path ${reader.getPath()})")
            throw JsonDataException(_errorMessages.toString())
        }
        return PolylineResponse(routes = _routes!!, error_message = _error_message, status = _status!!)
    }

    override fun toJson(writer: JsonWriter, value: PolylineResponse?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("routes")
        routesAdapter.toJson(writer, value.routes)
        writer.name("error_message")
        writer.value(value.error_message)
        writer.name("status")
        writer.value(value.status)
        writer.endObject()
    }
}
