/*
 * Chooses a layout resource id for each checkout widget model and builds the view holder that
 * renders that layout. type checks the model's runtime class, and for headers and product widgets
 * also a value read from the item, then returns an id. create, through createViewHolder, switches
 * on that id to construct the holder. The id is the contract between the two steps, so a new
 * widget needs an entry with the same layout in both whens. Models with no branch get an id from
 * UnknownWidgetViewHolder.layoutForUnknownType, and ids createViewHolder does not list get an
 * empty placeholder holder.
 */
package checkout.adapter.factory

import com.calteria.user.R
import android.view.View
import app.checkout.viewholders.AddPrescriptionViewHolder
import app.checkout.viewholders.AddressListViewHolder
import app.checkout.viewholders.AddressVerificationViewHolder
import app.checkout.viewholders.AgeAlertViewHolder
import app.checkout.viewholders.AgeConsentViewHolder
import app.checkout.viewholders.AgeVerificationViewHolder
import app.checkout.viewholders.BatchingStickyViewHolder
import app.checkout.viewholders.CartSavingViewHolder
import app.checkout.viewholders.CheckoutCartItemCollectionViewHolder
import app.checkout.viewholders.CheckoutCartItemsViewHolder
import app.checkout.viewholders.CheckoutMovUdfViewHolder
import app.checkout.viewholders.CheckoutNonEditableViewHolder
import app.checkout.viewholders.CheckoutOOSCartItemViewHolder
import app.checkout.viewholders.CheckoutSingleCartItemVH
import app.checkout.viewholders.DeliveryOptionsVH
import app.checkout.viewholders.DeliveryTypeVH
import app.checkout.viewholders.EducationalInstituteViewHolder
import app.checkout.viewholders.FreebieItemViewHolder
import app.checkout.viewholders.FreebieViewHolder
import app.checkout.viewholders.InvoiceViewHolder
import app.checkout.viewholders.OOSWarningViewHolder
import app.checkout.viewholders.PayNowConfirmOrderViewHolder
import app.checkout.viewholders.PrescriptionImageViewHolder
import app.checkout.viewholders.RecommendationShimmerViewHolder
import app.checkout.viewholders.RecommendationTabListVH
import app.checkout.viewholders.RevampedRecommendationRemovalVH
import app.checkout.viewholders.RevampedRecommendationVH
import app.checkout.viewholders.RevampedSamplingCartItemVH
import app.checkout.viewholders.RevampedSamplingItemVH
import app.checkout.viewholders.SamplingImageVH
import app.checkout.viewholders.SamplingItemTextVH
import app.checkout.viewholders.SamplingWidgetVH
import app.checkout.viewholders.SpecialInstructionVH
import app.checkout.viewholders.TearOffViewHolder
import app.checkout.viewholders.TopStickySavingBannerVH
import app.checkout.viewholders.TippingViewHolder
import app.home.widgets.AutoScrollCarouselViewHolder
import app.home.widgets.BottomSheetHeaderViewHolder
import app.home.widgets.CalteriaOfferViewHolder
import app.home.widgets.LoginWidgetViewHolder
import app.home.widgets.SpaceViewHolder
import app.viewholder.SkuGridViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.HeaderViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.model.AddressVerificationBlockerWidget
import `in`.core.checkout.model.AgeAlertItem
import `in`.core.checkout.model.AgeConsentBlocker
import `in`.core.checkout.model.AgeVerificationBlocker
import `in`.core.checkout.model.Batching
import `in`.core.checkout.model.CartSavingWidget
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutNonEditable
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.DeliveryOptions
import `in`.core.checkout.model.DeliveryRequestCheck
import `in`.core.checkout.model.EducationalInstituteConfirmationBlocker
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.Freebie
import `in`.core.checkout.model.Instructions
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.LoginWidget
import `in`.core.checkout.model.OOSWarning
import `in`.core.checkout.model.PayNowConfirmOrder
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
import `in`.calteria.checkout.pojo.Tipping
import `in`.calteria.couponCode.CancellableBannerWidgetVH
import `in`.calteria.couponCode.CouponCodeWidgetVH
import `in`.calteria.couponCode.model.CancellableBannerWidget
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.BottomSheetHeaderWidget
import `in`.calteria.home.http.CalteriaOfferWidget
import `in`.calteria.home.http.HeaderWidget
import `in`.calteria.home.http.ProductItemOrSkuWidget
import `in`.calteria.home.http.SpaceWidget
import json.adapters.WidgetModel

/**
 * Declared open so subclasses can override create and type, as PrescriptionImageFactory does. Each
 * layout id that an explicit branch of type returns has a matching branch in createViewHolder, and
 * each id listed in createViewHolder is returned by some branch of type.
 */
open class CheckoutWidgetFactory : ViewHolderFactory2 {

