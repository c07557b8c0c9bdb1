/*
 * Converts between JSON objects and RecommendationWidgetData across ten keys. The nested
 * titleSpan, styling, productItems and eventMeta values go through adapters obtained from Moshi
 * once per instance. fromJson requires title, iconUrl, aspectRatio, noOfItems and productItems,
 * and collects every missing one into one JsonDataException before building the model. Only "type"
 * is applied afterwards through copy, so that an absent key keeps the model's default view type.
 * toJson writes the values back under the same names fromJson reads.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RecommendationWidgetData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [RecommendationWidgetData].
 */
class RecommendationWidgetDataAdapter(moshi: Moshi) : NamedJsonAdapter<RecommendationWidgetData>(
        "KotshiJsonAdapter(RecommendationWidgetData)") {

    private val titleSpanAdapter: JsonAdapter<SpanText> =
            moshi.adapter(SpanText::class.java, setOf(), "titleSpan")
    private val stylingAdapter: JsonAdapter<CustomStyling> =
            moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    private val productItemsAdapter: JsonAdapter<List<ProductItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java),
                    setOf(), "productItems")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), setOf(), "eventMeta")
    /**
     * Positions map to fromJson's branches: 0 is title, 3 is "type" for viewTypeForBaseAdapter, 4
     * is aspectRatio, 5 is noOfItems and 9 is "disabled". Inserting a name shifts the later
     * indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleSpan",
            "iconUrl", "type", "aspectRatio", "noOfItems", "styling", "productItems", "eventMeta",
            "disabled")

    override fun fromJson(reader: JsonReader): RecommendationWidgetData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var title: String? = null
        var titleSpan: SpanText? = null
        var iconUrl: String? = null
        // aspectRatio and noOfItems are non-null floats starting at 0, so their presence is
        // tracked by separate flags rather than by null.
        var aspectRatio: Float = 0.0F
        var noOfItems: Float = 0.0F
        var styling: CustomStyling? = null
        var productItems: List<ProductItem>? = null
        var eventMeta: Map<String, String>? = null
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var isViewTypeForBaseAdapterSet: Boolean = false
        var isAspectRatioSet: Boolean = false
        var isNoOfItemsSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        title = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                1 ->
                    titleSpan = titleSpanAdapter.fromJson(reader)
                2 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        iconUrl = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                3 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        viewTypeForBaseAdapter = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    // The flag is set even when "type" is null, so an explicit null replaces the
                    // default with null while an absent key keeps it.
                    isViewTypeForBaseAdapterSet = true
                }
                4 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        aspectRatio = reader.nextFloat()
                        // The flag is set only for a non-null number. So {"aspectRatio":null}
                        // counts as missing and later raises an error, whereas {"aspectRatio":0}
                        // is accepted as 0.
                        isAspectRatioSet = true
                    } else {
                        reader.skipValue()
                    }
                5 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        noOfItems = reader.nextFloat()
                        // Same rule as aspectRatio: a null noOfItems leaves its flag false.
                        isNoOfItemsSet = true
                    } else {
                        reader.skipValue()
                    }
                6 ->
                    styling = stylingAdapter.fromJson(reader)
                7 ->
                    productItems = productItemsAdapter.fromJson(reader)
                // eventMeta and disabled have no flags and are passed to the constructor as read,
                // so an absent key gives null rather than a model default.
                8 ->
                    eventMeta = eventMetaAdapter.fromJson(reader)
                // This key is "disabled", unlike the "disable" key used by the other checkout
                // adapters.
                9 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        disabled = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each failing check appends its field name. Input missing both title and productItems
        // yields one exception naming both, followed by the reader path.
        var exception: StringBuilder? = null
        if (title == null) {
            exception = exception.appendNullableError("title")
        }
        if (iconUrl == null) {
            exception = exception.appendNullableError("iconUrl")
        }
        if (!isAspectRatioSet) {
            exception = exception.appendNullableError("aspectRatio")
        }
        if (!isNoOfItemsSet) {
            exception = exception.appendNullableError("noOfItems")
        }
        if (productItems == null) {
            exception = exception.appendNullableError("productItems")
        }
        if (exception != null) {
            throw JsonDataException(exception.append(" (at path ").append(reader.path).append(
                    ')').toString())
        }
        // The non-null assertions hold because any missing required value threw above.
        val recommendationWidgetData = RecommendationWidgetData(title!!, titleSpan, iconUrl!!,
                aspectRatio = aspectRatio, noOfItems = noOfItems, styling = styling,
                productItems = productItems!!, eventMeta = eventMeta, disabled = disabled)
        // "type" falls back to the model's default view type when absent from the json
        return recommendationWidgetData.copy(
                viewTypeForBaseAdapter =
                if (isViewTypeForBaseAdapterSet) viewTypeForBaseAdapter else
                    recommendationWidgetData.viewTypeForBaseAdapter)
    }

    override fun toJson(writer: JsonWriter, recommendationWidgetData: RecommendationWidgetData?) {
        if (recommendationWidgetData == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(recommendationWidgetData.title)
        writer.name("titleSpan")
        titleSpanAdapter.toJson(writer, recommendationWidgetData.titleSpan)
        writer.name("iconUrl")
        writer.value(recommendationWidgetData.iconUrl)
        writer.name("type")
        writer.value(recommendationWidgetData.viewTypeForBaseAdapter)
        writer.name("aspectRatio")
        // aspectRatio and noOfItems are always written as numbers. titleSpan, styling, eventMeta
        // and disabled may be null, and whether those entries then appear depends on the writer's
        // serializeNulls setting.
        writer.value(recommendationWidgetData.aspectRatio)
        writer.name("noOfItems")
        writer.value(recommendationWidgetData.noOfItems)
        writer.name("styling")
        stylingAdapter.toJson(writer, recommendationWidgetData.styling)
        writer.name("productItems")
        productItemsAdapter.toJson(writer, recommendationWidgetData.productItems)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, recommendationWidgetData.eventMeta)
        writer.name("disabled")
        writer.value(recommendationWidgetData.disabled)
        writer.endObject()
    }
}
