/*
 * Converts a LocationSelectorWidget to and from a JSON object with Moshi. Nested values (action,
 * location, event map and styling) go through adapters that are resolved once from the Moshi
 * instance when this adapter is built. toJson writes all thirteen keys in a fixed order. fromJson
 * accepts keys in any order, skips unknown ones and fills local variables before building the
 * widget. locationType and action must be present and non-null or reading fails. Properties the
 * constructor does not take are applied afterwards through copy, and only when their key appeared,
 * so absent keys keep the class's declared defaults.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * The string passed to NamedJsonAdapter is the name this adapter reports from toString.
 */
class KotshiLocationSelectorWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<LocationSelectorWidget>("KotshiJsonAdapter(LocationSelectorWidget)") {
    /**
     * Each nested adapter is looked up once here and reused on every read and write. The last
     * argument names the property Moshi reports if the lookup fails.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction?> =
        moshi.adapter(
            HomeScreenAction::class.java,
            emptySet(),
            "action",
        )
    private val locationAdapter: JsonAdapter<RedefinedLocation?> =
        moshi.adapter(RedefinedLocation::class.java, emptySet(), "location")
    /**
     * A parameterized Map<String, String> type makes Moshi choose a map adapter whose keys and
     * values are both read as strings.
     */
    private val eventMapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
            ),
            emptySet(),
            "eventMeta",
        )
    private val customStylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(
            CustomStyling::class.java,
            emptySet(),
            "styling",
        )

    /**
     * selectName returns a key's position in this list, so the order must match the numbered
     * branches in fromJson. Inserting or reordering a name without renumbering the when would send
     * values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "editable",
            "iconUrl",
            "locationType",
            "placeholderText",
            "action",
            "disable",
            "prefilledLocation",
            "mandatory",
            "bgColor",
            "eventMeta",
            "type",
            "styling",
        )

    override fun toJson(
        writer: JsonWriter,
        `value`: LocationSelectorWidget?,
    ) {
        // A null widget becomes a JSON null, not an empty object.
        if (`value` == null) {
            writer.nullValue()
            return
        }
        // Some JSON names differ from property names: disabled is written as "disable", location
        // as "prefilledLocation", backgroundColor as "bgColor" and viewTypeForBaseAdapter as
        // "type". Null plain values go through writer.value, so whether their keys appear follows
        // the writer's null-serialization setting.
        writer.beginObject()
        writer.name("title")
        writer.value(`value`.title)
        writer.name("editable")
        writer.value(`value`.editable)
        writer.name("iconUrl")
        writer.value(`value`.iconUrl)
        writer.name("locationType")
        writer.value(`value`.locationType)
        writer.name("placeholderText")
        writer.value(`value`.placeholderText)
        writer.name("action")
        actionAdapter.toJson(writer, `value`.action)
        writer.name("disable")
        writer.value(`value`.disabled)
        writer.name("prefilledLocation")
        locationAdapter.toJson(writer, `value`.location)
        writer.name("mandatory")
        writer.value(`value`.mandatory)
        writer.name("bgColor")
        writer.value(`value`.backgroundColor)
        writer.name("eventMeta")
        eventMapAdapter.toJson(writer, `value`.eventMeta)
        writer.name("type")
        writer.value(`value`.viewTypeForBaseAdapter)
        writer.name("styling")
        customStylingAdapter.toJson(writer, `value`.styling)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocationSelectorWidget? {
        // nextNull consumes the null token, so the caller's reader stays correctly positioned.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocationSelectorWidget>()
        }
        // The *Loaded flags record that a key was seen, which is separate from whether its value
        // was null.
        var title: String? = null
        var newEditableWidget: Boolean? = null
        var editableLoaded = false
        var iconUrl: String? = null
        var locationType: String? = null
        var placeholderText: String? = null
        var action: HomeScreenAction? = null
        var disabled: Boolean? = null
        var location: RedefinedLocation? = null
        var locationLoaded = false
        var mandatory: Boolean? = null
        var backgroundColor: String? = null
        var eventMeta: Map<String, String>? = null
        var eventMapLoaded = false
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterLoaded = false
        var styling: CustomStyling? = null
        var stylingLoaded = false
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For plain string and boolean keys, an explicit null is consumed by skipValue and
                // leaves the variable null, exactly as if the key were absent.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        newEditableWidget = reader.nextBoolean()
                    }
                    // The flag is set even when the value was null. So {"editable": null} replaces
                    // the class default with null, while omitting the key keeps the default.
                    editableLoaded = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        locationType = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        placeholderText = reader.nextString()
                    }
                }
                5 -> {
                    // The action adapter handles a JSON null itself. If that leaves action null,
                    // the required-value check below rejects it.
                    action = actionAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                7 -> {
                    location = locationAdapter.fromJson(reader)
                    // As with editable, an explicit null "prefilledLocation" still counts as
                    // loaded and overrides the default location with null.
                    locationLoaded = true
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mandatory = reader.nextBoolean()
                    }
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        backgroundColor = reader.nextString()
                    }
                }
                10 -> {
                    eventMeta = eventMapAdapter.fromJson(reader)
                    eventMapLoaded = true
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterLoaded = true
                }
                12 -> {
                    styling = customStylingAdapter.fromJson(reader)
                    stylingLoaded = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The path appended to any error below is read only after the whole object has been
        // consumed.
        reader.endObject()
        // Missing required values are gathered in one builder before throwing. For example, an
        // object lacking both locationType and action yields a single JsonDataException naming
        // both, followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (locationType == null) {
            errorBuilder = errorBuilder.appendNullableError("locationType")
        }
        if (action == null) {
            errorBuilder = errorBuilder.appendNullableError("action")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The !! operators cannot fail here because the check above throws whenever locationType
        // or action is null. Properties not passed to the constructor take their declared defaults
        // until the copy below replaces the loaded ones.
        val result =
            LocationSelectorWidget(
                title = title,
                iconUrl = iconUrl,
                locationType = locationType!!,
                placeholderText = placeholderText,
                action = action!!,
                disabled = disabled,
                mandatory = mandatory,
                backgroundColor = backgroundColor,
            )

        // Properties with defaults are only overridden when their key was present
        return result.copy(
            editable = if (editableLoaded) newEditableWidget else result.editable,
            location = if (locationLoaded) location else result.location,
            eventMeta = if (eventMapLoaded) eventMeta else result.eventMeta,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterLoaded) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
            styling = if (stylingLoaded) styling else result.styling,
        )
    }
}
