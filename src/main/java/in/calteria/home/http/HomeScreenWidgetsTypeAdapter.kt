/*
 * Turns each JSON object of a widget list into the widget class named by its "type" string, and
 * writes widgets back out through the adapter of their own class. fromJson reads the whole value
 * into a map and looks up the class in widgetClass. It then asks the shared Moshi from
 * JsonParserProvider for that class's adapter and converts the map with it. toJson does not use
 * widgetClass; it picks the adapter from the runtime class of the value. The adapter keeps no
 * state of its own, so one instance can serve any number of readers and writers.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.couponCode.model.CancellableBannerWidget
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.model.CouponSectionKeyValueStruct
import `in`.calteria.couponCode.model.SingleCouponItem
import `in`.calteria.couponCode.model.SingleCouponScrollTag
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.Tipping
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.feedback.model.AppRatingDecision
import `in`.calteria.feedback.model.AppRatingFeedbackForm
import `in`.calteria.feedback.model.AppRatingHeader
import `in`.calteria.feedback.model.AppRatingSubmit
import `in`.calteria.feedback.model.FeedbackFormHeader
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import `in`.calteria.productdetails.model.ProductComboListWidget
import `in`.calteria.productdetails.model.ProductDescriptionWidget
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.model.ProductImportantInfoWidget
import `in`.calteria.productlist.data.BxgyOfferProgressItem
import `in`.calteria.productlist.data.OfferTnCData
import `in`.calteria.revampedageverification.data.remotemodels.SupportedIds
import `in`.calteria.revampedorderdetails.widgets.CataloguedItemList
import `in`.calteria.revampedorderdetails.widgets.OrderLocationDetailsWidget
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.OTPWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.PartnerUnassignedWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackOrderPartnerWidget
import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.model.AgeAlertItem
import `in`.core.checkout.model.AgeConsentBlocker
import `in`.core.checkout.model.AgeVerificationBlocker
import `in`.core.checkout.model.Batching
import `in`.core.checkout.model.CartSavingWidget
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutNonEditable
import `in`.core.checkout.model.CheckoutOOSCartItems
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.DeliveryOptions
import `in`.core.checkout.model.DeliveryRequestCheck
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.Freebie
import `in`.core.checkout.model.Instructions
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.OOSWarning
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.model.PrescriptionImage
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.RevampedRecommendationRemovalWidget
import `in`.core.checkout.model.RevampedSamplingItem
import `in`.core.checkout.model.SamplingImage
import `in`.core.checkout.model.SamplingItem
import `in`.core.checkout.model.SamplingWidget
import `in`.core.checkout.model.TearOffWidget
import `in`.core.checkout.model.TopStickySavingBannerWidget
import `in`.core.checkout.model.UDFCheckoutMeta
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.model.CategoryGridMX
import `in`.core.model.FSSAI
import `in`.core.model.MediaMatrixWidget
import `in`.core.model.ProductGridRowXWidget

/**
 * Reads and writes any widget of a widget list. The object's "type" picks the widget class, and
 * the whole object (type included) is read by that class's adapter. A missing or unknown type is
 * read as an UnknownWidget, which screens drop, so one new widget type never fails a whole page.
 */
class HomeScreenWidgetsTypeAdapter : JsonAdapter<HomeScreenWidget>() {

    /**
     * readJsonValue consumes the entire value, nested objects included, so the reader ends up past
     * this widget whichever branch follows. The value is held in memory as maps, lists, strings,
     * doubles and booleans before any widget class sees it. When the value is not a JSON object
     * (an array, string, number, boolean or null), the safe cast gives null. The method then
     * returns null without throwing, after the value has already been consumed.
     */
    override fun fromJson(reader: JsonReader): HomeScreenWidget? {
        // A widget must be a JSON object, or this cast throws.
        val jsonObj = reader.readJsonValue() as? Map<*, *> ?: return null
        // A "type" that is absent, JSON null or not a string becomes null here and takes the else
        // branch of widgetClass. Example: {"type":"IMAGE_COLLECTIONS_SQUARE", ...} resolves to
        // CalteriaMallImageCollection, and its adapter converts that map.
        // {"type":"image_collections_square"} resolves to UnknownWidget, because matching is exact
        // and case-sensitive.
        return JsonParserProvider.moshi.adapter(widgetClass(jsonObj["type"] as? String))
            .fromJsonValue(jsonObj)
    }

