/*
 * Reads and writes HomeSearchWidget JSON and requires a non-null "disabled" boolean, failing the
 * parse with the reader's path when it is absent or null. The map and styling values go through
 * adapters obtained from Moshi once per adapter instance, and the scalar keys are read directly.
 * After the read loop, the constructor receives the required flag, the view type and the
 * placeholder. copy then swaps in eventMeta and styling, but only for keys that were present in
 * the input.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeSearchWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeSearchWidget>("KotshiJsonAdapter(HomeSearchWidget)") {
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "eventMeta"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(
        CustomStyling::class.java,
        emptySet(),
        "styling"
    )

    /**
     * Unlike the grid adapter, this one reads and writes the view type under the key
     * "viewTypeForBaseAdapter"; the index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "disabled",
      "viewTypeForBaseAdapter",
      "eventMeta",
      "placeholder",
      "styling"
    )

    override fun fromJson(reader: JsonReader): HomeSearchWidget? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var disabled: Boolean? = null
        var viewType: String? = null
        var eventMeta: Map<String, String>? = null
        // isEventMetaSet and isStylingSet record that the key was present, not that its value was
        // non-null, so an explicit null overrides the class default while a missing key keeps it.
        var isEventMetaSet = false
        var placeholder: String? = null
        var styling: CustomStyling? = null
        var isStylingSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null disabled is skipped and left null, and the required check after the
                    // loop turns that into an error.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewType = reader.nextString()
                    }
                }
                2 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    isEventMetaSet = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        placeholder = reader.nextString()
                    }
                }
                4 -> {
                    styling = stylingAdapter.fromJson(reader)
                    isStylingSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "disabled" is required
        var errorBuilder: StringBuilder? = null
        if (disabled == null) {
            errorBuilder = null.appendNullableError("disabled")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // disabled!! cannot fail here, because a null value has already thrown above.
        val homeSearchWidget = HomeSearchWidget(
            disabled = disabled!!,
            viewTypeForBaseAdapter = viewType,
            placeholder = placeholder,
        )
        return homeSearchWidget.copy(
            eventMeta = if (isEventMetaSet) eventMeta else homeSearchWidget.eventMeta,
            styling = if (isStylingSet) styling else homeSearchWidget.styling
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeSearchWidget?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // Writes all five keys in options order; a null placeholder or view type is passed to the
        // writer as a null value.
        writer.beginObject()
        writer.name("disabled")
        writer.value(value_.disabled)
        writer.name("viewTypeForBaseAdapter")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.name("placeholder")
        writer.value(value_.placeholder)
        writer.name("styling")
        stylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }
}
