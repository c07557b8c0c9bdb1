/*
 * Converts a widget JSON object to TrackOrderStatusWidget and back, using Moshi. The data, action,
 * event_meta and styling values go through adapters fetched from the Moshi instance at
 * construction, while id, version, type and disabled are read directly, with JSON nulls skipped.
 * fromJson requires id and data and throws JsonDataException if either is missing, and every other
 * property may be absent. toJson writes the same eight keys the reader accepts, under the same
 * names.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTrackOrderStatusWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackOrderStatusWidget>("KotshiJsonAdapter(TrackOrderStatusWidget)") {
    private val dataAdapter: JsonAdapter<TrackOrderStatusWidgetData> = moshi.adapter<TrackOrderStatusWidgetData>(TrackOrderStatusWidgetData::class.java, setOf(), "data")
    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, setOf(), "action")
    /**
     * Built as a parameterized Map<String, String> type, so Moshi supplies a map adapter whose
     * values must be strings.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter<CustomStyling>(CustomStyling::class.java, setOf(), "styling")
    /**
     * The position of each name must match the when branches in fromJson: "id" is 0 and feeds
     * widgetId, and "type" is 5 and feeds viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "data", "action", "event_meta", "type", "disabled", "styling")
    override fun fromJson(reader: JsonReader): TrackOrderStatusWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A null token where the object should be returns null instead of a widget.
            return reader.nextNull()
        }
        reader.beginObject()
        var widgetId: String? = null
        var version: Int? = null
        var data: TrackOrderStatusWidgetData? = null
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var viewTypeForBaseAdapter: String? = null
        var disabled: Boolean? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys (-1) are dropped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        widgetId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws JsonDataException for a number that is not an integer,
                        // such as 1.5. A null is skipped, and version stays null.
                        version = reader.nextInt()
                    }
                }
                2 -> {
                    // An explicit null from the data adapter leaves data null, which fails the
                    // required check below just as a missing key does.
                    data = dataAdapter.fromJson(reader)
                }
                3 -> {
                    action = actionAdapter.fromJson(reader)
                }
                4 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                7 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        var missingPropertyBuilder: StringBuilder? = null
        if (widgetId == null) {
            // The message names both the Kotlin property and its JSON key because they differ. If
            // id and data are both missing, one exception lists both.
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("widgetId", "id")
        }

        if (data == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("data")
        }

        if (missingPropertyBuilder != null) {
            throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! assertions cannot throw, because the check above has already rejected a null
        // widgetId or data.
        return TrackOrderStatusWidget(
                widgetId = widgetId!!,
                version = version,
                data = data!!,
                action = action,
                eventMeta = eventMeta,
                viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                disabled = disabled,
                styling = styling
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackOrderStatusWidget?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        // widgetId is written under "id", the key fromJson matches as index 0.
        writer.value(value_.widgetId)
        writer.name("version")
        writer.value(value_.version)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        // viewTypeForBaseAdapter goes back out under the "type" key.
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("disabled")
        writer.value(value_.disabled)
        writer.name("styling")
        stylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }
}