    /**
     * Writes the widget with the adapter of its own class; that adapter writes its "type" too, so
     * fromJson reads the result back into the same class.
     */
    override fun toJson(writer: JsonWriter, value: HomeScreenWidget?) {
        // A null widget is written as a JSON null and no adapter is looked up, since there is no
        // runtime class to choose one by.
        if (value == null) {
            writer.nullValue()
            return
        }
        // Moshi returns an adapter typed to the concrete class, e.g. JsonAdapter<BannerWidget>.
        // The cast widens it to HomeScreenWidget so that value can be passed in. This holds
        // because value is an instance of that very class.
        @Suppress("UNCHECKED_CAST")
        val adapter = JsonParserProvider.moshi.adapter(value.javaClass) as JsonAdapter<HomeScreenWidget>
        // The runtime class is used rather than widgetClass, so a widget whose class no type name
        // maps to, or one that several names share, is still written by its own class's adapter.
        adapter.toJson(writer, value)
    }

    /**
     * Names are compared as exact strings, case included. Most are uppercase, the feedback names
     * are lowercase with double underscores, and a few mix cases (OFFER_TnCs, COUPON_TnCS).
     * Several names share one class: BANNER_CAROUSEL and IMAGE_COLLECTIONS_RECTANGLE,
     * IMAGE_COLLECTIONS and IMAGE_COLLECTIONS_SQUARE, TASK_DATA and PRE_PILLION_TASK_DATA. The
     * return type Class<out HomeScreenWidget> means any class added here must implement
     * HomeScreenWidget or the code does not compile. Only these branches choose a class;
     * SUPPORTED_WIDGET_TYPES is not consulted.
     */
    private fun widgetClass(type: String?): Class<out HomeScreenWidget> = when (type) {
        // home, store and search pages
        "BANNER_CAROUSEL", "IMAGE_COLLECTIONS_RECTANGLE" -> BannerWidget::class.java
        "TRACKING" -> TrackingWidget::class.java
        "GRID" -> GridWidget::class.java
        "GRID_4_COLUMNS" -> Grid4ColumnsWidget::class.java
        "ADVERTISEMENT" -> AdvertisementWidget::class.java
        "ADVERTISEMENT_RIGHT_ICON" -> AdvertisementRightIconWidget::class.java
        "ADVERTISEMENT_BANNER" -> AdvertisementBannerWidget::class.java
        "LEFT_HEADER_CAROUSEL" -> PopularStoreWidget::class.java
        "PAST_ORDERS" -> PastOrdersWidget::class.java
        "PAST_ORDERS_REVAMP_V1" -> PastOrdersWidgetRevamped::class.java
        "SEPARATOR" -> SpaceWidget::class.java
        "BANNER_TYPE_SCROLLABLE" -> AutoScrollCarouselWidget::class.java
        "BANNER_TYPE_SCROLLABLE_REVAMP_V1" -> AutoScrollCarouselWidgetRevamped::class.java
        "STORE" -> StoreWidget::class.java
        "GOOGLE_STORE" -> GoogleStoreWidget::class.java
        "CUSTOM" -> OtherFlowWidget::class.java
        "CUSTOM_FULLSCREEN" -> CustomStoreWidget::class.java
        "TILE_WIDGET" -> CategoryTileWidget::class.java
        "RIBBON_TILES" -> CategoryRibbonWidget::class.java
        "RIBBON_GRID" -> CategoryGridWidget::class.java
        "ANNOUNCEMENT" -> AnnouncementWidget::class.java
        "STORE_COLLECTIONS" -> StoreCollectionWidget::class.java
        "COLLECTION" -> HomeGridMX::class.java
        "LIST_SKU_ITEM" -> ListSkuWidget::class.java
        "CALTERIA_SKU_LIST_ITEM" -> ProductItem::class.java
        "IMAGE_COLLECTIONS", "IMAGE_COLLECTIONS_SQUARE" -> CalteriaMallImageCollection::class.java
        "GRID_ROW_X" -> ProductGridRowXWidget::class.java
        "STORE_HEADER_GRID_ROW_X" -> HeaderWithProductGridRowXWidget::class.java
        "OFFERS_2" -> CalteriaOfferWidget::class.java
        "FSSAI" -> FSSAI::class.java
        "MERCHANT_INFO" -> StoreAddressWidget::class.java
        "ITEM_INFO" -> UserInfoItemWidget::class.java
        "LOTTIE_HEADER" -> HeaderWidgetLottie::class.java
        "WIDGET_HEADER" -> HeaderWidget::class.java
        "CONTAINER" -> ContainerWidget::class.java
        "TITLE_CONTAINER_WIDGET" -> TitleContainerWidget::class.java
        "CATEGORY_COLLECTION_V2" -> HpCategoryWidgetResponse::class.java
        "CATEGORY_WIDGET" -> CategoryWidgetUiModel::class.java
        "CATEGORY_GRID_3X" -> CategoryGridMX::class.java
        "CATEGORY_SELECTOR" -> CategorySelectorWidget::class.java
        "RECENT_SEARCH_ITEMS" -> RecentSearchWidgetData::class.java
        "BUBBLE_COLLECTION" -> BubbleWidgetData::class.java
        "LABEL" -> LabelWidget::class.java
        "LABEL_V2" -> LabelV2Widget::class.java
        "LABEL_V3" -> LabelV3Widget::class.java
        "HIGHLIGHT_LABEL" -> StoreHighlightLabel::class.java
        "MEDIA_MATRIX" -> MediaMatrixWidget::class.java
        "ITEM_CARD" -> ItemCardWidget::class.java
        "ITEM_LIST" -> MakeYourListWidget::class.java
        "OFFER_BANNER" -> OfferBannerWidget::class.java
        "SQUARE_CAROUSEL" -> NotSoSquareCarouselWidget::class.java
        "LOCATION_SELECTOR" -> LocationSelectorWidget::class.java
        "HOME_TRACK_ORDER" -> TrackOrderStickyWidget::class.java
        "ACTION_BUTTONS" -> ActionButtonWidget::class.java
        "BOTTOM_PRICING_VIEW" -> BottomPricingViewWidget::class.java
        "BOTTOM_SHEET_HEADER" -> BottomSheetHeaderWidget::class.java
        "GENERIC_INFO_COLLAPSIBLE" -> GenericInfoCollapsibleWidget::class.java
        "CALTERIA_GYAN_1" -> CalteriaGyanWidget::class.java
        "WRAPPER_PRODUCT_ITEM" -> WrapperForProductItem::class.java
        "SUB_CATEGORY_GRID_LOCAL_WIDGET" -> SubCategoryGridWidget::class.java
        "NEXT_PAGE_ERROR" -> PageErrorWidget::class.java
        // product details and product lists
        "PRODUCT_HEADER" -> ProductDetailHeaderWidget::class.java
        "PRODUCT_DESCRIPTION" -> ProductDescriptionWidget::class.java
        "PRODUCT_IMP_INFO" -> ProductImportantInfoWidget::class.java
        "COMBO_LIST" -> ProductComboListWidget::class.java
        "BXGY_OFFER_PROGRESS_ITEM" -> BxgyOfferProgressItem::class.java
        "OFFER_TnCs" -> OfferTnCData::class.java
        // checkout
        "CART_ITEM_COLLECTION" -> CheckoutCartItemCollection::class.java
        "ITEMS" -> CheckoutCartItems::class.java
        "CART_ITEM" -> CheckoutSingleCartItem::class.java
        "OOS_ITEMS" -> CheckoutOOSCartItems::class.java
        "OOS_CART_ITEM" -> CheckoutOOSSingleCartItem::class.java
        "OOS_INFO" -> OOSWarning::class.java
        "NON_EDITABLE_ITEMS" -> CheckoutNonEditable::class.java
        "SAMPLING_WIDGET" -> SamplingWidget::class.java
        "SAMPLING_ITEM" -> SamplingItem::class.java
        "SAMPLING_ITEM_WIDGET" -> RevampedSamplingItem::class.java
        "SAMPLING_CART_ITEM" -> CheckoutSamplingCartItem::class.java
        "BANNER_TYPE_SCROLLABLE_REVAMP_V2" -> SamplingImage::class.java
        "FREEBIE_ITEMS" -> Freebie::class.java
        "FREEBIE_ITEM_WIDGET" -> FreeBieCartItem::class.java
        "INSTRUCTIONS" -> Instructions::class.java
        "INVOICE" -> Invoice::class.java
        "DELIVERY_DETAILS" -> UserAddressDetails::class.java
        "DELIVERY_OPTIONS" -> DeliveryOptions::class.java
        "DELIVERY_REQUEST_CHECK" -> DeliveryRequestCheck::class.java
        "PRESCRIPTION_REQUIRED" -> AddPrescription::class.java
        "PRESCRIPTIONS" -> PrescriptionImage::class.java
        "PRESCRIPTION_UPLOAD_IMAGE" -> PrescriptionUploadImageData::class.java
        "RECOMMENDATIONS" -> Recommendation::class.java
        "TAB_SKU_LIST" -> RecommendationTabListData::class.java
        "RECOMMENDATION_WIDGET_V2" -> RevampedRecommendation::class.java
        "RECOMMENDATION_WIDGET_V2_REMOVAL" -> RevampedRecommendationRemovalWidget::class.java
        "AGE_ALERT" -> AgeAlertItem::class.java
        "AGE_ALERT_BLOCKER" -> AgeConsentBlocker::class.java
        "AGE_VERIFICATION_BLOCKER" -> AgeVerificationBlocker::class.java
        "BATCHING" -> Batching::class.java
        "SAVING_WIDGET" -> CartSavingWidget::class.java
        "SAVINGS_BANNER" -> TopStickySavingBannerWidget::class.java
        "MOV_BASED_UDF_BANNER" -> UDFCheckoutMeta::class.java
        "TEAR_OFF" -> TearOffWidget::class.java
        "PROCESS_TASK" -> PayNowConfirmOrder::class.java
        "TIPPING_DATA" -> Tipping::class.java
        "DISCOUNT_ITEM" -> DiscountOptions::class.java
        "COUPON_CODE" -> CouponCodeWidget::class.java
        "CANCELLABLE_BANNER" -> CancellableBannerWidget::class.java
        // coupons
        "COUPON_SEARCH" -> CouponEntryWidgetModel::class.java
        "COUPON_SECTION" -> CouponSectionKeyValueStruct::class.java
        "SINGLE_COUPON_ITEM" -> SingleCouponItem::class.java
        "COUPON_TAGS" -> SingleCouponScrollTag::class.java
        "COUPON_TnCS" -> TnCsData::class.java
        // feedback
        "app_rating__header" -> AppRatingHeader::class.java
        "app_rating__decision" -> AppRatingDecision::class.java
        "app_rating__feedback_form" -> AppRatingFeedbackForm::class.java
        "app_rating__submit" -> AppRatingSubmit::class.java
        "feedback_form__header" -> FeedbackFormHeader::class.java
        // order tracking, order details and order listing
        "TRACK_ORDER_PICKUP" -> OrderPickupWidget::class.java
        "TRACK_ORDER_PARTNER" -> TrackOrderPartnerWidget::class.java
        "MILESTONE" -> MilestoneWidget::class.java
        "OTP" -> OTPWidget::class.java
        "PARTNER_UNASSIGNED" -> PartnerUnassignedWidget::class.java
        "TRACK_ETA_CARD" -> TrackEtaCard::class.java
        "TRACK_INFO" -> TrackInfo::class.java
        "ORDER_DETAILS_ITEM_LIST" -> CataloguedItemList::class.java
        "ORDER_LOCATION_DETAILS" -> OrderLocationDetailsWidget::class.java
        "TASK_DATA", "PRE_PILLION_TASK_DATA" -> ListingData::class.java
        "GOVT_ID" -> SupportedIds::class.java
        else -> UnknownWidget::class.java
    }
}
