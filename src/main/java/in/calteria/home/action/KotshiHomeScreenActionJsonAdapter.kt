/*
 * Decodes and encodes the HomeScreenAction family as JSON objects whose "type" string picks the
 * concrete subtype. Reading looks ahead on a peeked copy of the reader to find the "type" value
 * and matches it against a fixed label list. It then hands the untouched original reader to the
 * subtype adapter at the same index, so that adapter sees the whole object. Writing picks the
 * adapter from the value's runtime class alone and does not write a label itself. The label list,
 * the adapter array and both when blocks share one index order, so any change must keep all four
 * aligned.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string given to NamedJsonAdapter is the name Kotshi reports from toString. The moshi
 * parameter is not kept as a property; it is used only while the adapters array below is built,
 * and each moshi.adapter lookup runs once here rather than per call.
 */
internal class KotshiHomeScreenActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeScreenAction>("KotshiJsonAdapter(HomeScreenAction)") {

    /**
     * A single-entry option set, so selectName returns 0 only for a name spelled exactly "type"
     * and -1 for anything else, including "Type" or "TYPE", which are then skipped like any other
     * field.
     */
    private val labelKeyOptions = JsonReader.Options.of("type")

    /**
     * The order fixes the index that selectString returns, and that index chooses the adapter. The
     * 79 labels give indices 0 to 78. Several labels differ from their class names: "MULTISTORE"
     * at 23 picks CalteriaMallAction and "FOODCOURT_STORE" at 24 picks CalteriaMallStoreAction. Reorder
     * this list only together with adapters and the branches in fromJson and toJson.
     */
    private val options = JsonReader.Options.of("AD_APP_ACTION", "AD_URL_ACTION",
        "AGE_VERIFICATION_START",
        "ALCOHOL_VERACITY", "APP_UPDATE", "BOTTOM_NAV_ACTION", "ITEMS_BOTTOM_SHEET", "BXGY_FTUE",
        "CANCEL_ORDER", "CANCEL_VERIFICATION",
        "CATEGORY", "CATEGORY_SEARCH", "CHOOSE_CATEGORY", "CHECKOUT_PAGE", "COUPON_APPLY",
        "COUPON_DETAILS", "COUPON_LISTING",
        "COUPON_MANUAL_APPLY", "COUPON_TAG_CHANGE", "CUSTOM_PAGE", "DEEP_LINK",
        "DEMAND_SHAPED_STORE", "CALTERIA_CASH", "MULTISTORE",
        "FOODCOURT_STORE", "EDU_DISTANCE_CHECKBOX", "EDU_DISTANCE_CONSENT", "EMPTY_CART",
        "FULL_SCREEN_IMAGE_ACTION", "IMAGE_CAROUSEL_MULTIPLE",
        "GLOBAL_SEARCH", "GOOGLE", "ignore", "LOGIN", "HOME_SEARCH", "INVITE_PAGE",
        "PARTNER_ITEM_CONFIRMATION", "LAUNCH_GPS_SETTINGS",
        "LOCAL_DEEP_LINK", "LOCAL_HIDE_NAVIGATION_BAR", "LOCAL_OTHERS_ACTION",
        "LOCAL_SHOW_NAVIGATION_BAR", "LAUNCH_LOCATION_PICKER",
        "MORE_CATEGORIES", "NO_ACTION", "ORDER_DETAILS",
        "ORDER_FORM", "ORDERS_TAB", "OTHERS", "PARTNER_CONVERSATION", "PARTNER_PHONE", "REORDER",
        "PAY_ACTION", "DOWNLOAD_PDF",
        "PICK_UP_DROP", "PILLION", "PRODUCT_DISPLAY_PAGE", "PRODUCT_LIST", "RELOAD_CHECKOUT",
        "REMOVE_AGE_RESTRICTED_ITEMS",
        "RETRY", "WIDGET_SCROLL", "SET_LOCATION_MANUALLY", "SHARE",
        "DDD_INFO_BOTTOMSHEET",
        "SOS_ACTION", "STALE_CART_BOTTOM_SHEET", "START_CHECKOUT_POST_VERIFICATION", "STORE",
        "CATEGORY_PAGE", "SUPPORT", "TNC_BOTTOMSHEET", "TRACK_ORDER",
        "UNKNOWN", "BOTTOMSHEET", "VERIFY_ADDRESS", "WEB_LINK",
        "EMAIL_INVOICE", "NOT_ON_CALTERIA_CONTACTS")

