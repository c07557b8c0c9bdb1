/*
 * Converts a HomeScreenResponse to and from a JSON object with Moshi, one property at a time. The
 * constructor gets a delegate adapter from the given Moshi for every nested, list or map property,
 * and both directions reuse them. toJson writes every key in a fixed order. fromJson reads keys in
 * any order into local variables, using the options table to map each key to a branch. It then
 * checks the required values, builds the response and applies the optional values it saw through
 * copy.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Each adapter is requested once when the class is constructed and kept for every call. Simple
 * values such as strings, booleans and numbers skip the delegates and go straight through the
 * reader and writer.
 */
class KotshiHomeScreenResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<HomeScreenResponse>("KotshiJsonAdapter(HomeScreenResponse)") {
  /**
   * widgets and stickyWidgets share an element type but keep separate adapters. fromJson treats a
   * missing or null widgets as an error, while stickyWidgets may stay null.
   */
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter(
  Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
  setOf(),
  "widgets")

private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter(
  Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
  setOf(),
  "stickyWidgets")

private val announcementAdapter: JsonAdapter<Announcement?> = moshi.adapter(
  Announcement::class.java,
  setOf(), "announcement")

private val locationAdapter: JsonAdapter<Addresses?> = moshi.adapter(
  Addresses::class.java, setOf(),
  "location")

/**
 * Same map type as firstFoldEventMetaAdapter. One feeds the eventMeta key and the other feeds
 * first_fold_event_meta.
 */
private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(
  Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
  setOf(),
  "eventMeta")

private val intentResponseDataAdapter: JsonAdapter<IntentResponseData?> =
      moshi.adapter(
  IntentResponseData::class.java, setOf(),
  "intentResponseData")

private val abContextAdapter: JsonAdapter<HomeScreenABContext?> =
      moshi.adapter(
  HomeScreenABContext::class.java,
  setOf(), "abContext")

private val tabDataAdapter: JsonAdapter<List<DisabledTabData>?> =
      moshi.adapter(
  Types.newParameterizedType(List::class.java, DisabledTabData::class.java),
  setOf(), "tabData")

private val ftueAdapter: JsonAdapter<FTUEData?> = moshi.adapter(
  FTUEData::class.java,
  setOf(), "ftue")

private val storeInfoAdapter: JsonAdapter<StoreInfo?> = moshi.adapter(
  StoreInfo::class.java, setOf(),
  "storeInfo")

private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
      moshi.adapter(
  Types.newParameterizedType(List::class.java, DiscountOptions::class.java),
  setOf(), "discountOptions")

private val contextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(
  StoreScreenContext::class.java, setOf(),
  "context")

private val searchContextAdapter: JsonAdapter<SearchContext?> = moshi.adapter(
  SearchContext::class.java, setOf(), "searchContext")

private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount?> = moshi.adapter(
  UDFDiscount::class.java, setOf(),
  "udfOfferInfo")

private val headerDataAdapter: JsonAdapter<HeaderData?> = moshi.adapter(
  HeaderData::class.java, setOf(),
  "headerData")

private val cartInfoResponseDataAdapter: JsonAdapter<CartInfoResponseData?> =
      moshi.adapter(
  CartInfoResponseData::class.java, setOf(),
  "cartInfoResponseData")

private val spyScrollDataAdapter: JsonAdapter<SpyScrollData?> =
      moshi.adapter(
  SpyScrollData::class.java, setOf(),
  "spyScrollData")

private val fabDataAdapter: JsonAdapter<FabData?> = moshi.adapter(
  FabData::class.java,
  setOf(), "fabData")

private val firstFoldEventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(
  Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
  setOf(),
  "firstFoldEventMeta")

private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo?> = moshi.adapter(
  RevampSnackBarInfo::class.java, setOf(), "revampSnackBarInfo")

