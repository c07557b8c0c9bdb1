/*
 * Reads and writes TrackOrderPartnerWidget as a JSON object through Moshi. fromJson matches each
 * key to a branch by its index in the options table and reads the strings, booleans and version
 * number itself. It hands data, action, event_meta and styling to adapters that Moshi supplies
 * when this adapter is built. Only id and data are required, and their absence is reported in a
 * single JsonDataException. animate alone keeps the model's default unless its key appears. toJson
 * writes all nine keys in a fixed order.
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

/** JsonAdapter for [TrackOrderPartnerWidget]. */
class KotshiTrackOrderPartnerWidgetJsonAdapter(moshi: Moshi):
    NamedJsonAdapter<TrackOrderPartnerWidget>("KotshiJsonAdapter(TrackOrderPartnerWidget)") {

    /**
     * Indices 0 to 8 match the when branches in fromJson. The type key feeds
     * viewTypeForBaseAdapter, and the id key feeds widgetId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "data",
        "action",
        "event_meta",
        "animate",
        "type",
        "disabled",
        "version",
        "styling"
    )

    private val dataAdapter: JsonAdapter<TrackOrderPartnerWidgetData> = moshi.adapter(
        TrackOrderPartnerWidgetData::class.java, emptySet(), "data"
    )

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(
        HomeScreenAction::class.java, emptySet(), "action"
    )

    /**
     * This adapter is built for the parameterized type MutableMap<String, String> and typed as
     * Map<String, String>. As a result, event_meta is read as a JSON object whose keys and values
     * are strings.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "eventMeta"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )

    override fun fromJson(reader: JsonReader): TrackOrderPartnerWidget? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var widgetId: String? = null
        var data: TrackOrderPartnerWidgetData? = null
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var animate: Boolean? = null
        // Only animate carries a supplied flag. An absent key keeps the constructor default, while
        // an explicit null sets it to null.
        var animateSupplied: Boolean = false
        var viewType: String? = null
        var disabled: Boolean? = null
        // Unlike TrackInfo's version, this one is a nullable Int. A missing or null version is
        // simply left null rather than treated as an error.
        var version: Int? = null
        var styling: CustomStyling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    widgetId = reader.nextString()
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                }
                3 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else animate = reader.nextBoolean()
                    animateSupplied = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    viewType = reader.nextString()
                }
                6 -> {
                    // A null disabled is skipped, so the local stays null, and that null is what
                    // the constructor receives.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    disabled = reader.nextBoolean()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    version = reader.nextInt()
                }
                8 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        var fieldErrors: StringBuilder? = null
        // A missing or null id and data are both collected before the throw. A body lacking both
        // therefore yields one exception naming both, with the reader's path.
        if (widgetId == null) fieldErrors = fieldErrors.appendNullableError("widgetId", "id")
        if (data == null) fieldErrors = fieldErrors.appendNullableError("data")
        if (fieldErrors != null) throw JsonDataException("$fieldErrors (at path ${reader.path})")
        // Every field except animate goes straight into the constructor, so nulls replace any
        // defaults there. animate is set through copy: "animate": false gives false, while no key
        // keeps the default.
        return TrackOrderPartnerWidget(
            widgetId = widgetId!!,
            data = data!!,
            action = action,
            eventMeta = eventMeta,
            viewTypeForBaseAdapter = viewType,
            disabled = disabled,
            version = version,
            styling = styling
        ).let {
            it.copy(
                animate = if (animateSupplied) animate else it.animate
            )
        }
    }

    /**
     * A null widget is written as JSON null. Otherwise every key is written, and how null
     * properties appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TrackOrderPartnerWidget?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value_.widgetId)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.name("animate")
        writer.value(value_.animate)
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("disabled")
        writer.value(value_.disabled)
        writer.name("version")
        writer.value(value_.version)
        writer.name("styling")
        stylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }
}
