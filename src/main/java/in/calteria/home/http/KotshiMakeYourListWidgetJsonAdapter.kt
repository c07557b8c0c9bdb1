/*
 * Converts a MakeYourListWidget to and from a JSON object with Moshi, using nested adapters for
 * the product list, the event map and styling. toJson writes the same nine keys in a fixed order.
 * fromJson reads keys in any order, ignores unknown ones and has no required value, so this method
 * raises no missing-field error. Only title, editable and placeholderText are passed to the
 * constructor. The other six properties are applied through copy, and only when their key
 * appeared, so absent keys keep the class defaults.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.requests.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMakeYourListWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<MakeYourListWidget>("KotshiJsonAdapter(MakeYourListWidget)") {
    /**
     * A parameterized List<Product> type makes each element decode through whatever adapter Moshi
     * holds for Product.
     */
    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.List::class.java,
                Product::class.java,
            ),
            emptySet(),
            "prefilledList",
        )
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
     * The order must match the numbered when branches in fromJson, because selectName returns the
     * matched key's position in this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mandatory",
            "prefilledList",
            "title",
            "editable",
            "placeholderText",
            "disable",
            "eventMeta",
            "type",
            "styling",
        )

    override fun toJson(
        writer: JsonWriter,
        `value`: MakeYourListWidget?,
    ) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        // disabled is written under "disable" and viewTypeForBaseAdapter under "type"; the other
        // keys match their property names.
        writer.beginObject()
        writer.name("mandatory")
        writer.value(`value`.mandatory)
        writer.name("prefilledList")
        listOfProductAdapter.toJson(writer, `value`.prefilledList)
        writer.name("title")
        writer.value(`value`.title)
        writer.name("editable")
        writer.value(`value`.editable)
        writer.name("placeholderText")
        writer.value(`value`.placeholderText)
        writer.name("disable")
        writer.value(`value`.disabled)
        writer.name("eventMeta")
        eventMapAdapter.toJson(writer, `value`.eventMeta)
        writer.name("type")
        writer.value(`value`.viewTypeForBaseAdapter)
        writer.name("styling")
        customStylingAdapter.toJson(writer, `value`.styling)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MakeYourListWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<MakeYourListWidget>()
        }
        // mandatory is the only non-null local, starting at false. That value is used only when
        // mandatoryLoaded is set; otherwise copy keeps the class default.
        var mandatory: Boolean = false
        var newPrefilledList: List<Product>? = null
        var title: String? = null
        var editable: Boolean? = null
        var placeholderText: String? = null
        var disabled: Boolean? = null
        var eventMeta: Map<String, String>? = null
        var viewTypeForBaseAdapter: String? = null
        var styling: CustomStyling? = null
        var mandatoryLoaded = false
        var prefilledListLoaded = false
        var disabledWidgetLoaded = false
        var eventMapLoaded = false
        var viewTypeForBaseAdapterLoaded = false
        var stylingLoaded = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mandatory = reader.nextBoolean()
                        // This flag is set only for a non-null boolean, unlike the others, so
                        // {"mandatory": null} keeps the default rather than changing it.
                        mandatoryLoaded = true
                    }
                }
                1 -> {
                    // The flag is set whatever the list adapter returns, so if it yields null for
                    // a JSON null, copy sets prefilledList to null.
                    newPrefilledList = listOfProductAdapter.fromJson(reader)
                    prefilledListLoaded = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // editable has no loaded flag because it goes straight into the
                        // constructor, where a null value and a missing key are treated the same.
                        editable = reader.nextBoolean()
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
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // The flag is set even for null, so an explicit "disable": null overrides the
                    // default with null.
                    disabledWidgetLoaded = true
                }
                6 -> {
                    eventMeta = eventMapAdapter.fromJson(reader)
                    eventMapLoaded = true
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterLoaded = true
                }
                8 -> {
                    styling = customStylingAdapter.fromJson(reader)
                    stylingLoaded = true
                }
                -1 -> {
                    // A key not in options has both its name and its value skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"A","type":"x"} builds a widget with title A and default values,
        // then copy replaces only viewTypeForBaseAdapter with "x".
        var result =
            MakeYourListWidget(
                title = title,
                editable = editable,
                placeholderText = placeholderText,
            )

        // Properties with defaults are only overridden when their key was present
        return result.copy(
            mandatory = if (mandatoryLoaded) mandatory else result.mandatory,
            prefilledList = if (prefilledListLoaded) newPrefilledList else result.prefilledList,
            disabled = if (disabledWidgetLoaded) disabled else result.disabled,
            eventMeta = if (eventMapLoaded) eventMeta else result.eventMeta,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterLoaded) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
            styling = if (stylingLoaded) styling else result.styling,
        )
    }
}