  /**
   * The position of each name is the index that selectName returns, and the branches in fromJson's
   * when rely on it (0 is ttlInMillis, 29 is snackBarInfo). Adding or reordering a name means
   * renumbering those branches. Several JSON keys differ from their property names, for example
   * intent_data, next_page, staleCartData, locationTtlInMillis, fab_data and snackBarInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ttlInMillis", "widgets",
      "stickyWidgets", "announcement", "location", "eventMeta", "intent_data", "page_identifier",
      "next_page", "abContext", "tabData", "ftue", "storeInfo", "discountOptions", "flow_subtag",
      "tag", "funnelId", "context", "searchContext", "udfOfferInfo", "showSearchBar", "headerData",
      "staleCartData", "locationTtlInMillis", "showBxgyBottomSheet", "spyScrollData", "fab_data",
      "fabPosition", "first_fold_event_meta", "snackBarInfo")

  /**
   * A null response becomes a JSON null. Otherwise each key is written by hand in the same order
   * as the options table, and nested values go through their delegate adapters. A null property is
   * still named here, and Moshi's serializeNulls setting on the writer decides whether it appears
   * in the output.
   */
  override fun toJson(writer: JsonWriter, response: HomeScreenResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ttlInMillis")
    writer.value(response.ttlInMillis)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, response.widgets)
    writer.name("stickyWidgets")
    stickyWidgetsAdapter.toJson(writer, response.stickyWidgets)
    writer.name("announcement")
    announcementAdapter.toJson(writer, response.announcement)
    writer.name("location")
    locationAdapter.toJson(writer, response.location)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, response.eventMeta)
    // The key is written as intent_data, not intentResponseData. This must match the name in
    // options so the value round-trips.
    writer.name("intent_data")
    intentResponseDataAdapter.toJson(writer, response.intentResponseData)
    writer.name("page_identifier")
    writer.value(response.pageIdentifier)
    writer.name("next_page")
    writer.value(response.containsNextPage)
    writer.name("abContext")
    abContextAdapter.toJson(writer, response.abContext)
    writer.name("tabData")
    tabDataAdapter.toJson(writer, response.tabData)
    writer.name("ftue")
    ftueAdapter.toJson(writer, response.ftue)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, response.storeInfo)
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, response.discountOptions)
    writer.name("flow_subtag")
    writer.value(response.flowSubtag)
    writer.name("tag")
    writer.value(response.tag)
    writer.name("funnelId")
    writer.value(response.funnelId)
    writer.name("context")
    contextAdapter.toJson(writer, response.context)
    writer.name("searchContext")
    searchContextAdapter.toJson(writer, response.searchContext)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, response.udfOfferInfo)
    writer.name("showSearchBar")
    writer.value(response.showSearchBar)
    writer.name("headerData")
    headerDataAdapter.toJson(writer, response.headerData)
    // The cartInfoResponseData property travels under the staleCartData key in both directions.
    writer.name("staleCartData")
    cartInfoResponseDataAdapter.toJson(writer, response.cartInfoResponseData)
    // locationExpiryTTLInMillis uses the locationTtlInMillis key, which is index 23 in options.
    writer.name("locationTtlInMillis")
    writer.value(response.locationExpiryTTLInMillis)
    writer.name("showBxgyBottomSheet")
    writer.value(response.isShowBxgyBottomSheet)
    writer.name("spyScrollData")
    spyScrollDataAdapter.toJson(writer, response.spyScrollData)
    writer.name("fab_data")
    fabDataAdapter.toJson(writer, response.fabData)
    writer.name("fabPosition")
    writer.value(response.fabPosition)
    writer.name("first_fold_event_meta")
    firstFoldEventMetaAdapter.toJson(writer, response.firstFoldEventMeta)
    writer.name("snackBarInfo")
    revampSnackBarInfoAdapter.toJson(writer, response.revampSnackBarInfo)
    writer.endObject()
  }

  /**
   * A JSON null token yields a null response without reading an object. Any other token must begin
   * an object, or beginObject throws.
   */
  override fun fromJson(reader: JsonReader): HomeScreenResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<HomeScreenResponse>()
    }
    // A seen flag appears only where null can't tell "absent" apart from "given". ttlInMillis is a
    // primitive whose 0 is a valid value. The six properties later applied through copy need a
    // flag so their constructor defaults survive when their key is missing.
    var seenTtlInMillis: Boolean = false
    var ttlInMillis: Long = 0
    var widgets: List<HomeScreenWidget>? = null
    var stickyWidgets: List<HomeScreenWidget>? = null
    var announcement: Announcement? = null
    var location: Addresses? = null
    var eventMeta: Map<String, String>? = null
    var intentResponseData: IntentResponseData? = null
    var pageIdentifier: String? = null
    var containsNextPage: Boolean? = null
    var seenContainsNextPage: Boolean = false
    var abContext: HomeScreenABContext? = null
    var tabData: List<DisabledTabData>? = null
    var ftue: FTUEData? = null
    var storeInfo: StoreInfo? = null
    var discountOptions: List<DiscountOptions>? = null
    var flowSubtag: String? = null
    var tag: String? = null
    var funnelId: String? = null
    var context: StoreScreenContext? = null
    var searchContext: SearchContext? = null
    var udfOfferInfo: UDFDiscount? = null
    var seenUdfOfferInfo: Boolean = false
    var showSearchBar: Boolean? = null
    var seenShowSearchBar: Boolean = false
    var headerData: HeaderData? = null
    var seenHeaderData: Boolean = false
    var cartInfoResponseData: CartInfoResponseData? = null
    var locationExpiryTTLInMillis: Long? = null
    var isShowBxgyBottomSheet: Boolean? = null
    var seenIsShowBxgyBottomSheet: Boolean = false
    var spyScrollData: SpyScrollData? = null
    var fabData: FabData? = null
    var seenFabData: Boolean = false
    var fabPosition: Int? = null
    var firstFoldEventMeta: Map<String, String>? = null
    var revampSnackBarInfo: RevampSnackBarInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null ttlInMillis is skipped and leaves seenTtlInMillis false. It then fails
        // the required check exactly as a missing key would.
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          seenTtlInMillis = true
          ttlInMillis = reader.nextLong()
        }
        1 -> widgets = widgetsAdapter.fromJson(reader)
        2 -> stickyWidgets = stickyWidgetsAdapter.fromJson(reader)
        3 -> announcement = announcementAdapter.fromJson(reader)
        4 -> location = locationAdapter.fromJson(reader)
        5 -> eventMeta = eventMetaAdapter.fromJson(reader)
        6 -> intentResponseData = intentResponseDataAdapter.fromJson(reader)
        7 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pageIdentifier = reader.nextString()
        }
        // seenContainsNextPage is set even when the value is null. So {"next_page": null} replaces
        // the default with null in copy, while an absent key keeps the default.
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            containsNextPage = reader.nextBoolean()
          }
          seenContainsNextPage = true
        }
        9 -> abContext = abContextAdapter.fromJson(reader)
        10 -> tabData = tabDataAdapter.fromJson(reader)
        11 -> ftue = ftueAdapter.fromJson(reader)
        12 -> storeInfo = storeInfoAdapter.fromJson(reader)
        13 -> discountOptions = discountOptionsAdapter.fromJson(reader)
        14 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          flowSubtag = reader.nextString()
        }
        15 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          tag = reader.nextString()
        }
        16 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          funnelId = reader.nextString()
        }
        17 -> context = contextAdapter.fromJson(reader)
        18 -> searchContext = searchContextAdapter.fromJson(reader)
        // The flag is set before the delegate reads, so a JSON null still counts as seen and
        // overrides the default with null.
        19 -> {
          seenUdfOfferInfo = true
          udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        }
        20 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showSearchBar = reader.nextBoolean()
          }
          seenShowSearchBar = true
        }
        21 -> {
          seenHeaderData = true
          headerData = headerDataAdapter.fromJson(reader)
        }
        22 -> cartInfoResponseData = cartInfoResponseDataAdapter.fromJson(reader)
        // Null and absence both leave locationExpiryTTLInMillis null. Unlike the flagged
        // properties, nothing distinguishes them here.
        23 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          locationExpiryTTLInMillis = reader.nextLong()
        }
        24 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isShowBxgyBottomSheet = reader.nextBoolean()
          }
          seenIsShowBxgyBottomSheet = true
        }
        25 -> spyScrollData = spyScrollDataAdapter.fromJson(reader)
        26 -> {
          seenFabData = true
          fabData = fabDataAdapter.fromJson(reader)
        }
        // Moshi's nextInt throws a JsonDataException when the number isn't a whole value within
        // Int range, for example 3000000000 or 1.5.
        27 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          fabPosition = reader.nextInt()
        }
        28 -> firstFoldEventMeta = firstFoldEventMetaAdapter.fromJson(reader)
        29 -> revampSnackBarInfo = revampSnackBarInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key and skipValue consumes its whole value, including
          // nested objects or arrays. The reader then sits at the next key or at the end of the
          // object for hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // appendNullableError starts a builder when called on null and appends to it otherwise. One
    // exception therefore names every missing required value. A body lacking both widgets and
    // page_identifier reports both together.
    var result: HomeScreenResponse? = null
    var fallback: StringBuilder? = null
    // Only ttlInMillis, widgets and pageIdentifier are required. Every other property may be
    // absent or null.
    if (!seenTtlInMillis) {
        fallback = null.appendNullableError("ttlInMillis")
    }
    if (widgets == null) {
        fallback = fallback.appendNullableError("widgets")
    }
    if (pageIdentifier == null) {
        // The second argument gives the JSON key page_identifier, so the message shows both the
        // property name and the name used on the wire.
        fallback = fallback.appendNullableError("pageIdentifier", "page_identifier")
    }
    if (fallback != null) {
      // The reader's path is appended so the failure points to where in the document the bad
      // object ended.
      throw JsonDataException(fallback.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The checks above guarantee widgets and pageIdentifier are non-null here, so the !!
    // assertions can't throw. The six seen-tracked properties are left out so that the
    // constructor's defaults fill them.
    result = HomeScreenResponse(
      ttlInMillis = ttlInMillis,
      widgets = widgets!!,
      stickyWidgets = stickyWidgets,
      announcement = announcement,
      location = location,
      eventMeta = eventMeta,
      intentResponseData = intentResponseData,
      pageIdentifier = pageIdentifier!!,
      abContext = abContext,
      tabData = tabData,
      ftue = ftue,
      storeInfo = storeInfo,
      discountOptions = discountOptions,
      flowSubtag = flowSubtag,
      tag = tag,
      funnelId = funnelId,
      context = context,
      searchContext = searchContext,
      cartInfoResponseData = cartInfoResponseData,
      locationExpiryTTLInMillis = locationExpiryTTLInMillis,
      spyScrollData = spyScrollData,
      fabPosition = fabPosition,
      firstFoldEventMeta = firstFoldEventMeta,
      revampSnackBarInfo = revampSnackBarInfo
    )
    // Each of the six flagged properties takes the parsed value only when its key appeared, and
    // otherwise keeps the default from the constructor call. For example, without showSearchBar
    // the default remains, and with "showSearchBar": true the copy gets true.
    return result.copy(
      containsNextPage = if (seenContainsNextPage) containsNextPage else  result.containsNextPage
      ,udfOfferInfo = if (seenUdfOfferInfo) udfOfferInfo else  result.udfOfferInfo
      ,showSearchBar = if (seenShowSearchBar) showSearchBar else  result.showSearchBar
      ,headerData = if (seenHeaderData) headerData else  result.headerData
      ,isShowBxgyBottomSheet = if (seenIsShowBxgyBottomSheet) isShowBxgyBottomSheet else
          result.isShowBxgyBottomSheet
      ,fabData = if (seenFabData) fabData else  result.fabData
    )
  }
}