    // Indexed in the same order as the labels in options
    private val adapters: Array<JsonAdapter<HomeScreenAction>> = arrayOf(
        moshi.adapter<HomeScreenAction>(AdAppAction::class.java),
        moshi.adapter<HomeScreenAction>(AdUrlAction::class.java),
        moshi.adapter<HomeScreenAction>(AgeVerificationStartAction::class.java),
        moshi.adapter<HomeScreenAction>(AlcoholVerifyAction::class.java),
        moshi.adapter<HomeScreenAction>(AppUpdateAction::class.java),
        moshi.adapter<HomeScreenAction>(BottomNavAction::class.java),
        moshi.adapter<HomeScreenAction>(BottomSheetAction::class.java),
        moshi.adapter<HomeScreenAction>(BxGyBottomSheetAction::class.java),
        moshi.adapter<HomeScreenAction>(CancelTaskAction::class.java),
        moshi.adapter<HomeScreenAction>(CancelVerification::class.java),
        moshi.adapter<HomeScreenAction>(CategoryAction::class.java),
        moshi.adapter<HomeScreenAction>(CategorySearchAction::class.java),
        moshi.adapter<HomeScreenAction>(CategorySelectAction::class.java),
        moshi.adapter<HomeScreenAction>(CheckoutPageAction::class.java),
        moshi.adapter<HomeScreenAction>(CouponApplyClickAction::class.java),
        moshi.adapter<HomeScreenAction>(CouponBottomSheetAction::class.java),
        moshi.adapter<HomeScreenAction>(CouponListingAction::class.java),
        moshi.adapter<HomeScreenAction>(CouponManualApplyClickAction::class.java),
        moshi.adapter<HomeScreenAction>(CouponTagChangeAction::class.java),
        moshi.adapter<HomeScreenAction>(CustomPageAction::class.java),
        moshi.adapter<HomeScreenAction>(DeepLinkAction::class.java),
        moshi.adapter<HomeScreenAction>(DemandShapedStoreAction::class.java),
        moshi.adapter<HomeScreenAction>(CalteriaCashAction::class.java),
        moshi.adapter<HomeScreenAction>(CalteriaMallAction::class.java),
        moshi.adapter<HomeScreenAction>(CalteriaMallStoreAction::class.java),
        moshi.adapter<HomeScreenAction>(EducationalInstituteCheckBoxAction::class.java),
        moshi.adapter<HomeScreenAction>(EducationalInstituteConsentAction::class.java),
        moshi.adapter<HomeScreenAction>(EmptyCartAction::class.java),
        moshi.adapter<HomeScreenAction>(FullScreenImageAction::class.java),
        moshi.adapter<HomeScreenAction>(FullScreenImagesSliderAction::class.java),
        moshi.adapter<HomeScreenAction>(GlobalSearchAction::class.java),
        moshi.adapter<HomeScreenAction>(GoogleAction::class.java),
        moshi.adapter<HomeScreenAction>(GovtIdClickEvent::class.java),
        moshi.adapter<HomeScreenAction>(HomeBannerLoginAction::class.java),
        moshi.adapter<HomeScreenAction>(HomeSearchAction::class.java),
        moshi.adapter<HomeScreenAction>(InvitePageAction::class.java),
        moshi.adapter<HomeScreenAction>(ItemConfirmationAction::class.java),
        moshi.adapter<HomeScreenAction>(LaunchGpsSettingsAction::class.java),
        moshi.adapter<HomeScreenAction>(LocalDeepLinkAction::class.java),
        moshi.adapter<HomeScreenAction>(LocalHideNavigationBarAction::class.java),
        moshi.adapter<HomeScreenAction>(LocalOthersAction::class.java),
        moshi.adapter<HomeScreenAction>(LocalShowNavigationBarAction::class.java),
        moshi.adapter<HomeScreenAction>(LocationSelectAction::class.java),
        moshi.adapter<HomeScreenAction>(MoreCategoriesAction::class.java),
        moshi.adapter<HomeScreenAction>(NoAction::class.java),
        moshi.adapter<HomeScreenAction>(OrderDetailsButtonClickedAction::class.java),
        moshi.adapter<HomeScreenAction>(OrderFormAction::class.java),
        moshi.adapter<HomeScreenAction>(OrdersTabAction::class.java),
        moshi.adapter<HomeScreenAction>(OthersAction::class.java),
        moshi.adapter<HomeScreenAction>(PartnerConversationAction::class.java),
        moshi.adapter<HomeScreenAction>(PartnerPhoneAction::class.java),
        moshi.adapter<HomeScreenAction>(PastOrdersAction::class.java),
        moshi.adapter<HomeScreenAction>(PayAction::class.java),
        moshi.adapter<HomeScreenAction>(PdfDownloadAction::class.java),
        moshi.adapter<HomeScreenAction>(PickUpDropAction::class.java),
        moshi.adapter<HomeScreenAction>(PillionAction::class.java),
        moshi.adapter<HomeScreenAction>(ProductDetailsAction::class.java),
        moshi.adapter<HomeScreenAction>(ProductListAction::class.java),
        moshi.adapter<HomeScreenAction>(ReloadCheckoutAction::class.java),
        moshi.adapter<HomeScreenAction>(RemoveAgeRestrictedItemsAction::class.java),
        moshi.adapter<HomeScreenAction>(RetryAction::class.java),
        moshi.adapter<HomeScreenAction>(ScrollToWidgetAction::class.java),
        moshi.adapter<HomeScreenAction>(SetLocationManuallyAction::class.java),
        moshi.adapter<HomeScreenAction>(ShareAction::class.java),
        moshi.adapter<HomeScreenAction>(ShowDDDInfoBottomSheet::class.java),
        moshi.adapter<HomeScreenAction>(SosButtonAction::class.java),
        moshi.adapter<HomeScreenAction>(StaleCartBottomSheetAction::class.java),
        moshi.adapter<HomeScreenAction>(StartCheckoutPostAgeVerificationAction::class.java),
        moshi.adapter<HomeScreenAction>(StoreAction::class.java),
        moshi.adapter<HomeScreenAction>(StoreCategoryPageAction::class.java),
        moshi.adapter<HomeScreenAction>(SupportAction::class.java),
        moshi.adapter<HomeScreenAction>(TncBottomSheetAction::class.java),
        moshi.adapter<HomeScreenAction>(TrackOrderAction::class.java),
        moshi.adapter<HomeScreenAction>(UnknownAction::class.java),
        moshi.adapter<HomeScreenAction>(UserInfoBannerClickAction::class.java),
        moshi.adapter<HomeScreenAction>(VerifyAddressAction::class.java),
        moshi.adapter<HomeScreenAction>(WebLinkAction::class.java),
        moshi.adapter<HomeScreenAction>(EmailInvoiceAction::class.java),
        moshi.adapter<HomeScreenAction>(NotOnCalteriaContactsAction::class.java))

