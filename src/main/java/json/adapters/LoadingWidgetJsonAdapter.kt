/*
 * Converts LoadingWidget models to and from JSON objects for Moshi. It has no required keys, so
 * there is no missing-field check or error builder. fromJson collects up to four known values and
 * builds a LoadingWidget from the disabled flag alone. It then copies in the view type, eventMeta
 * and styling only where their keys were present. toJson writes those four keys back with the same
 * names.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.LoadingWidget
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

internal class LoadingWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LoadingWidget>("KotshiJsonAdapter(LoadingWidget)") {
    val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The view type is read from the key viewTypeForBaseAdapter, so a type key takes the unknown
     * branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewTypeForBaseAdapter", "disable", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): LoadingWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var param0_viewTypeForBaseAdapter: String? = null
        var param0_viewTypeForBaseAdapter_present = false
        var param1_disabled: Boolean? = null
        var param2_eventMeta: Map<String, String>? = null
        var param2_eventMeta_present = false
        var param3_styling: CustomStyling? = null
        var param3_styling_present = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are both consumed so the next selectName lands on a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        param0_viewTypeForBaseAdapter = null
                    } else {
                        param0_viewTypeForBaseAdapter = reader.nextString()
                    }
                    // The flag is set for both branches, so {"viewTypeForBaseAdapter": null}
                    // replaces the model's default with null.
                    param0_viewTypeForBaseAdapter_present = true
                }
                1 -> {
                    // A null disable value is skipped and behaves like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        param1_disabled = reader.nextBoolean()
                    }
                }
                2 -> {
                    // Whatever the nested adapter returns, null included, will replace the default
                    // because the flag is set with it.
                    param2_eventMeta = eventMetaAdapter.fromJson(reader)
                    param2_eventMeta_present = true
                }
                3 -> {
                    param3_styling = stylingAdapter.fromJson(reader)
                    param3_styling_present = true
                }
            }
        }
        reader.endObject()
        // Keys present in the JSON override the model's defaults, even when their value is null
        return LoadingWidget(disabled = param1_disabled).let {
            // An empty object {} yields LoadingWidget(disabled = null) with its other defaults
            // untouched, since no flag was set.
            it.copy(
                viewTypeForBaseAdapter = if (param0_viewTypeForBaseAdapter_present) param0_viewTypeForBaseAdapter else it.viewTypeForBaseAdapter,
                eventMeta = if (param2_eventMeta_present) param2_eventMeta else it.eventMeta,
                styling = if (param3_styling_present) param3_styling else it.styling,
            )
        }
    }

    /**
     * Keys are written in the same order and under the names fromJson matches, nested values
     * through the same adapters.
     */
    override fun toJson(writer: JsonWriter, model: LoadingWidget?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("viewTypeForBaseAdapter")
        writer.value(model.viewTypeForBaseAdapter)
        writer.name("disable")
        writer.value(model.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, model.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, model.styling)
        writer.endObject()
    }
}
