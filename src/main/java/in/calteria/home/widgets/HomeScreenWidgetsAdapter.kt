/*
 * Shows a list of parsed widgets in a RecyclerView and binds each row to the layout class that
 * draws its widget. updateData or setData replace the list, addData appends further pages, and
 * hasNext adds one loading row after the last widget. getItemViewType maps the widget's class to a
 * layout id and onCreateViewHolder inflates that id. onBindViewHolder then picks the bind call by
 * the class of the inflated root view, passing the screen context saved by the last updateData.
 * The adapter hands itself to most layouts as a listener; it records the positions they report as
 * attached and logs the clicks they report.
 */
package `in`.calteria.home.widgets

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.viewholders.LabelViewHolder
import app.home.viewholders.SpaceViewHolder
import app.listing.StoreListingAnalyticsExtra
import com.calteria.pojo.Addresses
import com.calteria.storelisting.views.GoogleStoreWidgetLayout
import com.calteria.storelisting.views.OthersFlowWidgetLayout
import com.calteria.storelisting.views.StoreListingLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.globalSearch.CustomStoreWidgetLayout
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.AdvertisementRightIconWidget
import `in`.calteria.home.http.AdvertisementWidget
import `in`.calteria.home.http.BannerWidget
import `in`.calteria.home.http.CategorySelectorWidget
import `in`.calteria.home.http.CustomStoreWidget
import `in`.calteria.home.http.GoogleStoreWidget
import `in`.calteria.home.http.Grid4ColumnsWidget
import `in`.calteria.home.http.GridWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.LabelWidget
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.home.http.MakeYourListWidget
import `in`.calteria.home.http.OtherFlowWidget
import `in`.calteria.home.http.PastOrdersWidget
import `in`.calteria.home.http.PopularStoreWidget
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.http.StoreWidget
import `in`.calteria.home.http.TrackingWidget
import `in`.calteria.home.widgets.advertisement.AdvertisementRightIconWidgetLayout
import `in`.calteria.home.widgets.advertisement.AdvertisementWidgetLayout
import `in`.calteria.home.widgets.advertisement.AutoScrollCarouselWidgetLayout
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import `in`.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout
import `in`.calteria.home.widgets.advertisementbanner.interfaces.AdvertisementBannerInfo
import `in`.calteria.home.widgets.banner.BannerWidgetLayout
import `in`.calteria.home.widgets.categorytiles.CategoryTileWidgetLayout
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileWidgetInfo
import `in`.calteria.home.widgets.grid.Grid4ColumnsWidgetLayout
import `in`.calteria.home.widgets.grid.GridWidgetLayout
import `in`.calteria.home.widgets.popular.PopularWidgetLayout
import `in`.calteria.home.widgets.repeatorders.PastOrdersWidgetLayout
import `in`.calteria.home.widgets.repeatordersrevamped.PastOrdersWidgetLayoutRevamped
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetInfo
import `in`.calteria.home.widgets.ribbion.RibbonWidgetLayout
import `in`.calteria.home.widgets.ribbion.interfaces.CategoryRibbonInfo
import `in`.calteria.home.widgets.storecollection.interfaces.StoreCollectionTileInfo
import `in`.calteria.home.widgets.storecollection.layout.StoreCollectionWidgetLayout
import `in`.calteria.home.widgets.tracking.TrackingWidgetLayout
import `in`.calteria.revampedothers.layout.AddressSelectionLayout
import `in`.calteria.revampedothers.layout.CategorySelectionLayout
import `in`.calteria.revampedothers.layout.MakeYourListLayout
import `in`.calteria.revampedothers.widgetemitteddata.AddressSelectionData
import io.reactivex.subjects.PublishSubject
import logging.CrashlyticsLogger
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

/**
 * Lists the widgets of the home, store listing, search and others screens. The view type of each
 * row is the layout resource id of its widget; while more pages are expected a loading row follows
 * the widgets.
 */
