/*
 * Converts between JSON objects and RecommendationWidget, which has two required keys: "url", a
 * string, and "payload", parsed by a JSONObject adapter obtained from the supplied Moshi. fromJson
 * collects both values and reports every missing one in a single JsonDataException before
 * constructing the model. toJson writes the same two keys.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.RecommendationWidget
import org.json.JSONObject
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [RecommendationWidget].
 */
class RecommendationWidgetAdapter(moshi: Moshi) : NamedJsonAdapter<RecommendationWidget>("KotshiJsonAdapter(RecommendationWidget)") {

    private val payloadAdapter: JsonAdapter<JSONObject> =
            moshi.adapter(JSONObject::class.java, setOf(), "payload")
    /**
     * Index 0 is "url" and 1 is "payload", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url","payload")

    override fun fromJson(reader: JsonReader): RecommendationWidget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var url: String? = null
        var payload: JSONObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        url = reader.nextString()
                    } else {
                        // A null url is skipped, which leaves url null so the required check below
                        // reports it.
                        reader.skipValue()
                    }
                1 ->
                    payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var exception: StringBuilder? = null
        // Both checks run before anything is thrown. If neither value is present, one exception
        // names "url" and "payload" together, followed by the reader path.
        if (url == null) {
            exception = exception.appendNullableError("url")
        }
        if (payload == null) {
            exception = exception.appendNullableError("payload")
        }
        if (exception != null) {
            throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The non-null assertions hold because any null value led to the throw above.
        return RecommendationWidget(url!!, payload!!)
    }

    override fun toJson(writer: JsonWriter, recommendationWidget: RecommendationWidget?) {
        if (recommendationWidget == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(recommendationWidget.url)
        writer.name("payload")
        payloadAdapter.toJson(writer, recommendationWidget.payload)
        writer.endObject()
    }
}
