/*
 * Converts GlobalSearchResponse to and from JSON with Moshi, reading and writing eleven keys.
 * Nested values are handled by adapters fetched once from the Moshi instance. Every property is
 * optional: absent keys and explicit nulls both leave the property null, and no missing-field
 * check is made. Three JSON keys differ from the properties they fill (flow_subtag,
 * eligible_features, snackBarInfo). toJson writes those same keys, so its output can be read back
 * by fromJson.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGlobalSearchResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GlobalSearchResponse>("KotshiJsonAdapter(GlobalSearchResponse)") {
  /**
   * List and map adapters are built from parameterized types so each element is converted by its
   * own type's adapter rather than left as a raw JSON value.
   */
  private val tabsAdapter: JsonAdapter<List<SearchTabs>> =
      moshi.adapter<List<SearchTabs>>(Types.newParameterizedType(List::class.java,
          SearchTabs::class.java), emptySet(), "tabs")
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget?>> =
      moshi.adapter<List<HomeScreenWidget?>>(Types.newParameterizedType(List::class.java,
          HomeScreenWidget::class.java), emptySet(), "widgets")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "eventMeta")
  private val storeInfoAdapter: JsonAdapter<StoreInfo> =
      moshi.adapter<StoreInfo>(StoreInfo::class.java, emptySet(), "storeInfo")
  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount> =
      moshi.adapter<UDFDiscount>(UDFDiscount::class.java, emptySet(), "udfOfferInfo")
  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, emptySet(), "context")
  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> =
      moshi.adapter<List<DiscountOptions>>(Types.newParameterizedType(List::class.java,
          DiscountOptions::class.java), emptySet(), "discountOptions")
  private val eligibleFeaturesAdapter: JsonAdapter<EligibleFeature> =
      moshi.adapter<EligibleFeature>(EligibleFeature::class.java, emptySet(), "eligibleFeatures")
  private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo> =
      moshi.adapter<RevampSnackBarInfo>(RevampSnackBarInfo::class.java, emptySet(),
          "revampSnackBarInfo")
  /**
   * Branch indices below follow this order, and the JSON keys here, not the property names, decide
   * what matches; for example "eligible_features" at index 9 fills eligibleFeatures.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabs", "next", "widgets",
      "flow_subtag", "eventMeta", "storeInfo", "udfOfferInfo", "context", "discountOptions",
      "eligible_features", "snackBarInfo")

  /**
   * Returns null for a JSON null; otherwise reads one object and never rejects it for missing
   * keys, so an empty object yields a response with every property null.
   */
  override fun fromJson(reader: JsonReader): GlobalSearchResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var tabs: List<SearchTabs>? = null
    var next: Boolean? = null
    var widgets: List<HomeScreenWidget?>? = null
    var flowSubtag: String? = null
    var eventMeta: Map<String, String>? = null
    var storeInfo: StoreInfo? = null
    var udfOfferInfo: UDFDiscount? = null
    var context: StoreScreenContext? = null
    var discountOptions: List<DiscountOptions>? = null
    var eligibleFeatures: EligibleFeature? = null
    var revampSnackBarInfo: RevampSnackBarInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> tabs = tabsAdapter.fromJson(reader)
        1 -> {
          // A null next is skipped rather than read with nextBoolean, which fails on a null token;
          // the property stays null.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            next = reader.nextBoolean()
          }
        }
        2 -> widgets = widgetsAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            flowSubtag = reader.nextString()
          }
        }
        // Nested values are handed to their adapters even when null, and whatever each returns,
        // null included, is stored; a repeated key overwrites the earlier value.
        4 -> eventMeta = eventMetaAdapter.fromJson(reader)
        5 -> storeInfo = storeInfoAdapter.fromJson(reader)
        6 -> udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        7 -> context = contextAdapter.fromJson(reader)
        8 -> discountOptions = discountOptionsAdapter.fromJson(reader)
        9 -> eligibleFeatures = eligibleFeaturesAdapter.fromJson(reader)
        10 -> revampSnackBarInfo = revampSnackBarInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so any defaults declared on the constructor never apply
    // and an absent key always yields null.
    return GlobalSearchResponse(
        tabs = tabs,
        next = next,
        widgets = widgets,
        flowSubtag = flowSubtag,
        eventMeta = eventMeta,
        storeInfo = storeInfo,
        udfOfferInfo = udfOfferInfo,
        context = context,
        discountOptions = discountOptions,
        eligibleFeatures = eligibleFeatures,
        revampSnackBarInfo = revampSnackBarInfo
    )
  }

  /**
   * Writes null for a null response; otherwise writes every property under its JSON key in
   * name-table order, leaving the handling of null values to the writer and the nested adapters.
   */
  override fun toJson(writer: JsonWriter, response: GlobalSearchResponse?) {
    if (null == response) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tabs")
    tabsAdapter.toJson(writer, response.tabs)
    writer.name("next")
    writer.value(response.next)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, response.widgets)
    writer.name("flow_subtag")
    writer.value(response.flowSubtag)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, response.eventMeta)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, response.storeInfo)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, response.udfOfferInfo)
    writer.name("context")
    contextAdapter.toJson(writer, response.context)
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, response.discountOptions)
    writer.name("eligible_features")
    eligibleFeaturesAdapter.toJson(writer, response.eligibleFeatures)
    writer.name("snackBarInfo")
    revampSnackBarInfoAdapter.toJson(writer, response.revampSnackBarInfo)
    writer.endObject()
  }
}