    /**
     * Maps a layout id to its holder class and passes the given view straight into the holder's
     * constructor. Several holder classes come from the home and product packages, so changing
     * their constructors or expected layouts also affects this screen. The big and small header
     * layouts share HeaderViewHolder, so that holder has to work with either one. An id with no
     * branch yields an UnknownWidgetViewHolder built on a new View from view's context rather than
     * on view, so the passed view goes unused in that case.
     */
    fun createViewHolder(layoutId: Int, view: View): BaseWidgetViewHolder {
        return when (layoutId) {
            // Single cart items and out-of-stock single items use separate layouts and holders;
            // type picks between them by model class, CheckoutSingleCartItem versus
            // CheckoutOOSSingleCartItem.
            R.layout.item_single_checkout_cart_item -> CheckoutSingleCartItemVH(view)
            R.layout.item_tear_off -> TearOffViewHolder(view)
            R.layout.item_checkout_non_editable -> CheckoutNonEditableViewHolder(view)
            // item_space_20_view is the spacer layout for SpaceWidget here; PricingItemFactory
            // maps SpaceWidget to item_home_space_widget, with the same holder class.
            R.layout.item_space_20_view -> SpaceViewHolder(view)
            R.layout.item_header_small -> HeaderViewHolder(view)
            R.layout.item_cart_saving_widget -> CartSavingViewHolder(view)
            // type returns the shimmer layout for Recommendation models, so those models are
            // rendered by RecommendationShimmerViewHolder.
            R.layout.item_recommendation_shimmer -> RecommendationShimmerViewHolder(view)
            R.layout.item_recommendtion_tab_list -> RecommendationTabListVH(view)
            R.layout.item_cart_item_collection -> CheckoutCartItemCollectionViewHolder(view)
            R.layout.item_cart_sampling -> SamplingWidgetVH(view)
            R.layout.item_single_sampling_item -> SamplingItemTextVH(view)
            R.layout.item_sampling_carousel_image -> SamplingImageVH(view)
            R.layout.item_view_freebie -> FreebieViewHolder(view)
            R.layout.item_freebie_cart_item -> FreebieItemViewHolder(view)
            R.layout.item_special_instruction -> SpecialInstructionVH(view)
            R.layout.item_cart_items -> CheckoutCartItemsViewHolder(view)
            R.layout.item_cancellable_order_banner_widget -> CancellableBannerWidgetVH(
                view
            )
            R.layout.item_delivery_type -> DeliveryTypeVH(view)
            R.layout.item_payment_option -> PayNowConfirmOrderViewHolder(
                view
            )
            R.layout.item_view_oos_warning -> OOSWarningViewHolder(view)
            R.layout.item_checkout_oos_cart_item -> CheckoutOOSCartItemViewHolder(view)
            R.layout.item_cart_invoice_breakup_widget -> InvoiceViewHolder(view)
            R.layout.revamped_item_sampling_carousel_image_2 -> RevampedSamplingItemVH(view)
            R.layout.revamped_item_atc_price_data -> RevampedSamplingCartItemVH(view)
            R.layout.revamped_recommendation_item -> RevampedRecommendationVH(view)
            R.layout.revamped_recommendation_item_removval -> RevampedRecommendationRemovalVH(
                view
            )
            R.layout.revamped_delivery_options -> DeliveryOptionsVH(view)
            R.layout.revamped_sticky_saving_banner -> TopStickySavingBannerVH(view)
            R.layout.revamped_batching_sticky -> BatchingStickyViewHolder(view)
            R.layout.mov_udf_view -> CheckoutMovUdfViewHolder(view)
            R.layout.revamped_age_alert_widget -> AgeAlertViewHolder(view)
            R.layout.item_tipping_view -> TippingViewHolder(view)
            R.layout.item_coupon_code_view -> CouponCodeWidgetVH(view)
            R.layout.item_add_prescription -> AddPrescriptionViewHolder(view)
            // Here UserAddressDetails always gets this one address layout.
            // AddressStatusViewFactory instead splits the same model across four layouts by its
            // action type.
            R.layout.item_add_address_view -> AddressListViewHolder(view)
            R.layout.item_prescription_image_view -> PrescriptionImageViewHolder(view)
            R.layout.item_widget_bottom_sheet_header -> BottomSheetHeaderViewHolder(view)
            R.layout.item_home_carousel -> AutoScrollCarouselViewHolder(view)
            R.layout.item_product_grid_add_view_sku_widget -> SkuGridViewHolder(view)
            R.layout.item_header_big -> HeaderViewHolder(view)
            R.layout.item_login_widget -> LoginWidgetViewHolder(view)
            R.layout.item_calteria_offer -> CalteriaOfferViewHolder(view)
            R.layout.item_address_verification ->
                AddressVerificationViewHolder(view)
            R.layout.item_age_consent -> AgeConsentViewHolder(view)
            R.layout.item_age_verification -> AgeVerificationViewHolder(view)
            R.layout.item_educational_institute -> EducationalInstituteViewHolder(view)
            else -> UnknownWidgetViewHolder(View(view.context))
        }
    }

