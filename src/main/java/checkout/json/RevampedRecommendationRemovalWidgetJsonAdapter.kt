/*
 * Converts RevampedRecommendationRemovalWidget to and from JSON. No key is required, so an empty
 * object yields a widget made entirely of constructor defaults. fromJson reads four keys, then
 * copies the parsed values over a default-constructed widget. viewTypeForBaseAdapter falls back to
 * the default whenever it is null or absent. eventMeta, disabled and styling take any value, null
 * included, once their key appears. The writer uses the same camel-case keys as options, unlike
 * the short keys of the other checkout adapters.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RevampedRecommendationRemovalWidget
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class RevampedRecommendationRemovalWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RevampedRecommendationRemovalWidget>(
    "KotshiJsonAdapter(RevampedRecommendationRemovalWidget)"
) {

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf<Annotation>(), "eventMeta")

    private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf<Annotation>(), "styling")

    /**
     * Index order here is the case order in fromJson, and the names match the properties directly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RevampedRecommendationRemovalWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // viewTypeForBaseAdapter has no flag because the elvis operator below already treats null
        // the same as an absent key.
        var eventMetaSet: Boolean = false
        var disabledSet: Boolean = false
        var stylingSet: Boolean = false
        reader.beginObject()

        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var disabled: Boolean? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                }
                1 -> {
                    eventMetaSet = true
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null still sets the flag, so disabled becomes null instead of
                    // the default.
                    disabledSet = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                3 -> {
                    stylingSet = true
                    styling = nullableCustomStylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped with their value so parsing continues with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Start from the defaults and override the fields found in the JSON
        val widget =
            RevampedRecommendationRemovalWidget()
        // For example, {"viewTypeForBaseAdapter":null,"disabled":null} gives the default view type
        // but a null disabled, and {} returns a copy equal to the default widget.
        return widget.copy(
            viewTypeForBaseAdapter = viewTypeForBaseAdapter ?: widget.viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet) eventMeta else widget.eventMeta,
            disabled = if (disabledSet) disabled else widget.disabled,
            styling = if (stylingSet) styling else widget.styling
        )
    }

    /**
     * All four keys are written even when their values are null; whether the null pairs reach the
     * output depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    fun writeRevampedRecommendationRemovalWidget(writer: JsonWriter, revampedRecommendationRemovalWidget: RevampedRecommendationRemovalWidget?) {
        if (revampedRecommendationRemovalWidget == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("viewTypeForBaseAdapter")
        writer.value(revampedRecommendationRemovalWidget.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, revampedRecommendationRemovalWidget.eventMeta)
        writer.name("disabled")
        writer.value(revampedRecommendationRemovalWidget.disabled)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, revampedRecommendationRemovalWidget.styling)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, payload: RevampedRecommendationRemovalWidget?) {
        writeRevampedRecommendationRemovalWidget(writer = writer, revampedRecommendationRemovalWidget = payload)
    }
}
