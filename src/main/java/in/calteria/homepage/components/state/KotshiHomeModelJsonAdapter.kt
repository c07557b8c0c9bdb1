/*
 * Converts HomeModel to and from JSON with Moshi, in the layout Kotshi uses for its adapters. The
 * constructor looks up one delegate adapter for each nested object or list property. fromJson
 * matches each key against a fixed name table by index and parses values into local variables,
 * with '_isSet' flags beside them. It then checks eight required properties, builds a HomeModel
 * from the required values and some optional ones, and copies in most other optional values only
 * when their key was read. toJson writes every property under the same names and in the same order
 * as the name table, so fromJson can read its output.
 */
package `in`.calteria.homepage.components.state

import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.StaleCartBottomSheetStatus
import `in`.calteria.home.Tooltip
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.FTUEData
import `in`.calteria.homepage.network.api.FabData
import `in`.calteria.homepage.network.api.HeaderData
import `in`.calteria.homepage.network.api.HomeScreenABContext
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The label passed to NamedJsonAdapter appears in the adapter's toString. Every delegate below is
 * looked up once, here at construction, so a type Moshi cannot adapt fails when the adapter is
 * created rather than on the first parse.
 */
public class KotshiHomeModelJsonAdapter(moshi: Moshi
) : NamedJsonAdapter<HomeModel>("KotshiJsonAdapter(HomeModel)"){
  /**
   * Each delegate is requested with an empty annotation set. The trailing string is the field name
   * Moshi puts in its lookup error messages. Changing a property's type means changing both the
   * declared JsonAdapter type and the Class passed here.
   */
  private val networkCallStateAdapter: JsonAdapter<NetworkCallState> = moshi.adapter<NetworkCallState>(NetworkCallState::class.java, setOf(), "networkCallState")

  /**
   * List properties need a parameterized type built with Types.newParameterizedType. A plain
   * List::class.java would not carry the element type, and Moshi would not decode the items as
   * HomeScreenWidget.
   */
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")

  /**
   * Same Type as widgetsAdapter, but requested separately. The stickyWidgets key is parsed,
   * flagged and written independently of widgets.
   */
  private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "stickyWidgets")

  private val apiErrorAdapter: JsonAdapter<ServerErrorResponse.ServerError> = moshi.adapter<ServerErrorResponse.ServerError>(ServerErrorResponse.ServerError::class.java, setOf(), "apiError")

  private val currentPickupAdapter: JsonAdapter<Addresses> = moshi.adapter<Addresses>(Addresses::class.java, setOf(), "currentPickup")

  private val announcementAdapter: JsonAdapter<Announcement> = moshi.adapter<Announcement>(Announcement::class.java, setOf(), "announcement")

  private val tooltipAdapter: JsonAdapter<Tooltip> = moshi.adapter<Tooltip>(Tooltip::class.java, setOf(), "tooltip")

  /**
   * Feeds the required currentLocation key. If this delegate yields null, because the key is
   * absent or holds a JSON null, fromJson throws after the loop.
   */
  private val currentLocationAdapter: JsonAdapter<HomeScreenRequest.CurrentLocation> = moshi.adapter<HomeScreenRequest.CurrentLocation>(HomeScreenRequest.CurrentLocation::class.java, setOf(), "currentLocation")

  private val currentCartItemsAdapter: JsonAdapter<List<CartItem>> = moshi.adapter<List<CartItem>>(Types.newParameterizedType(List::class.java, CartItem::class.java), setOf(), "currentCartItems")

  private val errorDataAdapter: JsonAdapter<HomeErrorData> = moshi.adapter<HomeErrorData>(HomeErrorData::class.java, setOf(), "errorData")

  private val responseAdapter: JsonAdapter<HomeScreenResponse> = moshi.adapter<HomeScreenResponse>(HomeScreenResponse::class.java, setOf(), "response")

  private val abContextAdapter: JsonAdapter<HomeScreenABContext> = moshi.adapter<HomeScreenABContext>(HomeScreenABContext::class.java, setOf(), "abContext")

  private val tabExtraDataAdapter: JsonAdapter<List<DisabledTabData>> = moshi.adapter<List<DisabledTabData>>(Types.newParameterizedType(List::class.java, DisabledTabData::class.java), setOf(), "tabExtraData")

  /**
   * pageType is also required and checked by nullness, so whatever this delegate returns must be
   * non-null for the parse to succeed.
   */
  private val pageTypeAdapter: JsonAdapter<HomePageType> = moshi.adapter<HomePageType>(HomePageType::class.java, setOf(), "pageType")

  private val storeInfoAdapter: JsonAdapter<StoreInfo> = moshi.adapter<StoreInfo>(StoreInfo::class.java, setOf(), "storeInfo")

  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter<List<DiscountOptions>>(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")

  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, setOf(), "context")

  private val searchContextAdapter: JsonAdapter<SearchContext> = moshi.adapter<SearchContext>(SearchContext::class.java, setOf(), "searchContext")

  private val ftueDataAdapter: JsonAdapter<FTUEData> = moshi.adapter<FTUEData>(FTUEData::class.java, setOf(), "ftueData")

  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount> = moshi.adapter<UDFDiscount>(UDFDiscount::class.java, setOf(), "udfOfferInfo")

  private val headerDataAdapter: JsonAdapter<HeaderData> = moshi.adapter<HeaderData>(HeaderData::class.java, setOf(), "headerData")

  private val staleCartBottomSheetStatusAdapter: JsonAdapter<StaleCartBottomSheetStatus> = moshi.adapter<StaleCartBottomSheetStatus>(StaleCartBottomSheetStatus::class.java, setOf(), "staleCartBottomSheetStatus")

  private val cartContextAdapter: JsonAdapter<CartContext> = moshi.adapter<CartContext>(CartContext::class.java, setOf(), "cartContext")

  private val spyScrollModelAdapter: JsonAdapter<HomeModel.SpyScrollModel> = moshi.adapter<HomeModel.SpyScrollModel>(HomeModel.SpyScrollModel::class.java, setOf(), "spyScrollModel")

  private val quickCategoryDataAdapter: JsonAdapter<FABQuickCategoryResponse> = moshi.adapter<FABQuickCategoryResponse>(FABQuickCategoryResponse::class.java, setOf(), "quickCategoryData")

  private val fabDataAdapter: JsonAdapter<FabData> = moshi.adapter<FabData>(FabData::class.java, setOf(), "fabData")

  /**
   * Its value is copied into the result only when non-null. The other optional delegate properties
   * use an _isSet flag instead, so for this one a JSON null keeps HomeModel's default.
   */
  private val notificationBottomSheetStatusAdapter: JsonAdapter<ViewStatus> = moshi.adapter<ViewStatus>(ViewStatus::class.java, setOf(), "notificationBottomSheetStatus")

  /**
   * The position of each name is the index selectName returns, and the when in fromJson depends on
   * that order: 0 is networkCallState and 54 is notificationBottomSheetStatus. Inserting or
   * reordering a name shifts every later branch, so this table and the when branches must be
   * edited together. Options pre-encodes the names so keys can be matched without building a
   * String for each one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "networkCallState",
      "widgets",
      "stickyWidgets",
      "apiError",
      "currentPickup",
      "announcement",
      "tooltip",
      "locationManuallySet",
      "showYouAreHereTooltip",
      "currentLocation",
      "currentCartItems",
      "comboBottomSheetShown",
      "currentCartType",
      "globalCartExists",
      "errorData",
      "isTooltipBeingShown",
      "canLoadNext",
      "pageNumber",
      "lastPageIdentifier",
      "response",
      "abContext",
      "tabExtraData",
      "isContextChanged",
      "pageType",
      "storeInfo",
      "discountOptions",
      "flowSubtag",
      "tag",
      "funnelId",
      "context",
      "searchContext",
      "ftueData",
      "showingFtue",
      "udfOfferInfo",
      "showSearchBar",
      "headerData",
      "staleCartBottomSheetStatus",
      "cartContext",
      "isHeaderAnimated",
      "toolbarThemingDone",
      "lastVisibleTimestamp",
      "lastLocationUpdateTimestamp",
      "needToShowClearCartSnackBarOnHomePageLoad",
      "isCartOriginFromMarketPlace",
      "showFtueBottomSheet",
      "spyScrollModel",
      "quickCategoryData",
      "fabData",
      "showQCAFabButton",
      "isQCAFabVisible",
      "isQCAFabToolTipVisible",
      "isQCAPopUpVisible",
      "fabPosition",
      "isRevampSnackbarInitialized",
      "notificationBottomSheetStatus"
  )

  /**
   * Keys may arrive in any order, and unknown keys are ignored. Tokens of the wrong kind fail
   * inside the reader, for example nextBoolean on a string. Missing required keys raise a single
   * JsonDataException that names all of them.
   */
  public override fun fromJson(reader: JsonReader): HomeModel? {
    // A top-level JSON null is consumed so the reader moves past it, and it maps to a null
    // HomeModel.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<HomeModel>()
    // Locals hold each key's parsed value until the whole object is read. The paired _isSet flags
    // tell "key was seen" apart from "still the placeholder", since false or 0 could be either.
    var networkCallState_: NetworkCallState? = null
    var widgets_: List<HomeScreenWidget>? = null
    var widgets_isSet = false
    var stickyWidgets_: List<HomeScreenWidget>? = null
    var stickyWidgets_isSet = false
    var apiError_: ServerErrorResponse.ServerError? = null
    var currentPickup_: Addresses? = null
    var announcement_: Announcement? = null
    var tooltip_: Tooltip? = null
    // Primitive locals start at a placeholder (false, 0, 0L). It is used only if the flag says the
    // key was read, because HomeModel's own default for the property may differ.
    var locationManuallySet_: Boolean = false
    var locationManuallySet_isSet = false
    var showYouAreHereTooltip_: Boolean = false
    var showYouAreHereTooltip_isSet = false
    var currentLocation_: HomeScreenRequest.CurrentLocation? = null
    var currentCartItems_: List<CartItem>? = null
    var comboBottomSheetShown_: Boolean = false
    var comboBottomSheetShown_isSet = false
    var currentCartType_: String? = null
    var globalCartExists_: Boolean = false
    var globalCartExists_isSet = false
    var errorData_: HomeErrorData? = null
    var errorData_isSet = false
    var isTooltipBeingShown_: Boolean = false
    var isTooltipBeingShown_isSet = false
    var canLoadNext_: Boolean = false
    var canLoadNext_isSet = false
    var pageNumber_: Int = 0
    var pageNumber_isSet = false
    var lastPageIdentifier_: String? = null
    var lastPageIdentifier_isSet = false
    var response_: HomeScreenResponse? = null
    var response_isSet = false
    var abContext_: HomeScreenABContext? = null
    var tabExtraData_: List<DisabledTabData>? = null
    var isContextChanged_: Boolean = false
    var isContextChanged_isSet = false
    var pageType_: HomePageType? = null
    var storeInfo_: StoreInfo? = null
    var discountOptions_: List<DiscountOptions>? = null
    var flowSubtag_: String? = null
    var tag_: String? = null
    var funnelId_: String? = null
    var context_: StoreScreenContext? = null
    var context_isSet = false
    var searchContext_: SearchContext? = null
    var searchContext_isSet = false
    var ftueData_: FTUEData? = null
    var showingFtue_: Boolean = false
    var showingFtue_isSet = false
    var udfOfferInfo_: UDFDiscount? = null
    var udfOfferInfo_isSet = false
    var showSearchBar_: Boolean? = null
    var showSearchBar_isSet = false
    var headerData_: HeaderData? = null
    var headerData_isSet = false
    var staleCartBottomSheetStatus_: StaleCartBottomSheetStatus? = null
    var staleCartBottomSheetStatus_isSet = false
    var cartContext_: CartContext? = null
    var cartContext_isSet = false
    var isHeaderAnimated_: Boolean = false
    var isHeaderAnimated_isSet = false
    var toolbarThemingDone_: Boolean = false
    var toolbarThemingDone_isSet = false
    var lastVisibleTimestamp_: Long = 0L
    var lastVisibleTimestamp_isSet = false
    var lastLocationUpdateTimestamp_: Long = 0L
    var lastLocationUpdateTimestamp_isSet = false
    var needToShowClearCartSnackBarOnHomePageLoad_: Boolean = false
    var needToShowClearCartSnackBarOnHomePageLoad_isSet = false
    var isCartOriginFromMarketPlace_: Boolean? = null
    var isCartOriginFromMarketPlace_isSet = false
    var showFtueBottomSheet_: Boolean = false
    var showFtueBottomSheet_isSet = false
    var spyScrollModel_: HomeModel.SpyScrollModel? = null
    var spyScrollModel_isSet = false
    var quickCategoryData_: FABQuickCategoryResponse? = null
    var quickCategoryData_isSet = false
    var fabData_: FabData? = null
    var fabData_isSet = false
    var showQCAFabButton_: Boolean = false
    var showQCAFabButton_isSet = false
    var isQCAFabVisible_: Boolean = false
    var isQCAFabVisible_isSet = false
    var isQCAFabToolTipVisible_: Boolean = false
    var isQCAFabToolTipVisible_isSet = false
    var isQCAPopUpVisible_: Boolean = false
    var isQCAPopUpVisible_isSet = false
    var fabPosition: Int? = null
    var fabPosition_isSet = false
    var isRevampSnackbarInitialized_: Boolean = false
    var isRevampSnackbarInitialized_isSet = false
    var notificationBottomSheetStatus_: ViewStatus? = null
    // beginObject throws if the next token is not an object, for example an array or a string, so
    // such input fails before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches a name in options, and returns that
      // name's index. On -1 the key is still pending, which is why the unknown-key branch calls
      // skipName before skipValue. When a key repeats, its branch runs again and a later non-null
      // value replaces the earlier one.
      when(reader.selectName(options)) {
        // Delegate-read properties without a flag treat a JSON null and an absent key the same
        // way: both leave the local null. For networkCallState that null then fails the required
        // check after the loop.
        0 -> networkCallState_ = networkCallStateAdapter.fromJson(reader)
        1 -> {
          // The flag is raised whatever the delegate returns. So an explicit null for widgets
          // replaces HomeModel's default in the copy step, while an absent key keeps the default.
          widgets_ = widgetsAdapter.fromJson(reader)
          widgets_isSet = true
        }
        2 -> {
          stickyWidgets_ = stickyWidgetsAdapter.fromJson(reader)
          stickyWidgets_isSet = true
        }
        3 -> apiError_ = apiErrorAdapter.fromJson(reader)
        4 -> currentPickup_ = currentPickupAdapter.fromJson(reader)
        5 -> announcement_ = announcementAdapter.fromJson(reader)
        6 -> tooltip_ = tooltipAdapter.fromJson(reader)
        7 -> {
          // For non-null primitives a JSON null is skipped and the flag stays false, so it acts
          // like a missing key. Example: {"locationManuallySet": true, "locationManuallySet":
          // null} leaves the local true with its flag set. The second occurrence only skips its
          // value and resets neither the local nor the flag.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            locationManuallySet_ = reader.nextBoolean()
            locationManuallySet_isSet = true
          }
        }
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showYouAreHereTooltip_ = reader.nextBoolean()
            showYouAreHereTooltip_isSet = true
          }
        }
        9 -> currentLocation_ = currentLocationAdapter.fromJson(reader)
        10 -> currentCartItems_ = currentCartItemsAdapter.fromJson(reader)
        11 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            comboBottomSheetShown_ = reader.nextBoolean()
            comboBottomSheetShown_isSet = true
          }
        }
        // currentCartType is required and has no flag. A JSON null is skipped, so the local stays
        // null and the check after the loop reports it as missing. A JSON number here is accepted,
        // because nextString returns a number's text form.
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            currentCartType_ = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            globalCartExists_ = reader.nextBoolean()
            globalCartExists_isSet = true
          }
        }
        14 -> {
          errorData_ = errorDataAdapter.fromJson(reader)
          errorData_isSet = true
        }
        15 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isTooltipBeingShown_ = reader.nextBoolean()
            isTooltipBeingShown_isSet = true
          }
        }
        16 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            canLoadNext_ = reader.nextBoolean()
            canLoadNext_isSet = true
          }
        }
        17 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            // nextInt throws from the reader rather than truncating when the value has a fraction
            // or does not fit an Int. For example 2.0 is read as 2, but 2.5 throws.
            pageNumber_ = reader.nextInt()
            pageNumber_isSet = true
          }
        }
        18 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            lastPageIdentifier_ = reader.nextString()
          }
          // This flag is raised outside the null check, so a JSON null still counts as present:
          // the local stays null and the copy step writes null over HomeModel's default. A later
          // null after an earlier string does not clear the local.
          // {"lastPageIdentifier":"p2","lastPageIdentifier":null} therefore yields "p2".
          lastPageIdentifier_isSet = true
        }
        19 -> {
          response_ = responseAdapter.fromJson(reader)
          response_isSet = true
        }
        20 -> abContext_ = abContextAdapter.fromJson(reader)
        21 -> tabExtraData_ = tabExtraDataAdapter.fromJson(reader)
        22 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isContextChanged_ = reader.nextBoolean()
            isContextChanged_isSet = true
          }
        }
        23 -> {
          // pageType has no flag. A null from its delegate is reported by the required check
          // rather than replaced by a default.
          pageType_ = pageTypeAdapter.fromJson(reader)
        }
        24 -> storeInfo_ = storeInfoAdapter.fromJson(reader)
        25 -> discountOptions_ = discountOptionsAdapter.fromJson(reader)
        26 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            // flowSubtag, tag and funnelId go straight into the constructor. A null or absent key
            // therefore passes null as an explicit argument instead of using any default HomeModel
            // declares for them.
            flowSubtag_ = reader.nextString()
          }
        }
        27 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            tag_ = reader.nextString()
          }
        }
        28 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            funnelId_ = reader.nextString()
          }
        }
        29 -> {
          context_ = contextAdapter.fromJson(reader)
          context_isSet = true
        }
        30 -> {
          searchContext_ = searchContextAdapter.fromJson(reader)
          searchContext_isSet = true
        }
        31 -> ftueData_ = ftueDataAdapter.fromJson(reader)
        32 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showingFtue_ = reader.nextBoolean()
            showingFtue_isSet = true
          }
        }
        33 -> {
          udfOfferInfo_ = udfOfferInfoAdapter.fromJson(reader)
          udfOfferInfo_isSet = true
        }
        34 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showSearchBar_ = reader.nextBoolean()
          }
          // showSearchBar is a nullable Boolean handled like lastPageIdentifier. Its flag is
          // raised even for a JSON null, so an explicit null is copied over HomeModel's default.
          showSearchBar_isSet = true
        }
        35 -> {
          headerData_ = headerDataAdapter.fromJson(reader)
          headerData_isSet = true
        }
        36 -> {
          staleCartBottomSheetStatus_ = staleCartBottomSheetStatusAdapter.fromJson(reader)
          staleCartBottomSheetStatus_isSet = true
        }
        37 -> {
          cartContext_ = cartContextAdapter.fromJson(reader)
          cartContext_isSet = true
        }
        38 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isHeaderAnimated_ = reader.nextBoolean()
            isHeaderAnimated_isSet = true
          }
        }
        39 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            toolbarThemingDone_ = reader.nextBoolean()
            toolbarThemingDone_isSet = true
          }
        }
        40 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            // nextLong needs a whole number within Long range. A quoted numeric string is also
            // accepted by Moshi's reader, but a fraction throws.
            lastVisibleTimestamp_ = reader.nextLong()
            lastVisibleTimestamp_isSet = true
          }
        }
        41 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            lastLocationUpdateTimestamp_ = reader.nextLong()
            lastLocationUpdateTimestamp_isSet = true
          }
        }
        42 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            needToShowClearCartSnackBarOnHomePageLoad_ = reader.nextBoolean()
            needToShowClearCartSnackBarOnHomePageLoad_isSet = true
          }
        }
        43 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isCartOriginFromMarketPlace_ = reader.nextBoolean()
          }
          // Same nullable pattern as showSearchBar: the key being present, even with null, is
          // enough to override HomeModel's default.
          isCartOriginFromMarketPlace_isSet = true
        }
        44 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showFtueBottomSheet_ = reader.nextBoolean()
            showFtueBottomSheet_isSet = true
          }
        }
        45 -> {
          spyScrollModel_ = spyScrollModelAdapter.fromJson(reader)
          spyScrollModel_isSet = true
        }
        46 -> {
          quickCategoryData_ = quickCategoryDataAdapter.fromJson(reader)
          quickCategoryData_isSet = true
        }
        47 -> {
          fabData_ =fabDataAdapter.fromJson(reader)
          fabData_isSet = true
        }
        48 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showQCAFabButton_ = reader.nextBoolean()
            showQCAFabButton_isSet = true
          }
        }
        49 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isQCAFabVisible_ = reader.nextBoolean()
            isQCAFabVisible_isSet = true
          }
        }
        50 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isQCAFabToolTipVisible_ = reader.nextBoolean()
            isQCAFabToolTipVisible_isSet = true
          }
        }
        51 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isQCAPopUpVisible_ = reader.nextBoolean()
            isQCAPopUpVisible_isSet = true
          }
        }
        52 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            fabPosition = reader.nextInt()
          }
          // fabPosition is a nullable Int handled like lastPageIdentifier. A JSON null raises
          // fabPosition_isSet and leaves the local null, and the copy step then writes that null.
          fabPosition_isSet = true
        }
        53 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            isRevampSnackbarInitialized_ = reader.nextBoolean()
            isRevampSnackbarInitialized_isSet = true
          }
        }
        // This property has no flag. The copy after construction is guarded by a non-null check
        // instead.
        54 -> notificationBottomSheetStatus_ = notificationBottomSheetStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so an unknown
          // key never leaves the reader partway through a value.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and throws if the object is not properly closed. This
    // happens before any required-property check runs.
    reader.endObject()
    // _missingProperties stays null until the first missing property. appendNullableError is
    // called on a possibly null builder and returns the builder to keep, so every missing name
    // goes into one message instead of failing on the first.
    var _missingProperties: StringBuilder? = null
    // Object and String required properties are checked by nullness, so a JSON null counts as
    // missing just like an absent key.
    if (networkCallState_ == null) {
      _missingProperties = _missingProperties.appendNullableError("networkCallState")
    }
    if (currentLocation_ == null) {
      _missingProperties = _missingProperties.appendNullableError("currentLocation")
    }
    if (currentCartType_ == null) {
      _missingProperties = _missingProperties.appendNullableError("currentCartType")
    }
    // Primitive required properties are checked by their flag, because false and 0 are valid
    // parsed values. Null tokens never raise these flags, so {"pageNumber": null} is reported as
    // missing.
    if (globalCartExists_isSet == false) {
      _missingProperties = _missingProperties.appendNullableError("globalCartExists")
    }
    if (pageNumber_isSet == false) {
      _missingProperties = _missingProperties.appendNullableError("pageNumber")
    }
    if (isContextChanged_isSet == false) {
      _missingProperties = _missingProperties.appendNullableError("isContextChanged")
    }
    if (pageType_ == null) {
      _missingProperties = _missingProperties.appendNullableError("pageType")
    }
    if (showingFtue_isSet == false) {
      _missingProperties = _missingProperties.appendNullableError("showingFtue")
    }
    // Example: an object lacking both pageNumber and pageType yields one exception whose message
    // names both. The message ends with " (at path ", the reader's current path and ")".
    if (_missingProperties != null) {
      return throw JsonDataException(_missingProperties.append(" (at path ").
          append(reader.getPath()).
          append(')').
          toString())
    }
    // The checks above guarantee each !! operand is non-null here, and the four required
    // primitives were confirmed by their flags. The optional properties passed here have no flag,
    // so for them an absent key becomes an explicit null argument rather than HomeModel's default.
    var result = HomeModel(
        networkCallState = networkCallState_!!,
        currentLocation = currentLocation_!!,
        currentCartItems = currentCartItems_,
        currentCartType = currentCartType_!!,
        globalCartExists = globalCartExists_,
        apiError = apiError_,
        currentPickup = currentPickup_,
        announcement = announcement_,
        tooltip = tooltip_,
        pageNumber = pageNumber_,
        abContext = abContext_,
        pageType = pageType_!!,
        isContextChanged = isContextChanged_,
        storeInfo = storeInfo_,
        tabExtraData = tabExtraData_,
        discountOptions = discountOptions_,
        showingFtue = showingFtue_,
        flowSubtag = flowSubtag_,
        tag = tag_,
        funnelId = funnelId_,
        ftueData = ftueData_)
    // Optional properties keep HomeModel's defaults unless present in the JSON.
    if (widgets_isSet) {
        // Each copy builds a new HomeModel with one property changed. Their order does not matter
        // because each touches a different property. A new flagged property needs its own block
        // here, or its parsed value never reaches the result.
        result = result.copy(widgets = widgets_)
    }
    if (stickyWidgets_isSet) {
        result = result.copy(stickyWidgets = stickyWidgets_)
    }
    if (locationManuallySet_isSet) {
        result = result.copy(locationManuallySet = locationManuallySet_)
    }
    if (showYouAreHereTooltip_isSet) {
        result = result.copy(showYouAreHereTooltip = showYouAreHereTooltip_)
    }
    if (comboBottomSheetShown_isSet) {
        result = result.copy(comboBottomSheetShown = comboBottomSheetShown_)
    }
    if (errorData_isSet) {
        result = result.copy(errorData = errorData_)
    }
    if (isTooltipBeingShown_isSet) {
        result = result.copy(isTooltipBeingShown = isTooltipBeingShown_)
    }
    if (canLoadNext_isSet) {
        result = result.copy(canLoadNext = canLoadNext_)
    }
    if (lastPageIdentifier_isSet) {
        result = result.copy(lastPageIdentifier = lastPageIdentifier_)
    }
    if (response_isSet) {
        result = result.copy(response = response_)
    }
    if (context_isSet) {
        result = result.copy(context = context_)
    }
    if (searchContext_isSet) {
        result = result.copy(searchContext = searchContext_)
    }
    if (udfOfferInfo_isSet) {
        result = result.copy(udfOfferInfo = udfOfferInfo_)
    }
    if (showSearchBar_isSet) {
        result = result.copy(showSearchBar = showSearchBar_)
    }
    if (headerData_isSet) {
        result = result.copy(headerData = headerData_)
    }
    if (staleCartBottomSheetStatus_isSet) {
        result = result.copy(staleCartBottomSheetStatus = staleCartBottomSheetStatus_)
    }
    if (cartContext_isSet) {
        result = result.copy(cartContext = cartContext_)
    }
    if (isHeaderAnimated_isSet) {
        result = result.copy(isHeaderAnimated = isHeaderAnimated_)
    }
    if (toolbarThemingDone_isSet) {
        result = result.copy(toolbarThemingDone = toolbarThemingDone_)
    }
    if (lastVisibleTimestamp_isSet) {
        result = result.copy(lastVisibleTimestamp = lastVisibleTimestamp_)
    }
    if (lastLocationUpdateTimestamp_isSet) {
        result = result.copy(lastLocationUpdateTimestamp = lastLocationUpdateTimestamp_)
    }
    if (needToShowClearCartSnackBarOnHomePageLoad_isSet) {
        result = result.copy(
            needToShowClearCartSnackBarOnHomePageLoad = needToShowClearCartSnackBarOnHomePageLoad_)
    }
    if (isCartOriginFromMarketPlace_isSet) {
        result = result.copy(isCartOriginFromMarketPlace = isCartOriginFromMarketPlace_)
    }
    if (showFtueBottomSheet_isSet) {
        result = result.copy(showFtueBottomSheet = showFtueBottomSheet_)
    }
    if (spyScrollModel_isSet) {
        result = result.copy(spyScrollModel = spyScrollModel_)
    }
    if (quickCategoryData_isSet) {
        result = result.copy(quickCategoryData = quickCategoryData_)
    }
    if (fabData_isSet) {
        result = result.copy(fabData = fabData_)
    }
    if (showQCAFabButton_isSet) {
        result = result.copy(showQCAFabButton = showQCAFabButton_)
    }
    if (isQCAFabVisible_isSet) {
        result = result.copy(isQCAFabVisible = isQCAFabVisible_)
    }
    if (isQCAFabToolTipVisible_isSet) {
        result = result.copy(isQCAFabToolTipVisible = isQCAFabToolTipVisible_)
    }
    if (isQCAPopUpVisible_isSet) {
        result = result.copy(isQCAPopUpVisible = isQCAPopUpVisible_)
    }
    if (fabPosition_isSet) {
        result = result.copy(fabPosition = fabPosition)
    }
    if (isRevampSnackbarInitialized_isSet) {
        result = result.copy(isRevampSnackbarInitialized = isRevampSnackbarInitialized_)
    }
    // This guard uses the value itself rather than a flag. A JSON null for
    // notificationBottomSheetStatus therefore keeps HomeModel's default instead of writing null.
    if (notificationBottomSheetStatus_ != null) {
        result = result.copy(notificationBottomSheetStatus = notificationBottomSheetStatus_)
    }
    // result is never null at this point, so fromJson returns null only for a top-level JSON null.
    return result
  }

  /**
   * Writes all properties of a non-null HomeModel in the same order and under the same names as
   * options. A model written here can be read back by fromJson, subject to the null handling noted
   * below.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeModel?) {
    // A null model becomes a JSON null, which fromJson reads back as null.
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Nested and list properties go through the same delegates used for reading, so each one's
    // JSON shape matches what fromJson expects.
    writer.beginObject()
    writer.name("networkCallState")
    networkCallStateAdapter.toJson(writer, value_.networkCallState)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value_.widgets)
    writer.name("stickyWidgets")
    stickyWidgetsAdapter.toJson(writer, value_.stickyWidgets)
    writer.name("apiError")
    apiErrorAdapter.toJson(writer, value_.apiError)
    writer.name("currentPickup")
    currentPickupAdapter.toJson(writer, value_.currentPickup)
    writer.name("announcement")
    announcementAdapter.toJson(writer, value_.announcement)
    writer.name("tooltip")
    tooltipAdapter.toJson(writer, value_.tooltip)
    writer.name("locationManuallySet")
    // Non-null Booleans are always emitted, since writer.value with a primitive has no null case.
    writer.value(value_.locationManuallySet)
    writer.name("showYouAreHereTooltip")
    writer.value(value_.showYouAreHereTooltip)
    writer.name("currentLocation")
    currentLocationAdapter.toJson(writer, value_.currentLocation)
    writer.name("currentCartItems")
    currentCartItemsAdapter.toJson(writer, value_.currentCartItems)
    writer.name("comboBottomSheetShown")
    writer.value(value_.comboBottomSheetShown)
    writer.name("currentCartType")
    writer.value(value_.currentCartType)
    writer.name("globalCartExists")
    writer.value(value_.globalCartExists)
    writer.name("errorData")
    errorDataAdapter.toJson(writer, value_.errorData)
    writer.name("isTooltipBeingShown")
    writer.value(value_.isTooltipBeingShown)
    writer.name("canLoadNext")
    writer.value(value_.canLoadNext)
    writer.name("pageNumber")
    // pageNumber is written even when it is 0. fromJson needs the key present and numeric, or it
    // reports pageNumber as missing.
    writer.value(value_.pageNumber)
    writer.name("lastPageIdentifier")
    // Nullable Strings, Booleans and numbers go through writer.value, which writes a null for
    // null. If the writer's serializeNulls setting is off, Moshi drops the name together with that
    // null. A null lastPageIdentifier then disappears from the output, and a later read keeps
    // HomeModel's default for it instead of null.
    writer.value(value_.lastPageIdentifier)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.name("abContext")
    abContextAdapter.toJson(writer, value_.abContext)
    writer.name("tabExtraData")
    tabExtraDataAdapter.toJson(writer, value_.tabExtraData)
    writer.name("isContextChanged")
    writer.value(value_.isContextChanged)
    writer.name("pageType")
    pageTypeAdapter.toJson(writer, value_.pageType)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value_.storeInfo)
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, value_.discountOptions)
    writer.name("flowSubtag")
    writer.value(value_.flowSubtag)
    writer.name("tag")
    writer.value(value_.tag)
    writer.name("funnelId")
    writer.value(value_.funnelId)
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.name("searchContext")
    searchContextAdapter.toJson(writer, value_.searchContext)
    writer.name("ftueData")
    ftueDataAdapter.toJson(writer, value_.ftueData)
    writer.name("showingFtue")
    writer.value(value_.showingFtue)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value_.udfOfferInfo)
    writer.name("showSearchBar")
    writer.value(value_.showSearchBar)
    writer.name("headerData")
    headerDataAdapter.toJson(writer, value_.headerData)
    writer.name("staleCartBottomSheetStatus")
    staleCartBottomSheetStatusAdapter.toJson(writer, value_.staleCartBottomSheetStatus)
    writer.name("cartContext")
    cartContextAdapter.toJson(writer, value_.cartContext)
    writer.name("isHeaderAnimated")
    writer.value(value_.isHeaderAnimated)
    writer.name("toolbarThemingDone")
    writer.value(value_.toolbarThemingDone)
    writer.name("lastVisibleTimestamp")
    // Timestamps are written as JSON numbers holding the full Long value, which nextLong reads
    // back unchanged.
    writer.value(value_.lastVisibleTimestamp)
    writer.name("lastLocationUpdateTimestamp")
    writer.value(value_.lastLocationUpdateTimestamp)
    writer.name("needToShowClearCartSnackBarOnHomePageLoad")
    writer.value(value_.needToShowClearCartSnackBarOnHomePageLoad)
    writer.name("isCartOriginFromMarketPlace")
    writer.value(value_.isCartOriginFromMarketPlace)
    writer.name("showFtueBottomSheet")
    writer.value(value_.showFtueBottomSheet)
    writer.name("spyScrollModel")
    spyScrollModelAdapter.toJson(writer, value_.spyScrollModel)
    writer.name("quickCategoryData")
    quickCategoryDataAdapter.toJson(writer, value_.quickCategoryData)
    writer.name("fabData")
    fabDataAdapter.toJson(writer, value_.fabData)
    writer.name("showQCAFabButton")
    writer.value(value_.showQCAFabButton)
    writer.name("isQCAFabVisible")
    writer.value(value_.isQCAFabVisible)
    writer.name("isQCAFabToolTipVisible")
    writer.value(value_.isQCAFabToolTipVisible)
    writer.name("isQCAPopUpVisible")
    writer.value(value_.isQCAPopUpVisible)
    writer.name("fabPosition")
    // writer.value with a nullable number emits null when fabPosition is null. With serializeNulls
    // off, the key is dropped and a re-read keeps HomeModel's default rather than null.
    writer.value(value_.fabPosition)
    writer.name("isRevampSnackbarInitialized")
    writer.value(value_.isRevampSnackbarInitialized)
    writer.name("notificationBottomSheetStatus")
    // If this delegate writes null and reads it back as null, fromJson's non-null guard keeps
    // HomeModel's default rather than restoring the null.
    notificationBottomSheetStatusAdapter.toJson(writer, value_.notificationBottomSheetStatus)
    // Closes the object opened by beginObject above. The writer throws if the nesting left by the
    // delegates does not match.
    writer.endObject()
  }
}
