/*
 * Turns widget models into RecyclerView view types and holders for the shared lists. The class
 * keeps no fields, so one instance can serve any adapter. type() and create() are two halves of
 * one table keyed by the same layout id. A model's class picks the id, and for card and product
 * items so does its layoutType string. create() then needs a branch for that id, or the row
 * becomes an empty placeholder. Because the view type is the layout id, RecyclerView pools holders
 * per layout, so models sharing a layout also share recycled holders. Adding a widget means adding
 * a matching branch in both methods.
 */
package home.viewholders

import com.calteria.user.R
import android.view.View
import app.home.BubbleWidget
import app.home.GridWidget2
import app.home.StoreCategoryWidget
import app.home.viewholders.GlobalSearchBubbleViewHolder
import app.home.viewholders.HeaderWithProductGridViewHolder
import app.home.viewholders.LabelV2ViewHolder
import app.home.viewholders.LabelViewHolder
import app.home.viewholders.SearchBubbleViewHolder
import app.home.viewholders.SpaceViewHolder
import app.home.widgets.ActionButtonsHolder
import app.home.widgets.AdvertisementBannerHolder
import app.home.widgets.AdvertisementRightIconViewHolder
import app.home.widgets.AdvertisementViewHolder
import app.home.widgets.AnnouncementViewHolder
import app.home.widgets.AutoScrollCarouselViewHolder
import app.home.widgets.BannerCarouselViewHolder
import app.home.widgets.BannerCarouselViewHolder2
import app.home.widgets.BottomPricingViewHolder
import app.home.widgets.BottomSheetHeaderViewHolder
import app.home.widgets.CalteriaOfferViewHolder
import app.home.widgets.CategoryGridViewHolder
import app.home.widgets.CategoryRibbonViewHolder
import app.home.widgets.CategoryTilesViewHolder
import app.home.widgets.Grid4ColumnsViewHolder
import app.home.widgets.GridViewHolder
import app.home.widgets.HomeSearchViewHolder
import app.home.widgets.LoginWidgetViewHolder
import app.home.widgets.OfferWidgetViewHolder
import app.home.widgets.PastOrderTileHolder
import app.home.widgets.PastOrdersHolder
import app.home.widgets.PopularStoreHeaderViewHolder
import app.home.widgets.PopularStoreItemViewHolder
import app.home.widgets.PopularStoreViewHolder
import app.home.widgets.RevampedPastOrdersViewHolder
import app.home.widgets.SafetyCheckViewHolder
import app.home.widgets.StoreCollectionViewHolder
import app.home.widgets.StoreCollectionViewHolder2
import app.home.widgets.TrackOrderStickyViewHolder
import app.home.widgets.VerticalPaddingViewHolder
import app.viewholder.CategoryDropDownViewHolder
import app.viewholder.CategoryV2ViewHolder
import app.viewholder.CategoryWidgetV2ViewHolder
import app.viewholder.DiscountOptionsViewHolder
import app.viewholder.DiscountWidgetViewHolder
import app.viewholder.GridWidgetViewHolder
import app.viewholder.LabelV3ViewHolder
import app.viewholder.SearchListViewHolder
import app.viewholder.SkuGridViewHolder
import app.viewholder.StoreGridRowXViewHolder
import app.viewholder.StoreListItemViewHolder
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.globalSearch.CustomStoreWidgetLayout
import `in`.calteria.home.http.ActionButtonWidget
import `in`.calteria.home.http.AdvertisementBannerWidget
import `in`.calteria.home.http.AdvertisementRightIconWidget
import `in`.calteria.home.http.AdvertisementWidget
import `in`.calteria.home.http.AnnouncementWidget
import `in`.calteria.home.http.BannerWidget
import `in`.calteria.home.http.BannerWidgetItem
import `in`.calteria.home.http.BottomPricingViewWidget
import `in`.calteria.home.http.BottomSheetHeaderWidget
import `in`.calteria.home.http.BubbleItem
import `in`.calteria.home.http.CalteriaOfferWidget
import `in`.calteria.home.http.CalteriaOfferWidgetItemInfo
import `in`.calteria.home.http.CategoryGridWidget
import `in`.calteria.home.http.CategoryRibbonWidget
import `in`.calteria.home.http.CategoryTileWidget
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.CustomStoreWidget
import `in`.calteria.home.http.GenericInfoCollapsibleWidget
import `in`.calteria.home.http.Grid4ColumnsWidget
import `in`.calteria.home.http.GridWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.HomeSearchWidget
import `in`.calteria.home.http.LabelV2Widget
import `in`.calteria.home.http.LabelV3Widget
import `in`.calteria.home.http.LabelWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.OfferBannerItem
import `in`.calteria.home.http.OfferBannerWidget
import `in`.calteria.home.http.PageErrorWidget
import `in`.calteria.home.http.PastOrdersWidget
import `in`.calteria.home.http.PastOrdersWidgetRevamped
import `in`.calteria.home.http.PopularStoreHeaderWidget
import `in`.calteria.home.http.PopularStoreWidget
import `in`.calteria.home.http.PopularStoreWidgetItem
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.http.StoreCollectionWidget
import `in`.calteria.home.http.SubCategoryGridWidget
import `in`.calteria.home.http.TitleContainerWidget
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import `in`.calteria.home.widgets.storecollection.interfaces.StoreWidgetItemInfo
import `in`.calteria.notification.models.NotificationChannelDetails
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import `in`.core.checkout.model.LoginWidget
import `in`.core.checkout.model.VerticalViewPadding
import `in`.core.model.DiscountWidget
import `in`.core.model.LoadingWidget
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.revampedageverification.data.remotemodels.SupportedIds
import `in`.calteria.revampedageverification.viewholder.IdViewHolder
import `in`.core.model.StoreSearchList
import json.adapters.WidgetModel
import widget.WidgetCallback
import notification.ui.NotificationChannelViewHolder