    /**
     * Only swaps the argument order and delegates. createViewHolder is not open, so a subclass
     * that needs different holders overrides create instead, as PrescriptionImageFactory does.
     */
    override fun create(parent: View, layoutId: Int): BaseWidgetViewHolder {
        return createViewHolder(layoutId, parent)
    }

    /**
     * The branches are tested from top to bottom and the first match wins. If one model class
     * extends another, the subtype must sit above its parent or it gets the parent's layout. Most
     * branches depend only on the class, but HeaderWidget and ProductItemOrSkuWidget also read a
     * value from the item.
     */
    override fun type(item: WidgetModel): Int {
        return when (item) {
            is SpaceWidget -> R.layout.item_space_20_view
            is Instructions -> R.layout.item_special_instruction
            is TopStickySavingBannerWidget -> R.layout.revamped_sticky_saving_banner
            is AgeAlertItem -> R.layout.revamped_age_alert_widget
            is DeliveryRequestCheck -> R.layout.item_delivery_type
            is Tipping -> R.layout.item_tipping_view
            is Freebie -> R.layout.item_view_freebie
            is FreeBieCartItem -> R.layout.item_freebie_cart_item
            is SamplingWidget -> R.layout.item_cart_sampling
            is RevampedSamplingItem -> R.layout.revamped_item_sampling_carousel_image_2
            is Invoice -> R.layout.item_cart_invoice_breakup_widget
            is CouponCodeWidget -> R.layout.item_coupon_code_view
            is UDFCheckoutMeta -> R.layout.mov_udf_view
            is CheckoutSingleCartItem -> R.layout.item_single_checkout_cart_item
            is CheckoutOOSSingleCartItem -> R.layout.item_checkout_oos_cart_item
            is CheckoutSamplingCartItem -> R.layout.revamped_item_atc_price_data
            is SamplingImage -> R.layout.item_sampling_carousel_image
            is CheckoutCartItems -> R.layout.item_cart_items
            is AddPrescription -> R.layout.item_add_prescription
            is PrescriptionUploadImageData -> R.layout.item_prescription_image_view
            is Recommendation -> R.layout.item_recommendation_shimmer
            is RecommendationTabListData -> R.layout.item_recommendtion_tab_list
            is UserAddressDetails -> R.layout.item_add_address_view
            is DeliveryOptions -> R.layout.revamped_delivery_options
            is AgeConsentBlocker -> R.layout.item_age_consent
            is PayNowConfirmOrder -> R.layout.item_payment_option
            is Batching -> R.layout.revamped_batching_sticky
            is AutoScrollCarouselWidgetRevamped -> R.layout.item_home_carousel
            is TearOffWidget -> R.layout.item_tear_off
            is LoginWidget -> R.layout.item_login_widget
            is CheckoutNonEditable -> R.layout.item_checkout_non_editable
            is SamplingItem -> R.layout.item_single_sampling_item
            is CartSavingWidget -> R.layout.item_cart_saving_widget
            is AgeVerificationBlocker -> R.layout.item_age_verification
            is EducationalInstituteConfirmationBlocker -> R.layout.item_educational_institute
            is CalteriaOfferWidget -> R.layout.item_calteria_offer
            is BottomSheetHeaderWidget -> R.layout.item_widget_bottom_sheet_header
            is HeaderWidget -> when (item.headerStyleType()) {
                // The inner when has no else, which Kotlin accepts only because BIG and SMALL
                // cover every HeaderStyleType case. If a case is added, this stops compiling until
                // that case gets a layout here. Both layouts are rendered by HeaderViewHolder.
                HeaderWidget.HeaderStyleType.BIG -> R.layout.item_header_big
                HeaderWidget.HeaderStyleType.SMALL -> R.layout.item_header_small
            }
            is AddressVerificationBlockerWidget -> R.layout.item_address_verification
            is CancellableBannerWidget -> R.layout.item_cancellable_order_banner_widget
            is RevampedRecommendation -> R.layout.revamped_recommendation_item
            is RevampedRecommendationRemovalWidget -> R.layout.revamped_recommendation_item_removval
            is ProductItemOrSkuWidget -> {
                // Only product widgets whose widgetType() is exactly "CALTERIA_SKU_LIST_ITEM" use the
                // SKU grid. Any other value falls through to the unknown-widget view type.
                if (item.widgetType() == "CALTERIA_SKU_LIST_ITEM")
                    // The String comparison is case-sensitive. A widgetType of
                    // "calteria_sku_list_item", for example, goes to layoutForUnknownType, and
                    // that result depends on the item's viewTypeForBaseAdapter.
                    R.layout.item_product_grid_add_view_sku_widget
                else UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
            }
            is CheckoutCartItemCollection -> R.layout.item_cart_item_collection
            is OOSWarning -> R.layout.item_view_oos_warning
            else -> {
                // The fallback id is whatever layoutForUnknownType returns for the model's own
                // viewTypeForBaseAdapter. If that id is not one of createViewHolder's layouts,
                // create answers with the empty UnknownWidgetViewHolder.
                UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
            }
        }
    }

    /**
     * The companion object declares no members here.
     */
    companion object
}
