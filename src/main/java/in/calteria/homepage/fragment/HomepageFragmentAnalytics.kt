/*
 * Builds the home screen's analytics events and sends them through Analytics.logEvent. Each event
 * is laid over the home model's analytics keys for PAGE_ID and carries the current source. The
 * populate functions turn an API effect and response into HomepageLoadEvent objects, which callers
 * hold with addEventToQueue until triggerEventsFromQueue sends them the same way as the click and
 * view loggers. Most loggers hand the work to a coroutine on the caller's lifecycle scope, while
 * the logNow-based ones send at once on the calling thread. The object keeps its two key sets for
 * the life of the process, so deal and store events repeat only after clearDataSet.
 */
package `in`.calteria.homepage.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.ServerTooltip
import `in`.calteria.home.Tooltip
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.analytics.AnalyticsEventQueue
import `in`.calteria.homepage.analytics.HomepageLoadEvent
import `in`.calteria.homepage.analytics.getAnalyticsData
import `in`.calteria.homepage.components.ApiEffect
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.HomeScreenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home page's analytics. Every event carries the home model's task keys (tag, subtag, area,
 * city, store, page) and the page the user came from. Load events built while the API answers are
 * queued and sent together once the page shows; deal and store-load events are sent once per item
 * until clearDataSet.
 */
object HomepageFragmentAnalytics {

    /**
     * Passed both to the model's getAnalyticsData and to Analytics.logEvent; it is the same string
     * as MainActivity.PAGE_ID.
     */
    private const val PAGE_ID = "home_page_load"
    /**
     * Names for the first-fold, location and LDD events; populateLoadEvent passes no name, so its
     * name is whatever HomepageLoadEvent sets when none is given.
     */
    private const val FIRST_FOLD_LOAD_EVENT = "home_page_first_fold_load"
    private const val LOCATION_LOAD_EVENT = "home_location_load"
    private const val LDD_RESOLVED_EVENT = "home_ldd_resolved"

    /**
     * The page the user reached home from; other screens opened from home report it as their
     * source.
     */
    var source: String = ""

    /**
     * Load events wait here until triggerEventsFromQueue drains the queue; adding one sends
     * nothing.
     */
    private val eventQueue = AnalyticsEventQueue<HomepageLoadEvent>()
    /**
     * Keys of deals already reported as fully visible and of stores already reported as loaded; a
     * key can be added only once, which is what limits each event to one send until clearDataSet.
     */
    private val visibleDeals = HashSet<String>()
    private val loadedStores = HashSet<String>()

    fun addEventToQueue(event: HomepageLoadEvent) {
        eventQueue.addEvent(event)
    }

    /**
     * Sends every queued load event, oldest first, with the model's task keys.
     */
    fun triggerEventsFromQueue(lifecycleScope: LifecycleCoroutineScope, model: HomeModel) {
        while (eventQueue.containsEvents()) {
            // If removeHead gives null while containsEvents still reports events, the break ends
            // the loop instead of spinning.
            val event = eventQueue.removeHead() ?: break
            // Meta is put after data, so a key present in both takes the meta value: data
            // status=success with meta status=cached sends status=cached. The LinkedHashMap keeps
            // insertion order.
            val data = LinkedHashMap<String, String?>()
            event.eventData?.let { data.putAll(it) }
            event.eventMeta?.let { data.putAll(it) }
            // Each event gets its own coroutine through log, so the events are launched oldest
            // first but run independently.
            log(event.eventName, data, model, lifecycleScope)
        }
    }

    /**
     * After clearing, each deal and store can be reported once more.
     */
    fun clearDataSet() {
        // Both sets are emptied together; afterwards the same widget_hashkey sends deal_viewed or
        // store_load again.
        visibleDeals.clear()
        loadedStores.clear()
    }

