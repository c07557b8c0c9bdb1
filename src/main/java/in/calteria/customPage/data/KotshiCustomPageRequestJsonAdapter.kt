/*
 * Converts CustomPageRequest to and from a JSON object through Moshi. The nested context, location
 * and widget-type list go through adapters fetched once in the constructor, while the three string
 * fields are read and written directly. Writing emits all six keys in a fixed order. Reading
 * accepts keys in any order, then checks the five required fields together before building the
 * request.
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
/** [JsonAdapter] for [CustomPageRequest]. */
public class KotshiCustomPageRequestJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CustomPageRequest>("KotshiJsonAdapter(CustomPageRequest)") {

    /**
     * Each adapter is looked up once per instance and reused on every call; the empty set means no
     * qualifier annotations, and the last argument names the field for Moshi's error messages.
     */
    private val contextAdapter: JsonAdapter<StoreScreenContext> =
            moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")

    private val currentLocationAdapter: JsonAdapter<CurrentLocation> =
            moshi.adapter(CurrentLocation::class.java, emptySet(), "currentLocation")

    /**
     * A parameterized List<String> type is built so the element type reaches Moshi; a bare List
     * class would carry no element type.
     */
    private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "supportedWidgetTypes")

    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: for example, index 2 is layoutId and index 5 is lastPageIdentifier.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context","currentLocation","layoutId","sessionId","supportedWidgetTypes","lastPageIdentifier")

    override fun toJson(writer: JsonWriter, request: CustomPageRequest?) {
        if (request == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("context")
        this.contextAdapter.toJson(writer, request.context)
        writer.name("currentLocation")
        this.currentLocationAdapter.toJson(writer, request.currentLocation)
        writer.name("layoutId")
        writer.value(request.layoutId)
        writer.name("sessionId")
        writer.value(request.sessionId)
        writer.name("supportedWidgetTypes")
        this.supportedWidgetTypesAdapter.toJson(writer, request.supportedWidgetTypes)
        writer.name("lastPageIdentifier")
        // lastPageIdentifier may be null here, and it is the only field the reader treats as
        // optional.
        writer.value(request.lastPageIdentifier)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomPageRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CustomPageRequest>()
        }
        reader.beginObject()
        // Each local starts null, so after the loop null means either absent or given as JSON
        // null. A repeated key overwrites the earlier value, except that a later JSON null for a
        // string field is skipped and leaves the earlier string.
        var context: StoreScreenContext? = null
        var currentLocation: CurrentLocation? = null
        var layoutId: String? = null
        var sessionId: String? = null
        var supportedWidgetTypes: List<String>? = null
        var lastPageIdentifier: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> context = this.contextAdapter.fromJson(reader)
                1 -> currentLocation = this.currentLocationAdapter.fromJson(reader)
                // A JSON null is consumed without assignment, so layoutId stays null and is
                // reported by the required check below.
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    layoutId = reader.nextString()
                }

                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    sessionId = reader.nextString()
                }

                4 -> supportedWidgetTypes = this.supportedWidgetTypesAdapter.fromJson(reader)
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    lastPageIdentifier = reader.nextString()
                }

                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            } 
        }
        reader.endObject()
        // Missing fields are gathered into one message instead of failing on the first: an object
        // lacking both layoutId and sessionId throws a single JsonDataException naming both, with
        // the reader path appended.
        var error: StringBuilder? = null
        if (context == null) {
            error = error.appendNullableError("context")
        }
        if (currentLocation == null) {
            error = error.appendNullableError("currentLocation")
        }
        if (layoutId == null) {
            error = error.appendNullableError("layoutId")
        }
        if (sessionId == null) {
            error = error.appendNullableError("sessionId")
        }
        if (supportedWidgetTypes == null) {
            error = error.appendNullableError("supportedWidgetTypes")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(error.toString())
        }
        // These non-null assertions cannot fail because each of the five was checked above.
        return CustomPageRequest(
                context!!,
                currentLocation!!,
                layoutId!!,
                sessionId!!,
                supportedWidgetTypes!!,
                lastPageIdentifier
        )
    }
}
