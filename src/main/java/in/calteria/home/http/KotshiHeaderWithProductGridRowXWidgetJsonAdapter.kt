/*
 * Converts JSON objects to and from HeaderWithProductGridRowXWidget with Moshi. Adapters for
 * nested types are resolved once from the Moshi instance at construction, while plain strings and
 * booleans are read and written directly. fromJson matches keys through a fixed Options table and
 * collects values into locals. It then rejects the object if title or header is missing and builds
 * the widget. toJson writes every property under the same JSON names, several of which differ from
 * the property names (emptyItemText is errorText, disable is disabled, lazy_loading is
 * lazyLoading, type is viewTypeForBaseAdapter).
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.WidgetData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Every delegate below is created eagerly in the constructor, so the given Moshi instance must be
 * able to build an adapter for each nested type when this adapter is built, not on first use.
 */
@Suppress("ArrayInDataClass", "DEPRECATION")
class KotshiHeaderWithProductGridRowXWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderWithProductGridRowXWidget>("KotshiJsonAdapter(HeaderWithProductGridRowXWidget)") {


    /**
     * The list adapter is requested with a parameterized List<ProductItem> type because the
     * element type cannot be recovered from List::class alone; the trailing string only labels a
     * failed lookup.
     */
    private val nullableListOfProductItemAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter<List<ProductItem>>(Types.newParameterizedType(List::class.java, ProductItem::class.java),  setOf(), "items")


    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),  setOf(), "eventMeta")


    /**
     * Unlike its neighbours this delegate has no nullable prefix, matching header being a required
     * field that is checked after parsing.
     */
    private val storeHeaderAdapter: JsonAdapter<StoreHeader> = moshi.adapter<StoreHeader>(StoreHeader::class.java,  setOf(), "header")


    private val nullableTextDetailsAdapter: JsonAdapter<TextDetails> = moshi.adapter<TextDetails>(TextDetails::class.java,  setOf(), "errorText")


    private val nullableWidgetDataAdapter: JsonAdapter<WidgetData> = moshi.adapter<WidgetData>(WidgetData::class.java,  setOf(), "widgetData")


    private val nullableStoreDetailsResponseAdapter: JsonAdapter<StoreDetailsResponse> = moshi.adapter<StoreDetailsResponse>(StoreDetailsResponse::class.java,  setOf(), "checkoutData")


    private val nullableLazyLoadingAdapter: JsonAdapter<LazyLoading> = moshi.adapter<LazyLoading>(LazyLoading::class.java,  setOf(), "lazyLoading")


    private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter<CustomStyling>(CustomStyling::class.java,  setOf(), "styling")

    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on those positions (for example "lazy_loading" is 11), so inserting or reordering names
     * means renumbering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "productItems", "title", "bgColor", "eventMeta", "header", "emptyItemText", "widgetData", "checkoutData", "disable", "refreshProductItems", "lazy_loading", "styling")

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING", "USELESS_ELVIS", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): HeaderWithProductGridRowXWidget? {
        // A JSON null for the whole object yields a null widget rather than an error.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<HeaderWithProductGridRowXWidget>()
        var error = false


        var type: String? = null


        var items: List<ProductItem>? = null


        var title: String? = null


        var bgColor: String? = null


        // The flag records whether the key appeared at all, so an absent eventMeta keeps the data
        // class default instead of being overwritten with null.
        var hasEventMeta: Boolean = false
        var eventMeta: Map<String, String>? = null


        var header: StoreHeader? = null


        var emptyViewData: TextDetails? = null


        var widgetData: WidgetData? = null


        var checkoutData: StoreDetailsResponse? = null


        var disabled: Boolean? = null


        // Same presence tracking as eventMeta, applied to refreshProductItems.
        var hasRefreshProductItems: Boolean = false
        var refreshProductItems: Boolean? = null


        var lazyLoading: LazyLoading? = null


        var styling: CustomStyling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and leaves the local null; for title this later
                    // triggers the required-field error, exactly as if the key were absent.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
                }
                1 -> {
                    // Delegate adapters consume nulls themselves; if a key repeats, the last
                    // occurrence wins.
                    items = nullableListOfProductItemAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else bgColor = reader.nextString()
                }
                4 -> {
                    eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Set even when the value was JSON null, so "eventMeta": null replaces the
                    // default with null, while a missing key does not.
                    hasEventMeta = true
                }
                5 -> {
                    header = storeHeaderAdapter.fromJson(reader)
                }
                6 -> {
                    emptyViewData = nullableTextDetailsAdapter.fromJson(reader)
                }
                7 -> {
                    widgetData = nullableWidgetDataAdapter.fromJson(reader)
                }
                8 -> {
                    checkoutData = nullableStoreDetailsResponseAdapter.fromJson(reader)
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else refreshProductItems = reader.nextBoolean()
                    // With "refreshProductItems": null the local stays null but the flag is true,
                    // so the copy below stores null over the default.
                    hasRefreshProductItems = true
                }
                11 -> {
                    lazyLoading = nullableLazyLoadingAdapter.fromJson(reader)
                }
                12 -> {
                    styling = nullableCustomStylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run only after endObject, so the whole object has been consumed and every missing
        // required field is reported together; with both missing, the message names title and
        // header.
        var exception: StringBuilder? = null
        if (title == null) {
            exception = exception.appendNullableError("title")
            error = true
        }
        if (header == null) {
            exception = exception.appendNullableError("header")
            error = true
        }
        if (error) {
            throw JsonDataException("$exception (at path ${reader.path})")
        }
        // The non-null assertions rely on the error check above. eventMeta and refreshProductItems
        // are left out here so the constructor defaults apply first.
        val widget = HeaderWithProductGridRowXWidget(viewTypeForBaseAdapter = type, items = items, title = title!!, bgColor = bgColor, header = header!!, errorText = emptyViewData, widgetData = widgetData, checkoutData = checkoutData, disabled = disabled, lazyLoading = lazyLoading, styling = styling)
        // Only fields whose key appeared override the defaults, for example a JSON with no
        // eventMeta key keeps widget.eventMeta.
        return widget.copy(eventMeta = if (hasEventMeta) eventMeta else widget.eventMeta, refreshProductItems = if (hasRefreshProductItems) refreshProductItems else widget.refreshProductItems)
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING", "USELESS_ELVIS", "UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, typedResult: HeaderWithProductGridRowXWidget?) {
        // A null widget is written as JSON null, mirroring fromJson.
        if (typedResult == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Written names must match the Options table in fromJson, or a written object would not
        // read back into the same fields.
        writer.name("type")
        writer.value(typedResult.viewTypeForBaseAdapter)
        writer.name("productItems")
        nullableListOfProductItemAdapter.toJson(writer, typedResult.items)
        writer.name("title")
        writer.value(typedResult.title)
        writer.name("bgColor")
        writer.value(typedResult.bgColor)
        writer.name("eventMeta")
        nullableMapOfStringStringAdapter.toJson(writer, typedResult.eventMeta)
        writer.name("header")
        storeHeaderAdapter.toJson(writer, typedResult.header)
        writer.name("emptyItemText")
        nullableTextDetailsAdapter.toJson(writer, typedResult.errorText)
        writer.name("widgetData")
        nullableWidgetDataAdapter.toJson(writer, typedResult.widgetData)
        writer.name("checkoutData")
        nullableStoreDetailsResponseAdapter.toJson(writer, typedResult.checkoutData)
        writer.name("disable")
        writer.value(typedResult.disabled)
        writer.name("refreshProductItems")
        writer.value(typedResult.refreshProductItems)
        writer.name("lazy_loading")
        nullableLazyLoadingAdapter.toJson(writer, typedResult.lazyLoading)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, typedResult.styling)
        writer.endObject()
    }
}