open class HomeScreenWidgetsAdapter(
    private var widgetCallback: WidgetCallback? = null,
    private val analyticsLogger: AnalyticsLogger? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), WidgetAttachedToWindowListener,
    HomeScreenElementClickListener {

    /**
     * Source and landing page that the widgets report in their analytics.
     */
    class Page(val sourcePage: String, val landingPage: String)

    /**
     * Rows are read from this list by position. Each method of this class that changes it follows
     * up with a notify call; a change made from outside through this public reference reaches the
     * RecyclerView only once the caller notifies it.
     */
    val widgets: MutableList<HomeScreenWidget> = mutableListOf()

    /**
     * Counts widgets only. getItemCount adds the loading row, so with hasNext true and 4 widgets
     * this is 4 while getItemCount is 5.
     */
    val widgetsCount: Int
        get() = widgets.size

    /**
     * Keys are positions as strings. Cleared when the list is replaced, so positions from an
     * earlier list do not carry over.
     */
    private val widgetsDrawnOnWindowSet = mutableSetOf<String>()
    /**
     * Starts as an empty Addresses, so rows bound before the first updateData get that empty value
     * rather than null.
     */
    private var selectedAddress: Addresses = Addresses()
    /**
     * When this is null, source falls back to DEFAULT_SOURCE in onBindViewHolder. The store
     * layouts receive it as it is, null included.
     */
    private var analyticsExtra: StoreListingAnalyticsExtra? = null
    /**
     * True adds exactly one loading row after the widgets. setData leaves it unchanged;
     * updateData, clearData and addData set it.
     */
    private var hasNext = false
    /**
     * Only AddressSelectionLayout receives this.
     */
    private var onLocationClicked: ((AddressSelectionData) -> Unit)? = null
    /**
     * Given to CategorySelectionLayout and MakeYourListLayout as it is, null included.
     */
    private var showBottomSheetFunction: (() -> Boolean)? = null
    /**
     * When this is null, AddressSelectionLayout gets a new subject created at bind time, while
     * CategorySelectionLayout and MakeYourListLayout get null.
     */
    private var publishSubject: PublishSubject<Any>? = null
    /**
     * The landing page reported in analytics; when null, the source is used in its place.
     */
    private var pageId: String? = null
    /**
     * Entries with null values are dropped before the carousel gets this map: {"a" to "1", "b" to
     * null} becomes {"a" to "1"}.
     */
    private var trackingData: Map<String, String?>? = null

    companion object {
        private const val TAG = "HomeScreenWidgetsAdapter"
        /**
         * The source reported when analyticsExtra or its source is null. It also becomes the
         * landing page when pageId is null as well.
         */
        private const val DEFAULT_SOURCE = "home_page_load"
    }

    /**
     * The callback is read during binding, so every row is rebound to pick up the new one. A null
     * callback gives space and label rows a NoOpWidgetCallback and hands null to the other
     * layouts.
     */
    fun setWidgetCallback(widgetCallback: WidgetCallback?) {
        this.widgetCallback = widgetCallback
        notifyDataSetChanged()
    }

    /**
     * Returns the set itself typed as read-only, not a copy, so a caller holding it sees later
     * additions and the clear done by setData.
     */
    fun getWidgetsDrawnOnWindowSet(): Set<String> = widgetsDrawnOnWindowSet

    /**
     * Replaces the list and its screen context, and redraws every row.
     */
    fun updateData(
        widgets: List<HomeScreenWidget>,
        selectedAddress: Addresses,
        analyticsExtra: StoreListingAnalyticsExtra? = null,
        hasNext: Boolean = false,
        onLocationClicked: ((AddressSelectionData) -> Unit)? = null,
        showBottomSheetFunction: (() -> Boolean)? = null,
        publishSubject: PublishSubject<Any>? = null,
        pageId: String? = null,
        trackingData: Map<String, String?>? = null
    ) {
        // Logs the size of the incoming list before anything changes, e.g. "updated data 12".
        CrashlyticsLogger.infoTagged(TAG, "updated data ${widgets.size}")
        // All context fields are assigned before setData, because its notifyDataSetChanged leads
        // to rebinding and every bind reads these fields. Each parameter left out resets its field
        // to the default instead of keeping the earlier value.
        this.selectedAddress = selectedAddress
        this.analyticsExtra = analyticsExtra
        this.hasNext = hasNext
        this.onLocationClicked = onLocationClicked
        this.showBottomSheetFunction = showBottomSheetFunction
        this.publishSubject = publishSubject
        this.pageId = pageId
        this.trackingData = trackingData
        setData(widgets)
    }

    /**
     * Replaces the list, keeping the screen context of the last updateData.
     */
    fun setData(widgets: List<HomeScreenWidget>) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach the rows. Because clear runs first, passing this adapter's own widgets list
        // leaves it empty.
        this.widgets.clear()
        this.widgets.addAll(widgets)
        // Attachment records are keyed by position, and each position now names a widget of the
        // new list, so the old records are dropped.
        widgetsDrawnOnWindowSet.clear()
        // A full redraw, since the old and new lists are not compared. hasNext is untouched, so a
        // loading row shown before is still shown after.
        notifyDataSetChanged()
    }

    fun clearData() {
        // hasNext is reset before setData, so the notify sees a count of 0 with no leftover
        // loading row.
        hasNext = false
        setData(emptyList())
    }

    /**
     * Appends a further page. The loading row stays at the end while hasNext is true.
     */
    fun addData(widgets: List<HomeScreenWidget>, hasNext: Boolean) {
        // start is the index of the first new widget and, when a loader was showing, also the
        // loader's position.
        val start = this.widgets.size
        val hadLoader = this.hasNext
        this.widgets.addAll(widgets)
        this.hasNext = hasNext
        // The old loader row is removed before the insert is announced. Example: with 10 widgets
        // and a loader, adding 5 widgets with hasNext true removes at 10 and inserts 6 at 10 (5
        // widgets plus a new loader), giving 16 rows. With hasNext false it removes at 10 and
        // inserts 5 at 10, giving 15 rows.
        if (hadLoader) notifyItemRemoved(start)
        // The drawn-window set is kept, because appending leaves existing widgets at their
        // positions. An empty page with hasNext true on both sides removes the loader and inserts
        // it again at the same place.
        notifyItemRangeInserted(start, widgets.size + if (hasNext) 1 else 0)
    }

    /**
     * One extra row at the end while hasNext is true; 0 widgets with hasNext true gives a list
     * holding only the loader.
     */
    override fun getItemCount(): Int = widgets.size + if (hasNext) 1 else 0

    /**
     * Each id here must match a branch in onCreateViewHolder, which inflates the id directly.
     */
    override fun getItemViewType(position: Int): Int {
        // A position past the last widget is the loading row, and there is at most one such
        // position because getItemCount adds at most one row.
        if (position >= widgets.size) return R.layout.frame_progress
        // Checks run top to bottom and the first match wins, so a widget that fits several checks
        // gets the earliest layout; moving a check changes which layout such a widget gets. A
        // widget that matches none gets 0, which is not a layout id.
        return when (widgets[position]) {
            is AdvertisementWidget -> R.layout.advertisement_widget
            is AdvertisementBannerInfo -> R.layout.advertisement_banner_widget
            is AdvertisementRightIconWidget -> R.layout.advertisement_right_icon_widget
            is BannerWidget -> R.layout.banner_widget
            is GridWidget -> R.layout.grid_widget_2
            is Grid4ColumnsWidget -> R.layout.grid_4_columns_widget
            is PopularStoreWidget -> R.layout.popular_widget
            is PastOrdersWidget -> R.layout.past_orders_widget
            is SpaceWidget -> R.layout.plain_view
            is TrackingWidget -> R.layout.tracking_widget
            is AutoScrollCarouselWidgetInfo -> R.layout.auto_scroll_carousel
            is CategoryTileWidgetInfo -> R.layout.category_tile_widget
            is CategoryRibbonInfo -> R.layout.ribbon_widget
            is StoreCollectionTileInfo -> R.layout.store_collection_widget
            is PastOrderWidgetInfo -> R.layout.past_orders_widget_revamped
            is StoreWidget -> R.layout.store_listing_layout
            is GoogleStoreWidget -> R.layout.google_store
            is OtherFlowWidget -> R.layout.others_flow_widget
            is CustomStoreWidget -> R.layout.custom_store_widget
            is LabelWidget -> R.layout.label_widget
            is LocationSelectorWidget -> R.layout.address_selection
            is CategorySelectorWidget -> R.layout.category_selection
            is MakeYourListWidget -> R.layout.make_your_list
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 cannot be inflated, so unmatched widgets get a bare View, and onBindViewHolder binds
        // nothing to it.
        if (viewType == 0) return UnknownWidgetViewHolder(View(parent.context))
        // The view type is itself the layout id. attachToRoot is false because the RecyclerView
        // attaches the row itself, while parent still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only these three layouts get their own holder; every other layout gets WidgetViewHolder,
        // and binding then depends on the class of the inflated root view. A root view whose class
        // onBindViewHolder does not list gets no data and is drawn just as it was inflated.
        return when (viewType) {
            R.layout.plain_view -> SpaceViewHolder(view)
            R.layout.label_widget -> LabelViewHolder(view)
            R.layout.frame_progress -> LoadingViewHolder(view)
            else -> WidgetViewHolder(view)
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the layout of the widget at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has no widget and nothing to bind.
        if (position >= widgets.size) return
        val widget = widgets[position]
        // Read once per bind, so every branch in this call sees the same callback.
        val callback = widgetCallback
        val source = analyticsExtra?.source ?: DEFAULT_SOURCE
        // Example: with pageId null and analyticsExtra null, source and landingPage are both
        // "home_page_load". With pageId "store", landingPage is "store" whatever the source is.
        val landingPage = pageId ?: source
        // LoadingViewHolder and UnknownWidgetViewHolder match no branch and are left as they are.
        // The store layouts get their index among widgets of the same class through indexAmong.
        // For example, the third StoreWidget in the list gets 2, whatever other widgets lie
        // between.
        when (holder) {
            is SpaceViewHolder -> holder.bind(widget, callback ?: NoOpWidgetCallback())
            is LabelViewHolder -> holder.bind(widget, callback ?: NoOpWidgetCallback())
            is WidgetViewHolder -> when (val view = holder.itemView) {
                is AdvertisementWidgetLayout ->
                    view.updateData(widget as AdvertisementWidget, position, this, source, landingPage)
                is AdvertisementBannerWidgetLayout ->
                    view.updateData(widget as AdvertisementBannerInfo, position, this, source, callback, landingPage)
                is AdvertisementRightIconWidgetLayout ->
                    view.updateData(widget as AdvertisementRightIconWidget, position, this, source, landingPage)
                is BannerWidgetLayout ->
                    view.updateData(widget as BannerWidget, selectedAddress, position, this, source, landingPage)
                is GridWidgetLayout ->
                    view.updateData(widget as GridWidget, selectedAddress, position, this, source, landingPage)
                is Grid4ColumnsWidgetLayout ->
                    view.updateData(widget as Grid4ColumnsWidget, selectedAddress, position, this, source, landingPage)
                is PopularWidgetLayout ->
                    view.updateData(widget as PopularStoreWidget, selectedAddress, position, this, source, landingPage)
                is PastOrdersWidgetLayout ->
                    view.updateData(widget as PastOrdersWidget, selectedAddress, this, source, landingPage)
                is TrackingWidgetLayout ->
                    view.updateData(selectedAddress, position, this, source, landingPage)
                is AutoScrollCarouselWidgetLayout ->
                    view.updateData(
                        widget as AutoScrollCarouselWidgetInfo, selectedAddress, position, this, this,
                        trackingData?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap(),
                        Page(source, landingPage), callback
                    )
                is CategoryTileWidgetLayout ->
                    view.updateData(widget as CategoryTileWidgetInfo, selectedAddress, position, source, this, this)
                is RibbonWidgetLayout ->
                    view.updateData(widget as CategoryRibbonInfo, selectedAddress, position, source, this, this)
                is StoreCollectionWidgetLayout ->
                    view.updateData(widget as StoreCollectionTileInfo, position, this, source, landingPage)
                is PastOrdersWidgetLayoutRevamped ->
                    view.updateData(widget as PastOrderWidgetInfo, selectedAddress, source, this, this)
                is StoreListingLayout ->
                    view.bind(
                        widget as StoreWidget, selectedAddress, analyticsExtra, position,
                        indexAmong<StoreWidget>(position), this, landingPage, callback
                    )
                is GoogleStoreWidgetLayout ->
                    view.setup(
                        widget as GoogleStoreWidget, selectedAddress, analyticsExtra, position, this,
                        indexAmong<GoogleStoreWidget>(position), 0,
                        widgets.count { it is GoogleStoreWidget }, landingPage, callback
                    )
                is OthersFlowWidgetLayout ->
                    view.bind(
                        widget as OtherFlowWidget, selectedAddress, analyticsExtra, position, this,
                        position, 0, indexAmong<OtherFlowWidget>(position), landingPage, callback
                    )
                is CustomStoreWidgetLayout -> {
                    // These counts cover the whole list, not just the rows before this one. For
                    // example, 3 StoreWidgets and 2 GoogleStoreWidgets pass 5, then 3, then 2.
                    val calteriaCount = widgets.count { it is StoreWidget }
                    val googleCount = widgets.count { it is GoogleStoreWidget }
                    view.updateData(
                        widget as CustomStoreWidget, position, selectedAddress, analyticsExtra,
                        calteriaCount + googleCount, calteriaCount, googleCount, landingPage
                    )
                }
                is AddressSelectionLayout ->
                    view.updateData(
                        widget as LocationSelectorWidget, selectedAddress, position, this, source,
                        publishSubject ?: PublishSubject.create(), onLocationClicked
                    )
                is CategorySelectionLayout ->
                    view.updateData(
                        widget as CategorySelectorWidget, selectedAddress, position, this, source,
                        publishSubject, showBottomSheetFunction
                    )
                is MakeYourListLayout ->
                    view.updateData(
                        widget as MakeYourListWidget, selectedAddress, position, this, source,
                        publishSubject, showBottomSheetFunction
                    )
            }
        }
    }

    /**
     * How many widgets of type T come before position: 0 for the first of its kind.
     */
    private inline fun <reified T> indexAmong(position: Int): Int =
        widgets.subList(0, position).count { it is T }

    /**
     * The set ignores repeat attachments, so each position is recorded once until the list is
     * replaced.
     */
    override fun onWidgetAttachedToWindow(position: Int) {
        // Called by the layouts this adapter passed itself to; the key is the position as text,
        // e.g. "7".
        widgetsDrawnOnWindowSet.add(position.toString())
    }

    /**
     * The widgets hand on the action themselves; here the click is only logged as
     * HOME_ELEMENT_CLICKED, through the analytics logger or else the widget callback.
     */
    override fun onItemClicked(
        homeScreenAction: HomeScreenAction?,
        label: String?,
        eventMeta: Map<String, String>?
    ) {
        (analyticsLogger ?: widgetCallback)?.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, eventMeta)
    }

    /**
     * Used for every inflated widget layout; the bind call that runs is chosen by the class of
     * itemView, not by this holder.
     */
    class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the frame_progress row; onBindViewHolder returns before it reaches any branch for it.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the bare View made for view type 0; no bind branch matches it.
     */
    class UnknownWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