    /**
     * The home API's answer: status, page, GPS and network state, and how long the call took.
     */
    fun populateLoadEvent(
        effect: ApiEffect,
        response: HomeScreenResponse?,
        homeUtil: HomeUtil,
        status: String,
        apiCallStartTime: Long
    ): HomepageLoadEvent = HomepageLoadEvent(
        nonNull(
            mapOf(
                "status" to status,
                "page_number" to effect.pageNumber.toString(),
                "gps_status" to if (effect.isGpsOn) "1" else "0",
                "global_cart_exists" to effect.globalCartExist.toString(),
                "cart_type" to effect.currentCartType,
                "address_id" to effect.addressId,
                "time_taken" to (System.currentTimeMillis() - apiCallStartTime).toString(),
                "network_type" to homeUtil.networkType,
                "battery_percentage" to homeUtil.currentBatteryPercentage,
                "widget_count" to response?.widgets?.size?.toString()
            )
        ),
        null
    )

    /**
     * The first-fold event carries only meta, which triggerEventsFromQueue merges like data; a
     * null map leaves just the model's keys.
     */
    fun populateFirstFoldLoadEvent(firstFoldEventMeta: Map<String, String>?): HomepageLoadEvent =
        HomepageLoadEvent(null, firstFoldEventMeta, FIRST_FOLD_LOAD_EVENT)

    /**
     * Where the first page was asked for: coordinates, accuracy and whether they were set by hand.
     */
    fun populateLocationLoadEvent(effect: ApiEffect, homeUtil: HomeUtil): HomepageLoadEvent {
        // The location is the one the effect's request carried; a null latitude, longitude or
        // accuracy is dropped by nonNull rather than sent as text.
        val location = effect.request.currentLocation
        return HomepageLoadEvent(
            nonNull(
                mapOf(
                    "lat" to location.latitude?.toString(),
                    "lng" to location.longitude?.toString(),
                    "accuracy" to location.accuracy?.toString(),
                    "manual" to location.manual.toString(),
                    "gps_status" to if (homeUtil.isGpsOn()) "1" else "0",
                    "location_permission" to homeUtil.isLocationPermissionGrantedByUser.toString()
                )
            ),
            null,
            LOCATION_LOAD_EVENT
        )
    }

    /**
     * Whether the first page resolved to an address, and which one.
     */
    fun populateLddResolvedEvent(
        effect: ApiEffect,
        homeUtil: HomeUtil,
        response: HomeScreenResponse
    ): HomepageLoadEvent = HomepageLoadEvent(
        nonNull(
            mapOf(
                "ldd_resolved_flag" to if (effect.addressId.isNullOrEmpty()) "0" else "1",
                "address_id" to effect.addressId,
                "gps_status" to if (homeUtil.isGpsOn()) "1" else "0",
                "store_name" to response.storeInfo?.storeName
            )
        ),
        null,
        LDD_RESOLVED_EVENT
    )

