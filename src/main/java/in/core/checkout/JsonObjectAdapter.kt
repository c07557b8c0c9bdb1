/*
 * Moshi adapter that converts between JSON objects and org.json JSONObject in both directions.
 */
package `in`.core.checkout

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import logging.CrashlyticsLogger
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class JsonObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        try {
            // readJsonValue consumes the whole value even when it is not an object, so an array,
            // string or number gives null without leaving the reader partway through a value.
            reader.readJsonValue()?.let { event_meta ->
                return if (event_meta is Map<*, *>) {
                    JSONObject(event_meta)
                } else {
                    null
                }
            }
        } catch (e: JSONException) {
            CrashlyticsLogger.log("Unable to parse data to JSONObject ${e.message}")
        }

        return null
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            // Writing through a Buffer emits the object as raw JSON, not as a quoted string.
            writer.value(Buffer().writeUtf8(value.toString()))
        } else {
            writer.value(null as String?)
        }
    }
}
