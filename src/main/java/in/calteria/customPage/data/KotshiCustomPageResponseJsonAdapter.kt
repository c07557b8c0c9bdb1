/*
 * Converts CustomPageResponse to and from a JSON object through Moshi. Most nested values are
 * handled by adapters fetched once in the constructor, while the flow subtag, next-page flag, page
 * identifier and funnel id are read and written directly. Several JSON keys differ from their
 * property names, for example page_identifier and snackBarInfo. Reading tolerates missing or null
 * values for every field except the page identifier and the widget list, which are checked
 * together after the object ends.
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
/** [JsonAdapter] for [CustomPageResponse]. */
public class KotshiCustomPageResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CustomPageResponse>("KotshiJsonAdapter(CustomPageResponse)") {

    /**
     * The adapter types are declared nullable because a JSON null, or a missing key, leaves these
     * response fields null rather than failing the read.
     */
    private val contextAdapter: JsonAdapter<StoreScreenContext?> =
            moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(), "eventMeta")

    private val headerAdapter: JsonAdapter<CustomPageHeader?> =
            moshi.adapter(CustomPageHeader::class.java, emptySet(), "header")

    private val searchContextAdapter: JsonAdapter<SearchContext?> =
            moshi.adapter(SearchContext::class.java, emptySet(), "searchContext")

    private val storeInfoAdapter: JsonAdapter<StoreInfo?> =
            moshi.adapter(StoreInfo::class.java, emptySet(), "storeInfo")

    private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount?> =
            moshi.adapter(UDFDiscount::class.java, emptySet(), "udfOfferInfo")

    /**
     * widgets and stickyWidgets use two adapters of the same list type, each labelled with its own
     * field name for error messages.
     */
    private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
                    emptySet(), "widgets")

    private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
                    emptySet(), "stickyWidgets")

    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java),
                    emptySet(), "discountOptions")

    private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo?> =
            moshi.adapter(RevampSnackBarInfo::class.java, emptySet(), "revampSnackBarInfo")

    /**
     * Indices follow this order: 2 is flow_subtag, 4 is next_page, 5 is page_identifier, 12 is
     * funnelId and 13 is snackBarInfo. The when branches in fromJson depend on this order, so
     * adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context","eventMeta","flow_subtag","header","next_page","page_identifier","searchContext","storeInfo","udfOfferInfo","widgets","stickyWidgets","discountOptions","funnelId","snackBarInfo")

    /**
     * A null response becomes a JSON null rather than an empty object.
     */
    override fun toJson(writer: JsonWriter, response: CustomPageResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("context")
        this.contextAdapter.toJson(writer, response.context)
        writer.name("eventMeta")
        this.eventMetaAdapter.toJson(writer, response.eventMeta)
        writer.name("flow_subtag")
        writer.value(response.flowSubtag)
        writer.name("header")
        this.headerAdapter.toJson(writer, response.header)
        writer.name("next_page")
        // nextPage is a nullable Boolean, so it is written as a JSON boolean or as null.
        writer.value(response.nextPage)
        writer.name("page_identifier")
        writer.value(response.pageIdentifier)
        writer.name("searchContext")
        this.searchContextAdapter.toJson(writer, response.searchContext)
        writer.name("storeInfo")
        this.storeInfoAdapter.toJson(writer, response.storeInfo)
        writer.name("udfOfferInfo")
        this.udfOfferInfoAdapter.toJson(writer, response.udfOfferInfo)
        writer.name("widgets")
        this.widgetsAdapter.toJson(writer, response.widgets)
        writer.name("stickyWidgets")
        this.stickyWidgetsAdapter.toJson(writer, response.stickyWidgets)
        writer.name("discountOptions")
        this.discountOptionsAdapter.toJson(writer, response.discountOptions)
        writer.name("funnelId")
        writer.value(response.funnelId)
        // The revampSnackBarInfo property is written under the key snackBarInfo, which is the same
        // key the reader matches at index 13.
        writer.name("snackBarInfo")
        this.revampSnackBarInfoAdapter.toJson(writer, response.revampSnackBarInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomPageResponse? {
        // A JSON null in place of the whole object yields a null response instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CustomPageResponse>()
        }
        reader.beginObject()
        var context: StoreScreenContext? = null
        var eventMeta: Map<String, String>? = null
        var flowSubtag: String? = null
        var header: CustomPageHeader? = null
        // nextPage stays null when the key is absent or null, so the built response cannot tell
        // those two cases apart from each other.
        var nextPage: Boolean? = null
        var pageIdentifier: String? = null
        var searchContext: SearchContext? = null
        var storeInfo: StoreInfo? = null
        var udfOfferInfo: UDFDiscount? = null
        var widgets: List<HomeScreenWidget>? = null
        var stickyWidgets: List<HomeScreenWidget>? = null
        var discountOptions: List<DiscountOptions>? = null
        var funnelId: String? = null
        var revampSnackBarInfo: RevampSnackBarInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> context = this.contextAdapter.fromJson(reader)
                1 -> eventMeta = this.eventMetaAdapter.fromJson(reader)
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    flowSubtag = reader.nextString()
                }

                3 -> header = this.headerAdapter.fromJson(reader)
                // A JSON null is skipped; any other value must be a JSON boolean, because
                // nextBoolean throws on a string such as "true".
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    nextPage = reader.nextBoolean()
                }

                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pageIdentifier = reader.nextString()
                }

                6 -> searchContext = this.searchContextAdapter.fromJson(reader)
                7 -> storeInfo = this.storeInfoAdapter.fromJson(reader)
                8 -> udfOfferInfo = this.udfOfferInfoAdapter.fromJson(reader)
                9 -> widgets = this.widgetsAdapter.fromJson(reader)
                10 -> stickyWidgets = this.stickyWidgetsAdapter.fromJson(reader)
                11 -> discountOptions = this.discountOptionsAdapter.fromJson(reader)
                12 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    funnelId = reader.nextString()
                }

                13 -> revampSnackBarInfo = this.revampSnackBarInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its value, so new fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            } 
        }
        reader.endObject()
        // Only pageIdentifier and widgets are required. An empty widgets list passes this check;
        // only a missing or null list fails it.
        var error: StringBuilder? = null
        if (pageIdentifier == null) {
            // Both the property name and its JSON key are given, since they differ here; widgets
            // needs only one because its name and key match.
            error = error.appendNullableError("pageIdentifier", "page_identifier")
        }
        if (widgets == null) {
            error = error.appendNullableError("widgets")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(error.toString())
        }
        // Every field other than pageIdentifier and widgets passes through as read, so it may be
        // null.
        return CustomPageResponse(
                context,
                eventMeta,
                flowSubtag,
                header,
                nextPage,
                pageIdentifier!!,
                searchContext,
                storeInfo,
                udfOfferInfo,
                widgets!!,
                stickyWidgets,
                discountOptions,
                funnelId,
                revampSnackBarInfo
        )
    }
}
