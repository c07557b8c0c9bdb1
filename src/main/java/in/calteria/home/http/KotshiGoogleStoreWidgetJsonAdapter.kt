/*
 * Reads and writes GoogleStoreWidget as a JSON object using Moshi. Delegate adapters for the
 * action, the event metadata map and the styling are built once in the constructor. fromJson
 * gathers each key into a nullable local and rejects the object if any of the six required fields
 * is missing. It then builds the widget and applies three optional properties through copy, but
 * only when their keys appeared. toJson writes all eleven keys under the same names that fromJson
 * accepts.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleStoreWidgetJsonAdapter : NamedJsonAdapter<GoogleStoreWidget> {
    private val actionAdapter: JsonAdapter<HomeScreenAction>
    private val eventMetaAdapter: JsonAdapter<Map<String, String>>
    private val stylingAdapter: JsonAdapter<CustomStyling>
    /**
     * The JSON name "disable" feeds the disabled property and "type" feeds viewTypeForBaseAdapter.
     * The positions here are the indexes matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "disable", "action", "displayAddress", "locality",
        "latitude", "longitude", "eventMeta", "showGooglePoweredHeader", "type",
        "styling"
    )

    constructor(moshi: Moshi) : super("KotshiJsonAdapter(GoogleStoreWidget)") {
        actionAdapter = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")
        eventMetaAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                String::class.java
            ), setOf(), "eventMeta"
        )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    }

    override fun fromJson(reader: JsonReader): GoogleStoreWidget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var title: kotlin.String? = null
        var disabled: kotlin.Boolean? = null
        var action: HomeScreenAction? = null
        var displayAddress: kotlin.String? = null
        var locality: kotlin.String? = null
        var latitude: kotlin.String? = null
        var longitude: kotlin.String? = null
        var styling: CustomStyling? = null
        // Each _set flag records that its key was present at all. A null value alone cannot show
        // this, since JSON null and absence both leave the value null.
        var eventMeta_set = false
        var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var showGooglePoweredHeader_set = false
        var showGooglePoweredHeader: kotlin.Boolean? = null
        var viewTypeForBaseAdapter_set = false
        var viewTypeForBaseAdapter: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title =
                    reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled =
                    reader.nextBoolean()
                2 -> action = actionAdapter.fromJson(reader)
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else displayAddress =
                    reader.nextString()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else locality =
                    reader.nextString()
                // nextString also accepts a JSON number and returns its text, so "latitude": 12.97
                // is stored as "12.97".
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else latitude =
                    reader.nextString()
                6 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else longitude =
                    reader.nextString()
                7 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMeta_set = true
                }
                // The flag is set even when the value is JSON null. So "showGooglePoweredHeader":
                // null later replaces the constructor default with null, while an absent key keeps
                // the default.
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else showGooglePoweredHeader =
                        reader.nextBoolean()
                    showGooglePoweredHeader_set = true
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter =
                        reader.nextString()
                    viewTypeForBaseAdapter_set = true
                }
                10 -> styling = stylingAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Every missing required field goes into one message before the throw, so an object
        // lacking both latitude and longitude reports both, followed by the reader path.
        var message: StringBuilder? = null
        if (title == null) {
            message = message.appendNullableError("title")
        }
        if (action == null) {
            message = message.appendNullableError("action")
        }
        if (displayAddress == null) {
            message = message.appendNullableError("displayAddress")
        }
        if (locality == null) {
            message = message.appendNullableError("locality")
        }
        if (latitude == null) {
            message = message.appendNullableError("latitude")
        }
        if (longitude == null) {
            message = message.appendNullableError("longitude")
        }
        if (message != null) {
            val sb = message.append(" (at path ")
                .append(reader.path)
                .append(')')
            throw JsonDataException(sb.toString())
        }
        // styling is passed explicitly, so an absent styling key gives null rather than any
        // constructor default, unlike the three properties applied below.
        var result = GoogleStoreWidget(
            title!!,
            disabled,
            action!!,
            displayAddress!!,
            locality!!,
            latitude!!,
            longitude!!,
            styling = styling
        )
        // Keep the constructor defaults for properties absent from the JSON
        if (eventMeta_set) {
            // Each copy builds a new instance; with all three keys present, the widget is
            // constructed once and then copied three times.
            result = result.copy(eventMeta = eventMeta)
        }
        if (showGooglePoweredHeader_set) {
            result = result.copy(showGooglePoweredHeader = showGooglePoweredHeader)
        }
        if (viewTypeForBaseAdapter_set) {
            result = result.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, dataObject: GoogleStoreWidget?) {
        if (dataObject == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(dataObject.title)
        writer.name("disable")
        writer.value(dataObject.disabled)
        writer.name("action")
        actionAdapter.toJson(writer, dataObject.action)
        writer.name("displayAddress")
        writer.value(dataObject.displayAddress)
        writer.name("locality")
        writer.value(dataObject.locality)
        writer.name("latitude")
        writer.value(dataObject.latitude)
        writer.name("longitude")
        writer.value(dataObject.longitude)
        // Written as "eventMeta" here, the same name fromJson reads, so the metadata survives a
        // round trip.
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, dataObject.eventMeta)
        writer.name("showGooglePoweredHeader")
        writer.value(dataObject.showGooglePoweredHeader)
        writer.name("type")
        writer.value(dataObject.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, dataObject.styling)
        writer.endObject()
    }

}
