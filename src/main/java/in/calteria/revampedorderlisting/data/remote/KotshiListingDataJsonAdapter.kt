/*
 * Turns a listing's JSON object into ListingData and back. fromJson walks the keys by their index
 * in options and reads scalar fields itself. It hands the nested data, event_meta and styling
 * values to adapters taken from Moshi at construction. It then checks that id, version and data
 * were present before building the result. The disabled flag is applied last through copy, so the
 * constructor default survives when the key is absent. toJson writes the same seven keys in a
 * fixed order.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiListingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ListingData>("KotshiJsonAdapter(ListingData)") {
    /**
     * Each key's position here is the number selectName returns, so the when branches below must
     * keep this order; for example "event_meta" gives 5.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "version", "data", "disabled", "type", "event_meta", "styling")


    /**
     * The last argument names the property in Moshi's error messages.
     */
    private val OrderListingRemoteJsonAdapter: JsonAdapter<OrderListingRemote> = moshi.adapter(OrderListingRemote::class.java, setOf(), "data")
    
    private val mapOfStringStringJsonAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    
    private val CustomStylingJsonAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    
    @Throws(IOException::class)
            @Suppress("NAME_SHADOWING")
            override fun fromJson(reader: JsonReader): ListingData? {
                // A JSON null yields a null ListingData instead of an exception.
                return if (reader.peek() === JsonReader.Token.NULL) {
                    reader.nextNull()
                } else {
                    var identifier: String? = null
            var version: Int = 0
            // Needed because version is a non-null Int starting at 0, so 0 alone cannot tell a
            // missing key from a real 0.
            var isVersionSet: Boolean = false
            var viewData: OrderListingRemote? = null
            var disabled: Boolean? = null
            var isDisabledSet: Boolean = false
            var viewTypeForBaseAdapter: String? = null
            var eventMeta: Map<String, String>? = null
            var styling: CustomStyling? = null

                reader.beginObject()
                while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A null id is skipped, which leaves identifier null so the check below
                    // reports it.
                    0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else identifier = reader.nextString()
                    1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
                        version = reader.nextInt()
                        isVersionSet = true
                    }
                    2 -> viewData = OrderListingRemoteJsonAdapter.fromJson(reader)
                    3 -> {
                        // An explicit null also counts as set and overrides the default
                        if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
                        isDisabledSet = true
                    }
                    4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
                    5 -> eventMeta = mapOfStringStringJsonAdapter.fromJson(reader)
                    6 -> styling = CustomStylingJsonAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown keys are skipped along with their values so the loop can go on.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
                }
                reader.endObject()

                // Errors are gathered before throwing, so one exception names every missing field.
                // With both id and data absent, the message lists both, followed by the reader's
                // path.
                var errors: StringBuilder? = null
                if (identifier == null) errors = errors.appendNullableError("identifier", "id")
                if (!isVersionSet) errors = errors.appendNullableError("version")
                if (viewData == null) errors = errors.appendNullableError("data")
                if (errors != null) throw JsonDataException("$errors (at path ${reader.path})")
                
                val result: ListingData = ListingData(
                    identifier = identifier!!,
                    version = version!!,
                    data = viewData!!,
                    viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                    eventMeta = eventMeta,
                    styling = styling
                )
                // When isDisabledSet is false, the value from result is kept, which is the
                // constructor default because disabled was not passed to the constructor.
                return result.copy(
                    disabled = if (isDisabledSet) disabled else result.disabled
                )
            }
    }

    @Throws(IOException::class)
            override fun toJson(writer: JsonWriter, value: ListingData?) {
                if (value == null) {
                    writer.nullValue()
                } else {
                    // Null fields are still written through writer.value, so whether their keys
                    // appear depends on the writer's serializeNulls setting.
                    writer.beginObject()
                    writer.name("id")
            writer.value(value.identifier)
            writer.name("version")
            writer.value(value.version)
            writer.name("data")
            OrderListingRemoteJsonAdapter.toJson(writer, value.data)
            writer.name("disabled")
            writer.value(value.disabled)
            writer.name("type")
            writer.value(value.viewTypeForBaseAdapter)
            writer.name("event_meta")
            mapOfStringStringJsonAdapter.toJson(writer, value.eventMeta)
            writer.name("styling")
            CustomStylingJsonAdapter.toJson(writer, value.styling)
            writer.endObject()
                }
            }
}