    /**
     * Reads one JSON value and returns null for a JSON null, otherwise an instance chosen by the
     * "type" label. The original reader is consumed only by the delegate adapter that finally
     * runs, or by nextNull; the peeked copy does all the searching.
     */
    override fun fromJson(reader: JsonReader): HomeScreenAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token as well as returning null, so the caller's reader
            // moves past it; returning null without this call would leave the token unread.
            return reader.nextNull<HomeScreenAction>()
        }
        // Looks ahead for the "type" label on a peeked copy; unknown or missing labels decode as UnknownAction
        return reader.peekJson().use { peeked ->
            peeked.setFailOnUnknown(false)
            // Fail-on-unknown was switched off on the peeked copy just above so that the skipName
            // and skipValue calls below do not throw. A value that is not an object, such as a
            // string or array, makes this beginObject throw before any delegate adapter runs.
            peeked.beginObject()
            // The loop walks the top-level names of the object until "type" is found or the object
            // ends. The first "type" key returns at once, so if the object repeats the key only
            // the first value is used.
            while (peeked.hasNext()) {
                // A successful selectName consumes the name, which leaves the peeked reader
                // positioned on the value that selectString reads next.
                if (peeked.selectName(labelKeyOptions) != -1) {
                    // selectString returns -1 both for a string that matches none of the 79 labels
                    // and for a value that is not a string, such as a number or null. Both cases
                    // fall to the else branch and decode through adapters[73], the same
                    // UnknownAction adapter that the explicit "UNKNOWN" label at index 73 selects.
                    // Matching is exact, so a lower-case "unknown" also lands in the fallback.
                    return when (peeked.selectString(options)) {
                        // Example: for {"id":1,"type":"AD_APP_ACTION"} the peeked copy skips "id"
                        // and its value 1, matches "type", and selectString returns 0. Then
                        // adapters[0] reads from the original reader, which is still at the
                        // opening brace, so the "id" field is decoded as well.
                        0 -> adapters[0].fromJson(reader)
                        1 -> adapters[1].fromJson(reader)
                        2 -> adapters[2].fromJson(reader)
                        3 -> adapters[3].fromJson(reader)
                        4 -> adapters[4].fromJson(reader)
                        5 -> adapters[5].fromJson(reader)
                        // "ITEMS_BOTTOM_SHEET" at index 6 picks BottomSheetAction, while the plain
                        // "BOTTOMSHEET" at index 74 picks UserInfoBannerClickAction, so the two
                        // labels are not interchangeable.
                        6 -> adapters[6].fromJson(reader)
                        7 -> adapters[7].fromJson(reader)
                        // "CANCEL_ORDER" at index 8 decodes as CancelTaskAction.
                        8 -> adapters[8].fromJson(reader)
                        9 -> adapters[9].fromJson(reader)
                        10 -> adapters[10].fromJson(reader)
                        11 -> adapters[11].fromJson(reader)
                        12 -> adapters[12].fromJson(reader)
                        13 -> adapters[13].fromJson(reader)
                        14 -> adapters[14].fromJson(reader)
                        15 -> adapters[15].fromJson(reader)
                        16 -> adapters[16].fromJson(reader)
                        17 -> adapters[17].fromJson(reader)
                        18 -> adapters[18].fromJson(reader)
                        19 -> adapters[19].fromJson(reader)
                        20 -> adapters[20].fromJson(reader)
                        21 -> adapters[21].fromJson(reader)
                        22 -> adapters[22].fromJson(reader)
                        23 -> adapters[23].fromJson(reader)
                        24 -> adapters[24].fromJson(reader)
                        25 -> adapters[25].fromJson(reader)
                        26 -> adapters[26].fromJson(reader)
                        27 -> adapters[27].fromJson(reader)
                        28 -> adapters[28].fromJson(reader)
                        29 -> adapters[29].fromJson(reader)
                        30 -> adapters[30].fromJson(reader)
                        31 -> adapters[31].fromJson(reader)
                        // The label at index 32 is the lower-case "ignore" and picks
                        // GovtIdClickEvent. Because matching is exact, "IGNORE" does not reach
                        // this branch and falls to the UnknownAction fallback.
                        32 -> adapters[32].fromJson(reader)
                        // "LOGIN" at index 33 picks HomeBannerLoginAction.
                        33 -> adapters[33].fromJson(reader)
                        34 -> adapters[34].fromJson(reader)
                        35 -> adapters[35].fromJson(reader)
                        36 -> adapters[36].fromJson(reader)
                        37 -> adapters[37].fromJson(reader)
                        38 -> adapters[38].fromJson(reader)
                        39 -> adapters[39].fromJson(reader)
                        40 -> adapters[40].fromJson(reader)
                        41 -> adapters[41].fromJson(reader)
                        42 -> adapters[42].fromJson(reader)
                        43 -> adapters[43].fromJson(reader)
                        44 -> adapters[44].fromJson(reader)
                        45 -> adapters[45].fromJson(reader)
                        46 -> adapters[46].fromJson(reader)
                        47 -> adapters[47].fromJson(reader)
                        48 -> adapters[48].fromJson(reader)
                        49 -> adapters[49].fromJson(reader)
                        50 -> adapters[50].fromJson(reader)
                        // "REORDER" at index 51 picks PastOrdersAction.
                        51 -> adapters[51].fromJson(reader)
                        52 -> adapters[52].fromJson(reader)
                        53 -> adapters[53].fromJson(reader)
                        54 -> adapters[54].fromJson(reader)
                        55 -> adapters[55].fromJson(reader)
                        56 -> adapters[56].fromJson(reader)
                        57 -> adapters[57].fromJson(reader)
                        58 -> adapters[58].fromJson(reader)
                        59 -> adapters[59].fromJson(reader)
                        60 -> adapters[60].fromJson(reader)
                        61 -> adapters[61].fromJson(reader)
                        62 -> adapters[62].fromJson(reader)
                        63 -> adapters[63].fromJson(reader)
                        64 -> adapters[64].fromJson(reader)
                        65 -> adapters[65].fromJson(reader)
                        66 -> adapters[66].fromJson(reader)
                        67 -> adapters[67].fromJson(reader)
                        68 -> adapters[68].fromJson(reader)
                        // "CATEGORY_PAGE" at index 69 picks StoreCategoryPageAction, which is
                        // separate from "CATEGORY" at index 10, which picks CategoryAction.
                        69 -> adapters[69].fromJson(reader)
                        70 -> adapters[70].fromJson(reader)
                        71 -> adapters[71].fromJson(reader)
                        72 -> adapters[72].fromJson(reader)
                        73 -> adapters[73].fromJson(reader)
                        74 -> adapters[74].fromJson(reader)
                        75 -> adapters[75].fromJson(reader)
                        76 -> adapters[76].fromJson(reader)
                        77 -> adapters[77].fromJson(reader)
                        // Index 78 is the last of the 79 labels. A label appended to options as
                        // index 79 without a matching adapter and branch here would return 79 and
                        // fall to the else branch. It would then decode as UnknownAction with no
                        // error.
                        78 -> adapters[78].fromJson(reader)
                        else -> adapters[73].fromJson(reader)
                    }
                } else {
                    // A failed selectName leaves the name unread, so it must be skipped explicitly
                    // before its value. skipValue then skips the whole value, including nested
                    // objects and arrays, so a "type" key inside a nested field is never taken for
                    // the top-level label.
                    peeked.skipName()
                    peeked.skipValue()
                }
            }
            // Reached when the object has no top-level "type" key, including an empty object {}.
            // The original reader is still at the object's start, so the UnknownAction adapter
            // reads the entire object; use then closes the peeked copy.
            adapters[73].fromJson(reader)
        }
    }

    /**
     * Writes a JSON null for a null value; otherwise the adapter is chosen from the value's
     * runtime class, with no lookup by label.
     */
    override fun toJson(writer: JsonWriter, value: HomeScreenAction?) {
        if (value == null) {
            // The return is needed because the when below takes a non-null value: after this
            // check, value is smart-cast to HomeScreenAction.
            writer.nullValue()
            return
        }
        // Used as an expression with no else branch, this when must cover every case, so a new
        // HomeScreenAction subtype without a branch here stops compilation. The first matching is
        // check wins, so if one listed class extended another, the earlier branch would take it.
        // The chosen adapter was built for exactly the class named in its branch.
        when (value) {
            is AdAppAction -> adapters[0]
            is AdUrlAction -> adapters[1]
            is AgeVerificationStartAction -> adapters[2]
            is AlcoholVerifyAction -> adapters[3]
            is AppUpdateAction -> adapters[4]
            is BottomNavAction -> adapters[5]
            is BottomSheetAction -> adapters[6]
            is BxGyBottomSheetAction -> adapters[7]
            is CancelTaskAction -> adapters[8]
            is CancelVerification -> adapters[9]
            is CategoryAction -> adapters[10]
            is CategorySearchAction -> adapters[11]
            is CategorySelectAction -> adapters[12]
            is CheckoutPageAction -> adapters[13]
            is CouponApplyClickAction -> adapters[14]
            is CouponBottomSheetAction -> adapters[15]
            is CouponListingAction -> adapters[16]
            is CouponManualApplyClickAction -> adapters[17]
            is CouponTagChangeAction -> adapters[18]
            is CustomPageAction -> adapters[19]
            is DeepLinkAction -> adapters[20]
            is DemandShapedStoreAction -> adapters[21]
            is CalteriaCashAction -> adapters[22]
            is CalteriaMallAction -> adapters[23]
            is CalteriaMallStoreAction -> adapters[24]
            is EducationalInstituteCheckBoxAction -> adapters[25]
            is EducationalInstituteConsentAction -> adapters[26]
            is EmptyCartAction -> adapters[27]
            is FullScreenImageAction -> adapters[28]
            is FullScreenImagesSliderAction -> adapters[29]
            is GlobalSearchAction -> adapters[30]
            is GoogleAction -> adapters[31]
            is GovtIdClickEvent -> adapters[32]
            is HomeBannerLoginAction -> adapters[33]
            is HomeSearchAction -> adapters[34]
            is InvitePageAction -> adapters[35]
            is ItemConfirmationAction -> adapters[36]
            is LaunchGpsSettingsAction -> adapters[37]
            is LocalDeepLinkAction -> adapters[38]
            is LocalHideNavigationBarAction -> adapters[39]
            is LocalOthersAction -> adapters[40]
            is LocalShowNavigationBarAction -> adapters[41]
            is LocationSelectAction -> adapters[42]
            is MoreCategoriesAction -> adapters[43]
            is NoAction -> adapters[44]
            is OrderDetailsButtonClickedAction -> adapters[45]
            is OrderFormAction -> adapters[46]
            is OrdersTabAction -> adapters[47]
            is OthersAction -> adapters[48]
            is PartnerConversationAction -> adapters[49]
            is PartnerPhoneAction -> adapters[50]
            is PastOrdersAction -> adapters[51]
            is PayAction -> adapters[52]
            is PdfDownloadAction -> adapters[53]
            is PickUpDropAction -> adapters[54]
            is PillionAction -> adapters[55]
            is ProductDetailsAction -> adapters[56]
            is ProductListAction -> adapters[57]
            is ReloadCheckoutAction -> adapters[58]
            is RemoveAgeRestrictedItemsAction -> adapters[59]
            is RetryAction -> adapters[60]
            is ScrollToWidgetAction -> adapters[61]
            is SetLocationManuallyAction -> adapters[62]
            is ShareAction -> adapters[63]
            is ShowDDDInfoBottomSheet -> adapters[64]
            is SosButtonAction -> adapters[65]
            is StaleCartBottomSheetAction -> adapters[66]
            is StartCheckoutPostAgeVerificationAction -> adapters[67]
            is StoreAction -> adapters[68]
            is StoreCategoryPageAction -> adapters[69]
            is SupportAction -> adapters[70]
            is TncBottomSheetAction -> adapters[71]
            is TrackOrderAction -> adapters[72]
            is UnknownAction -> adapters[73]
            is UserInfoBannerClickAction -> adapters[74]
            is VerifyAddressAction -> adapters[75]
            is WebLinkAction -> adapters[76]
            is EmailInvoiceAction -> adapters[77]
            is NotOnCalteriaContactsAction -> adapters[78]
        }.toJson(writer, value)
    }
}