/**
 * The widget holders every list of the app shares. A view type is the layout resource id of the
 * item: type() picks it from the model, the adapter inflates it, and create() wraps the inflated
 * view in the holder that binds that model. Lists with widgets of their own extend this class and
 * hand everything else to super. Ids written as numbers are layouts the subclasses use under the
 * same numbers.
 */
open class WidgetViewHolderFactory : ViewHolderFactory2 {

    /**
     * Picks the holder by comparing viewType with each branch from top to bottom. It hands that
     * holder the view the adapter inflated from the same layout, so each holder finds its children
     * in the layout named beside it. An id with no branch builds UnknownWidgetViewHolder over a
     * new empty View, and the inflated view is dropped. A subclass that overrides this should
     * match its own ids first and return super.create() for the rest, or the shared holders here
     * are never built for it.
     */
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            R.layout.space_widget -> SpaceViewHolder(parent)
            R.layout.group_adapter_label_widget -> LabelViewHolder(parent)
            R.layout.label_v2_widget -> LabelV2ViewHolder(parent)
            R.layout.label_v3_widget -> LabelV3ViewHolder(parent)
            // Product rows of fewer than three items and the others share the one holder.
            R.layout.store_grid_row_x_widget, R.layout.store_grid_row_x_widget_2 -> StoreGridRowXViewHolder(parent)
            R.layout.header_with_store_grid_row_x_widget -> HeaderWithProductGridViewHolder(parent)
            R.layout.sub_category_grid -> SubCategoryGridViewHolder(parent)
            R.layout.grid_widget -> GridWidgetViewHolder(parent)
            R.layout.category_v2 -> CategoryV2ViewHolder(parent, null)
            // ContainerWidget rows use the layout named container_shimmer, so the layout name does
            // not match the model; type() is where to look up which model lands on each layout.
            R.layout.container_shimmer -> ContainerViewHolder(parent)
            R.layout.item_home_carousel -> AutoScrollCarouselViewHolder(parent)
            // The carousel itself (BannerWidget) gets BannerCarouselViewHolder2, while each slide
            // (BannerWidgetItem, on banner_carousel_item) gets BannerCarouselViewHolder, so the
            // numbered name is the outer holder.
            R.layout.banner_carousel -> BannerCarouselViewHolder2(parent)
            R.layout.banner_carousel_item -> BannerCarouselViewHolder(parent)
            R.layout.grid_view_widget -> GridViewHolder(parent)
            R.layout.grid_4_columns_view_widget -> Grid4ColumnsViewHolder(parent)
            R.layout.advertisement_view_widget -> AdvertisementViewHolder(parent)
            R.layout.advertisement_right_icon -> AdvertisementRightIconViewHolder(parent)
            R.layout.advertisement_banner_view_widget -> AdvertisementBannerHolder(parent)
            R.layout.announcement_view -> AnnouncementViewHolder(parent)
            R.layout.popular_store_view_widget -> PopularStoreViewHolder(parent)
            R.layout.popular_store_header -> PopularStoreHeaderViewHolder(parent)
            R.layout.popular_store_item -> PopularStoreItemViewHolder(parent)
            // PastOrdersWidget gets the older past orders layout, PastOrdersWidgetRevamped the
            // revamped one, and each PastOrderWidgetTileInfo gets past_order_tile.
            R.layout.past_orders_view -> PastOrdersHolder(parent)
            R.layout.revamped_past_orders_widget -> RevampedPastOrdersViewHolder(parent)
            R.layout.past_order_tile -> PastOrderTileHolder(parent)
            R.layout.category_tiles -> CategoryTilesViewHolder(parent)
            R.layout.category_ribbon -> CategoryRibbonViewHolder(parent)
            // Two different classes share the name CategoryGridViewHolder. The imported
            // app.home.widgets one builds category_grid_tile for CategoryGridWidget, and the fully
            // qualified app.viewholder one builds category_grid_item for StoreCategoryWidget, so
            // changing the import changes which holder this layout gets.
            R.layout.category_grid_tile -> CategoryGridViewHolder(parent)
            R.layout.category_grid_item -> app.viewholder.CategoryGridViewHolder(parent)
            R.layout.category_widget_v2_item -> CategoryWidgetV2ViewHolder(parent)
            R.layout.category_drop_down_widget -> CategoryDropDownViewHolder(parent)
            // StoreCollectionWidget gets the outer holder, and each StoreWidgetItemInfo entry gets
            // StoreCollectionViewHolder2.
            R.layout.store_collection_widget -> StoreCollectionViewHolder(parent)
            R.layout.store_collection_item -> StoreCollectionViewHolder2(parent)
            R.layout.item_calteria_offer -> CalteriaOfferViewHolder(parent)
            R.layout.offer_widget_item -> OfferWidgetViewHolder(parent)
            R.layout.item_login_widget -> LoginWidgetViewHolder(parent)
            R.layout.item_widget_bottom_sheet_header -> BottomSheetHeaderViewHolder(parent)
            R.layout.track_order_sticky -> TrackOrderStickyViewHolder(parent)
            R.layout.action_buttons -> ActionButtonsHolder(parent)
            R.layout.safety_check -> SafetyCheckViewHolder(parent)
            R.layout.bottom_pricing_widget -> BottomPricingViewHolder(parent)
            // These layouts are named by their shape rather than their widget:
            // constraint_text_image is the home search row, plain_view the vertical padding,
            // title_row the title container and linear_text_pair the page error.
            R.layout.constraint_text_image -> HomeSearchViewHolder(parent)
            R.layout.plain_view -> VerticalPaddingViewHolder(parent)
            R.layout.store_address -> StoreAddressViewHolder(parent)
            R.layout.title_row -> TitleContainerViewHolder(parent)
            R.layout.linear_text_pair -> PageErrorViewHolder(parent)
            // There are two loading rows. LoadingWidget gets this plain layout, while
            // ShimmerLoadingWidget gets shimmer_loading. That holder binds only when the inflated
            // root really is a ShimmerLoadingWidgetLayout, and otherwise leaves the row as
            // inflated.
            R.layout.loading_widget -> LoadingViewHolder(parent)
            R.layout.shimmer_loading -> ShimmerLoadingViewHolder(parent)
            R.layout.offer_banner_widget -> OfferBannerWidgetViewHolder(parent)
            R.layout.offer_banner -> OfferBannerItemViewHolder(parent)
            // Both card layouts come from CardSkuItemUiModel. type() returns obla_fen only when
            // productItem.layoutType is exactly "SMALL_ITEM", so "small_item" or null gives the
            // big card.
            R.layout.item_card_sku_big -> CardSkuViewHolder(parent)
            R.layout.obla_fen -> SmallCardSkuViewHolder(parent)
            // store_list_item is reached from two models, ListSkuWidget and a ProductItem whose
            // layoutType is "LIST". StoreListItemViewHolder must bind both, and recycled holders
            // of this type move between them.
            R.layout.store_list_item -> StoreListItemViewHolder(parent)
            // Every other ProductItem, including one whose layoutType is null, lands here as a
            // grid card.
            R.layout.item_product_grid_add_view_sku_widget -> SkuGridViewHolder(parent)
            R.layout.discount_offer_item -> DiscountOptionsViewHolder(parent)
            R.layout.discount_widget -> DiscountWidgetViewHolder(parent)
            R.layout.search_list_widget -> SearchListViewHolder(parent)
            // A single BubbleItem is drawn as a chip, while a BubbleWidget uses
            // global_search_bubble and its own holder.
            R.layout.chip -> SearchBubbleViewHolder(parent)
            R.layout.global_search_bubble -> GlobalSearchBubbleViewHolder(parent)
            R.layout.notification_channel -> NotificationChannelViewHolder(parent)
            // IdViewHolder.LAYOUT is compared like the R ids above, so if it ever equals one of
            // them the earlier branch wins and IdViewHolder is never built.
            IdViewHolder.LAYOUT -> IdViewHolder(parent)
            // The no-result view of a search (the layout's root is the CustomStoreWidgetLayout that binds it).
            R.layout.custom_store_widget -> object : BaseWidgetViewHolder(parent) {
                // Both the inflated root and the model are cast without a check, so a root that is
                // not a CustomStoreWidgetLayout or a model that is not a CustomStoreWidget throws
                // ClassCastException. The noResultsLayout child is looked up again on every bind.
                override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) =
                    (parent as CustomStoreWidgetLayout).bind(model as CustomStoreWidget, parent.findViewById(R.id.noResultsLayout))
            }
            // Without a branch the item gets an empty placeholder view.
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    /**
     * The first matching branch wins, so a model that is of two listed types gets the earlier one.
     */
    override fun type(item: WidgetModel): Int {
        // Worked through: a ProductItem with layoutType "LIST" skips every earlier branch and
        // returns store_list_item, and create() then builds StoreListItemViewHolder. The same item
        // with "GRID" returns item_product_grid_add_view_sku_widget and gets SkuGridViewHolder. A
        // model that no branch matches is sent, by its viewTypeForBaseAdapter, to
        // UnknownWidgetViewHolder.layoutForUnknownType. Whatever id comes back needs a create()
        // branch here or in a subclass, or the row is an empty View. Subclasses should test their
        // own models before calling super.type(), or a shared supertype listed here claims them
        // first.
        return when (item) {
            is SpaceWidget -> R.layout.space_widget
            is LabelWidget -> R.layout.group_adapter_label_widget
            is LabelV2Widget -> R.layout.label_v2_widget
            is LabelV3Widget -> R.layout.label_v3_widget
            is ProductGridRowXWidget -> R.layout.store_grid_row_x_widget
            is HeaderWithProductGridRowXWidget -> R.layout.header_with_store_grid_row_x_widget
            is SubCategoryGridWidget -> R.layout.sub_category_grid
            is GridWidget2 -> R.layout.grid_widget
            is CategoryWidgetUiModel -> R.layout.category_v2
            is ContainerWidget -> R.layout.container_shimmer
            is AutoScrollCarouselWidgetInfo -> R.layout.item_home_carousel
            is BannerWidget -> R.layout.banner_carousel
            is BannerWidgetItem -> R.layout.banner_carousel_item
            is GridWidget -> R.layout.grid_view_widget
            is Grid4ColumnsWidget -> R.layout.grid_4_columns_view_widget
            is AdvertisementWidget -> R.layout.advertisement_view_widget
            is AdvertisementRightIconWidget -> R.layout.advertisement_right_icon
            is AdvertisementBannerWidget -> R.layout.advertisement_banner_view_widget
            is AnnouncementWidget -> R.layout.announcement_view
            is PopularStoreWidget -> R.layout.popular_store_view_widget
            is PopularStoreHeaderWidget -> R.layout.popular_store_header
            is PopularStoreWidgetItem -> R.layout.popular_store_item
            is PastOrdersWidget -> R.layout.past_orders_view
            is PastOrdersWidgetRevamped -> R.layout.revamped_past_orders_widget
            is PastOrderWidgetTileInfo -> R.layout.past_order_tile
            is CategoryTileWidget -> R.layout.category_tiles
            is CategoryRibbonWidget -> R.layout.category_ribbon
            is CategoryGridWidget -> R.layout.category_grid_tile
            is StoreCategoryWidget -> R.layout.category_grid_item
            is CategoryWidgetItemUiModel -> R.layout.category_widget_v2_item
            is Category -> R.layout.category_drop_down_widget
            is StoreCollectionWidget -> R.layout.store_collection_widget
            is StoreWidgetItemInfo -> R.layout.store_collection_item
            is CalteriaOfferWidget -> R.layout.item_calteria_offer
            is CalteriaOfferWidgetItemInfo -> R.layout.offer_widget_item
            is LoginWidget -> R.layout.item_login_widget
            is BottomSheetHeaderWidget -> R.layout.item_widget_bottom_sheet_header
            is TrackOrderStickyWidget -> R.layout.track_order_sticky
            is ActionButtonWidget -> R.layout.action_buttons
            is GenericInfoCollapsibleWidget -> R.layout.safety_check
            is BottomPricingViewWidget -> R.layout.bottom_pricing_widget
            is HomeSearchWidget -> R.layout.constraint_text_image
            is VerticalViewPadding -> R.layout.plain_view
            is StoreAddressWidget -> R.layout.store_address
            is TitleContainerWidget -> R.layout.title_row
            is PageErrorWidget -> R.layout.linear_text_pair
            is LoadingWidget -> R.layout.loading_widget
            // The shimmer layout puts the widget's own layoutRes inside itself when bound.
            is ShimmerLoadingWidget -> R.layout.shimmer_loading
            is OfferBannerWidget -> R.layout.offer_banner_widget
            is OfferBannerItem -> R.layout.offer_banner
            is CardSkuItemUiModel ->
                if (item.productItem.layoutType == "SMALL_ITEM") R.layout.obla_fen else R.layout.item_card_sku_big
            is ListSkuWidget -> R.layout.store_list_item
            // Products laid out as a list get the list row, all others the grid card.
            is ProductItem ->
                if (item.layoutType == "LIST") R.layout.store_list_item else R.layout.item_product_grid_add_view_sku_widget
            is DiscountOptions -> R.layout.discount_offer_item
            is DiscountWidget -> R.layout.discount_widget
            is StoreSearchList -> R.layout.search_list_widget
            is BubbleItem -> R.layout.chip
            is BubbleWidget -> R.layout.global_search_bubble
            is NotificationChannelDetails -> R.layout.notification_channel
            is SupportedIds -> IdViewHolder.LAYOUT
            is CustomStoreWidget -> R.layout.custom_store_widget
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    /**
     * Has no members; its declaration still gives WidgetViewHolderFactory.Companion as a receiver
     * that companion extension functions can target.
     */
    companion object
}