    /**
     * Public entry to the same coroutine path, for callers that bring their own event name and
     * map; null values in the map are dropped before sending.
     */
    fun logAnalytics(
        eventName: String,
        map: Map<String, String?>?,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(eventName, map, model, lifecycleScope)

    fun logHomeProfileClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("home_profile_clicked", null, model, lifecycleScope)

    fun logHomeSearchClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log(AnalyticsEvent.HOME_SEARCH_CLICKED.value, null, model, lifecycleScope)

    /**
     * The element value is always "cart" for this click.
     */
    fun logHomeElementClicked(lifecycleScope: LifecycleCoroutineScope, model: HomeModel) =
        log(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, mapOf("element" to "cart"), model, lifecycleScope)

    /**
     * timeTaken is how long the loading shimmer showed, in milliseconds.
     */
    fun logHomePageShimmer(timeTaken: String, model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("home_page_shimmer", mapOf("time_taken" to timeTaken), model, lifecycleScope)

    /**
     * Unlike the lifecycle-scoped loggers, this sends synchronously on the caller's thread, so it
     * needs no scope.
     */
    fun logSpContinueClicked(model: HomeModel) =
        logNow(AnalyticsEvent.SP_CONTINUE_CLICKED.value, null, model)

    /**
     * itemCount is passed through as given; lastVisiblePosition becomes its decimal string, so 7
     * is sent as "7".
     */
    fun logPageScroll(
        itemCount: String,
        lastVisiblePosition: Int,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        AnalyticsEvent.PAGE_SCROLL_EVENT.value,
        mapOf("item_count" to itemCount, "last_visible_position" to lastVisiblePosition.toString()),
        model,
        lifecycleScope
    )

    /**
     * Positions are sorted before joining, so {9, 2, 5} is sent as "2,5,9" whatever the set's
     * order; an empty set gives an empty string, which is kept.
     */
    fun logHomepageScrolledDown(
        scrolledWidgets: Set<Int>,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        AnalyticsEvent.HOME_PAGE_SCROLLED_DOWN.value,
        mapOf("widgets_scrolled" to scrolledWidgets.sorted().joinToString(",")),
        model,
        lifecycleScope
    )

    /**
     * With the default null subtag, cart_subtag is dropped and only cart_status is sent.
     */
    fun logCartLoad(
        status: String,
        subtag: String? = null,
        model: HomeModel,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) = log("cart_load", mapOf("cart_status" to status, "cart_subtag" to subtag), model, lifecycleCoroutineScope)

    /**
     * Only a ServerTooltip contributes keys; any other Tooltip is logged with just the model's
     * keys.
     */
    fun logTooltipShown(tooltip: Tooltip, model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("tooltip_viewed", tooltipData(tooltip), model, lifecycleScope)

    /**
     * isPositive tells which of the tooltip's two buttons was pressed.
     */
    fun logTooltipAction(
        tooltip: Tooltip,
        model: HomeModel,
        isPositive: Boolean,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        "tooltip_clicked",
        tooltipData(tooltip) + ("action" to if (isPositive) "positive" else "negative"),
        model,
        lifecycleScope
    )

    /**
     * tooltip_name from the title is added last, so it replaces any tooltip_name in the tooltip's
     * own meta.
     */
    fun logTooltipClicked(tooltip: ServerTooltip, model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("tooltip_clicked", tooltipData(tooltip) + ("tooltip_name" to tooltip.title), model, lifecycleScope)

    /**
     * A null addresses gives a null address_id, which is dropped before sending.
     */
    fun logLocationTooltipLoad(
        addresses: Addresses?,
        tooltip: Tooltip,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        "location_tooltip_load",
        tooltipData(tooltip) + ("address_id" to addresses?.id),
        model,
        lifecycleScope
    )

    /**
     * The address id and button title are added after eventMeta, so they win over keys of the same
     * name in it; a null eventMeta leaves just those two.
     */
    fun logHomeLocationTooltipClicked(
        location: Addresses,
        eventMeta: Map<String, String>?,
        buttonTitle: String,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        "home_location_tooltip_clicked",
        (eventMeta ?: emptyMap()) + mapOf("address_id" to location.id, "button_title" to buttonTitle),
        model,
        lifecycleScope
    )

    /**
     * The orders-tab tooltip's button.
     */
    fun logAnotherTooltipClicked(
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope,
        tooltipData: DisabledTabData?
    ) = log(
        "tooltip_clicked",
        mapOf(
            "tooltip_name" to tooltipData?.toolTipTitle?.text,
            "tooltip_sub_text" to tooltipData?.toolTipSubtitle?.text,
            "tooltip_button_text" to tooltipData?.buttonText
        ),
        model,
        lifecycleScope
    )

    /**
     * A null addressId leaves only address_title next to the model's keys.
     */
    fun logHomeEditLocationClicked(
        addressTitle: String,
        addressId: String?,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) = log(
        "home_edit_location_clicked",
        mapOf("address_title" to addressTitle, "address_id" to addressId),
        model,
        lifecycleScope
    )

    fun logBlockerNoGpsManualLocationClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("blocker_no_gps_manual_location_clicked", null, model, lifecycleScope)

    fun logBlockerNoServicableManualLocationClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log("blocker_no_serviceable_manual_location_clicked", null, model, lifecycleScope)

    fun logErrorInternetBlockerButtonClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log(AnalyticsEvent.ERROR_INTERNET_BLOCKER_BUTTON_CLICKED.value, null, model, lifecycleScope)

    fun logErrorApiBlockerButtonClicked(model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log(AnalyticsEvent.ERROR_API_BLOCKER_CLICKED.value, null, model, lifecycleScope)

    /**
     * is_tooltip is sent as "true" or "false".
     */
    fun logQuickCategoryFABViewed(isTooltip: Boolean, model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log(AnalyticsEvent.QCA_FAB_VIEWED.value, mapOf("is_tooltip" to isTooltip.toString()), model, lifecycleScope)

    fun logQuickCategoryFABClicked(isTooltip: Boolean, model: HomeModel, lifecycleScope: LifecycleCoroutineScope) =
        log(AnalyticsEvent.QCA_FAB_CLICKED.value, mapOf("is_tooltip" to isTooltip.toString()), model, lifecycleScope)

    /**
     * Sent the first time a deal becomes fully visible.
     */
    fun logDealBecomeVisible(
        item: ProductItem,
        isFullyVisible: Boolean,
        lifecycleScope: LifecycleCoroutineScope,
        model: HomeModel
    ) {
        // The deal's widget_hashkey from its meta is the key that stops repeats; without one, the
        // item's hashCode in decimal is used.
        val key = item.eventMeta?.get("widget_hashkey") ?: item.hashCode().toString()
        // Visibility is checked before add, so a partly visible sighting does not claim the key
        // and the first full view still reports; add returns false for a key already present,
        // which suppresses repeats.
        if (isFullyVisible && visibleDeals.add(key)) {
            // The item's meta is sent as the event data; when it is null only the model's keys go
            // out.
            log("deal_viewed", item.eventMeta, model, lifecycleScope)
        }
    }

    /**
     * Sent once per store shown in a store widget.
     */
    fun logStoreLoadForStoreVibeWidget(
        lifecycleScope: LifecycleCoroutineScope,
        model: HomeModel,
        item: ProductItem
    ) {
        // Same key rule as logDealBecomeVisible but with no visibility condition, so the first
        // call for a store always sends.
        val key = item.eventMeta?.get("widget_hashkey") ?: item.hashCode().toString()
        if (loadedStores.add(key)) {
            log("store_load", item.eventMeta, model, lifecycleScope)
        }
    }

    /**
     * Sent synchronously, with the caller's own name and data and no lifecycle scope.
     */
    fun logRevampSnackbarEvents(model: HomeModel, eventData: Map<String, String?>, eventName: String) =
        logNow(eventName, eventData, model)

    /**
     * The UDF events also go out synchronously on the calling thread.
     */
    fun logUDFLoadEvent(model: HomeModel) = logNow("udf_load", null, model)

    fun logUDFDisappearEvent(model: HomeModel) = logNow("udf_disappear", null, model)

    /**
     * A null udfName drops udf_name, leaving only the model's keys.
     */
    fun logUDFThresholdReachedEvent(udfName: String?, model: HomeModel) =
        logNow("udf_threshold_reached", mapOf("udf_name" to udfName), model)

    /**
     * A non-server tooltip, or a server one with null meta, gives an empty map.
     */
    private fun tooltipData(tooltip: Tooltip): Map<String, String?> =
        (tooltip as? ServerTooltip)?.eventMeta ?: emptyMap()

    /**
     * Builds and sends off the main thread; the model's keys are read when the work runs.
     */
    private fun log(
        eventName: String,
        data: Map<String, String?>?,
        model: HomeModel,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // The coroutine belongs to the lifecycle scope and is cancelled with it, so an event
        // launched just before the owner is destroyed may never be sent.
        lifecycleScope.launch(Dispatchers.IO) { logNow(eventName, data, model) }
    }

    private fun logNow(eventName: String, data: Map<String, String?>?, model: HomeModel) {
        val eventData = LinkedHashMap<String, String?>()
        // The model's keys go in first and the event's data after, so an event key of the same
        // name wins: model tag=food with data tag=deal sends tag=deal.
        model.getAnalyticsData(pageId = PAGE_ID)?.let { eventData.putAll(it) }
        data?.let { eventData.putAll(it) }
        // source is read here, when the event is sent, so a change made after launching but before
        // the coroutine runs is what gets reported.
        Analytics.logEvent(eventName, nonNull(eventData), source, PAGE_ID)
    }

    /**
     * Keeps the input order and drops only null values; an empty string stays, so
     * populateLddResolvedEvent with an empty addressId sends ldd_resolved_flag=0 together with an
     * empty address_id.
     */
    private fun nonNull(map: Map<String, String?>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        map.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }
}
