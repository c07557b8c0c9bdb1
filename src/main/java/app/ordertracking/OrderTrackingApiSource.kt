/*
 * Gives order-tracking screens one entry point to cached widgets, page states, track info, ETA
 * cards, orders and runners, and to the remote sync, details, tracking and confirm-items APIs.
 * Most methods pass one call through to the matching repository or API. The page loaders read the
 * cached page state first: if it exists they return it and refresh it in a detached coroutine,
 * otherwise they fetch, store and read it again. The helpers built per call receive this instance
 * along with an API, so their results come back into the same repositories that these methods
 * read.
 */
package app.ordertracking

import app.welvozo.WidgetsApiSource
import app.tracking.WidgetEntityMapper
import com.calteria.utils.TaskStatusUpdater
import `in`.core.welvozo.api.ComponentsRequest
import `in`.core.welvozo.api.SyncApi
import `in`.core.welvozo.api.SyncRequest
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.base.BaseApiSource
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.pillion.network.PillionSyncApi
import `in`.calteria.revampedorderdetails.api.OrderDetailsApi
import `in`.calteria.revampedorderdetails.helpers.OrderDetailsApiHelper
import `in`.calteria.revampedorderdetails.room.LivePageState
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.RunnerLocalMapper
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import `in`.calteria.revampedorderlisting.data.remote.OrderMapper
import `in`.calteria.revampedtasktracking.data.api.ConfirmItemsApi
import `in`.calteria.revampedtasktracking.data.api.TaskTrackingAPI
import `in`.calteria.revampedtasktracking.data.api.UpdateIndexRequestBody
import `in`.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository
import `in`.calteria.revampedtasktracking.data.datasource.TrackInfoRepository
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.helper.ConfirmItemsApiHelper
import `in`.calteria.revampedtasktracking.helper.TaskTrackingApiHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import app.widgets.repository.WidgetsRepository

/**
 * Only widgetsRepository is public. Every other repository and API can be reached only through the
 * methods below.
 */
class OrderTrackingApiSource constructor(
    val widgetsRepository: WidgetsRepository,
    private val componentsRemoteDS: WidgetsApiSource,
    private val trackInfoRepository: TrackInfoRepository,
    private val trackEtaCardRepository: TrackEtaCardRepository,
    private val orderRepository: OrderRepository,
    private val runnerRepository: RunnerRepository,
    private val syncApi: SyncApi,
    private val pillionApi: PillionSyncApi,
    private val orderDetailsApi: OrderDetailsApi,
    private val taskTrackingApi: TaskTrackingAPI,
    private val confirmItemsApi: ConfirmItemsApi
) : BaseApiSource() {

    suspend fun saveWidget(widget: HomeScreenWidget?) {
        widgetsRepository.saveWidget(widget)
    }

    suspend fun deleteTrackInfo(orderId: String) {
        trackInfoRepository.deleteTrackInfo(orderId)
    }

    suspend fun clearAllWidgets() {
        widgetsRepository.clearAll()
    }

    suspend fun clearAllTrackInfo() = widgetsRepository.clearAllTrackInfo()

    fun cancelOrder(taskId: String) = orderRepository.markOrderCancelled(taskId)

    suspend fun refreshPillionWidgets(trackInfo: List<HomeScreenWidget>?, trackEta: List<HomeScreenWidget>?, orderLayout: List<HomeScreenWidget>?, state: Int, flowType: String, pageType: String?, screenTitle: String, taskId: String?) {
        // The lists are joined in a fixed order: track info, then ETA, then order layout. A null
        // or empty list adds nothing.
        val widgetList = arrayListOf<HomeScreenWidget>()
        if (trackInfo.isNotNullAndNotEmpty()) widgetList.addAll(trackInfo.orEmpty())
        if (trackEta.isNotNullAndNotEmpty()) widgetList.addAll(trackEta ?: listOf())
        if (orderLayout.isNotNullAndNotEmpty()) widgetList.addAll(orderLayout ?: listOf())

        // Only widgets that implement VersionedWidgetInterface contribute an ID. Any other widget
        // stays in widgetList but is left out of the IDs stored with the page.
        val widgetIds = widgetList.filterIsInstance<VersionedWidgetInterface>().map {
            it.widgetId()
        }
        // The three source lists go to the repository unchanged, separately from the flattened ID
        // list passed on the next line.
        widgetsRepository.syncWidgetIds(trackInfo, trackEta, orderLayout)
        widgetsRepository.updatePillionWidgets(screenTitle, state, flowType, taskId, widgetIds, pageType)
    }

    // Clears all cached widgets and resets the pillion page state of the task
    suspend fun resetPillionWidgets(taskId: String?) {
        widgetsRepository.clearAll()
        widgetsRepository.updatePillionWidgets(taskId, 0, null, "PILLION", pageType = null)
    }

    suspend fun deleteWidgetsByOrder(taskId: String) = widgetsRepository.deleteWidgetsByOrder(taskId)

    suspend fun insertWidget(widget: HomeScreenWidget) = widgetsRepository.insertWidget(widget)

    suspend fun deleteTrackEtaCard(orderId: String) {
        trackEtaCardRepository.deleteTrackEtaCard(orderId)
    }


    suspend fun updatePageState(orderId: String?, pageType: PageType) {
        widgetsRepository.savePageState(orderId,pageType)
    }


    suspend fun getTrackInfoVersion(taskId: String): Int {
        return trackInfoRepository.getTrackInfoVersion(taskId)
    }

    suspend fun getTrackInfo(taskId: String) =
        trackInfoRepository.getTrackInfo(taskId)

    /**
     * Both sync calls are wrapped in the base class's getResult instead of returning the raw API
     * response.
     */
    suspend fun syncComponents(body: ComponentsRequest) = getResult {
        pillionApi.pillionComponentSync(body)
    }

    suspend fun syncWidgets(body: SyncRequest) = getResult {
        syncApi.sync(body)
    }

    suspend fun getTrackEtaCardVersion(taskId: String): Int {
        return trackEtaCardRepository.getTrackEtaCardVersion(taskId)
    }

    suspend fun getTrackEtaCard(taskId: String) =
        trackEtaCardRepository.getTrackEtaCard(taskId)

    suspend fun fetchOrderDetailsWidgets(taskId: String) =
        widgetsRepository.fetchWidgets(taskId)
    suspend fun loadOrderDetails(orderId: String) : LivePageState? {
        // The page-state lookup is keyed by the order ID plus the ORDER_DETAILS page type name,
        // the same key that is read again after the save.
        val pageState = widgetsRepository.getPageState(orderId, PageType.ORDER_DETAILS.name)
        if(pageState.isNotNull()){
            // Serve the cached state and refresh it in the background
            GlobalScope.launch {
                saveOrderDetailsWidgets(orderId)
            }
            return pageState
        }else{
            // With nothing cached, the caller waits for the fetch and save. The second read can
            // still return null if the save stored no page state.
            saveOrderDetailsWidgets(orderId)
            return widgetsRepository.getPageState(orderId, PageType.ORDER_DETAILS.name)
        }

    }

    suspend fun saveOrderDetailsWidgets(orderId: String) {
        OrderDetailsApiHelper(this, orderDetailsApi).saveWidgetsAndLayoutData(orderId)
    }

    suspend fun updateScreenState(orderId: String,state: String?) {
       widgetsRepository.updateScreenState(orderId,state)
    }

    suspend fun getTrackOrder(orderId: String) : LivePageState? {
        val pageState = widgetsRepository.getPageState(orderId,PageType.TRACK_ORDER.name)
        if(pageState.isNotNull()){
            // Serve the cached state and refresh it in the background
            GlobalScope.launch {
                refreshTrackOrder(orderId)
            }
            return pageState
        }else{
            refreshTrackOrder(orderId)
        }
        // This line is reached only on the cache-miss path, once refreshTrackOrder has finished.
        return widgetsRepository.getPageState(orderId,PageType.TRACK_ORDER.name)
    }

     suspend fun refreshTrackOrder(orderId: String) {
        // A breadcrumb is logged on every refresh, whether or not the fetch later succeeds.
        CrashlyticsLogger.log("REFRESH TRACK ORDER: API CALLED")
        TaskTrackingApiHelper(this, taskTrackingApi).saveWidgetsAndLayoutData(orderId)
    }

    suspend fun getOrderListing(taskId: String) : OrderListing? {
        val orderListing = orderRepository.fetchOrderListing(taskId)
        // A missing listing returns null. Otherwise the fetched listing is returned as is.
        if(!orderListing.isNotNull()) return null
        return orderListing
    }

    suspend fun updateMerchantEditConfirmation(taskId: String,confirmed: Boolean) {
        orderRepository.updateMerchantEditConfirmation(taskId, confirmed)
    }

    suspend fun updateTrackInfo(trackInfo : TrackInfo) {
        trackInfoRepository.updateTrackInfo(trackInfo)
    }

    suspend fun confirmItems2(orderId: String) =
        ConfirmItemsApiHelper(confirmItemsApi, this).confirmItems(orderId)

    suspend fun updateTrackEtaCard(trackEta : TrackEtaCard) {
        trackEtaCardRepository.updateTrackEtaCard(trackEta)
    }

    suspend fun saveTrackEtaCard(trackEta : TrackEtaCard) {
        trackEtaCardRepository.saveTrackEtaCard(trackEta)
    }

    suspend fun getOrderVersion(orderId: String): Int {
        val orderListing = getOrderListing(orderId)
        // An order with no stored listing reports version -1. For example, an unknown ID gives -1,
        // not an exception.
        return orderListing?.version ?: -1
    }

    suspend fun getComponents(input: ComponentsRequest) = componentsRemoteDS.fetchComponents(input)

    /**
     * Requests a single component. Only the first returned component is saved.
     */
    suspend fun loadComponents(it: String,taskId: String) {
        // The request carries the task ID and a one-element list holding the requested component
        // ID.
        val response = componentsRemoteDS.fetchComponents(ComponentsRequest(taskId, listOf(it)))
        // If data or components is null, or the list is empty, nothing is saved.
        response.data?.components?.firstOrNull()?.apply {
            saveWidget(this)
        }
    }

    suspend fun loadPageState(orderId: String?,pageType: PageType) = widgetsRepository.getPageState(orderId,pageType.name)

    suspend fun updateAnimatedMilestone(orderId: String, index: Int) {
        // The milestone index is sent wrapped in UpdateIndexRequestBody.
        val response = taskTrackingApi.updateLastAnimatedMilestone(orderId, UpdateIndexRequestBody(index))
        // A failed response is not thrown to the caller. It is recorded with its HTTP code and
        // error body, and the method returns normally.
        if(!response.isSuccessful) {
            CrashlyticsLogger.recordError(Exception("Failed to updateLastAnimatedMilestone, code:${response.code()}, message:${response.errorBody()?.string()}"))
        }
    }

    suspend fun deleteOrder(orderId: String) {
        // Every cached widget is cleared, not only those of this order, and this happens before
        // the order row is deleted.
        widgetsRepository.clearAll()
        orderRepository.deleteOrder(orderId)
    }

    suspend fun fetchNonPillionTaskIds(): List<String> {
        val orders = orderRepository.fetchActiveOrders()
        // Active orders that are not pillion tasks come first, followed by the pillion IDs from
        // fetchPillionTaskIds. For example, A (non-pillion), B (pillion on TRACK_ORDER) and C
        // (pillion on another screen) give [A, B].
        val oTIds = orders.filter { it.isPillionTask.not() }.map { it.taskId }.toMutableList()
        // fetchPillionTaskIds reads the active orders again, so the two parts come from separate
        // reads.
        oTIds.addAll(fetchPillionTaskIds())
        return oTIds
    }

    suspend fun fetchPillionTaskIds() : List<String> {
        val orders = orderRepository.fetchActiveOrders()
        // A pillion task is kept only when its active screen equals the literal TRACK_ORDER
        // string.
        return orders.filter { it.isPillionTask && it.activeScreen == "TRACK_ORDER" }.map { it.taskId }
    }

    suspend fun getTrackOrderWidget(taskId: String):HomeScreenWidget? {
        // A task with no stored widget entity returns null before any mapping is attempted.
        val widget = widgetsRepository.getWidgetEntity(taskId) ?: return null
        return WidgetEntityMapper.toHomeScreenWidget(widget)
    }

    suspend fun resolveWidgetEntities(homeScreenWidgetList: List<HomeScreenWidget>): List<HomeScreenWidget> {
        val result = arrayListOf<HomeScreenWidget>()
        // The input order is kept, and each widget produces at most one result.
        homeScreenWidgetList.forEach { homeScreenWidget ->
            if (homeScreenWidget is VersionedWidgetInterface) {
                // A versioned widget is looked up by its widget ID, so a stored entity replaces
                // the incoming copy.
                val widgetEntity = widgetsRepository.getWidget(homeScreenWidget.widgetId())
                if (widgetEntity.isNotNull()) {
                    // If the stored entity maps to null, the widget is dropped completely: neither
                    // the stored nor the incoming version is added.
                    WidgetEntityMapper.toHomeScreenWidget(widgetEntity!!)?.let {
                        result.add(it)
                    }
                } else {
                    // A versioned widget with no stored entity is passed through unchanged, as is
                    // every non-versioned widget.
                    result.add(homeScreenWidget)
                }
            } else {
                result.add(homeScreenWidget)
            }
        }
        return result
    }

    /**
     * The runner and the order's conversation are saved before the order is updated, so the order's
     * chat is ready once the order shows. When runner details do not convert, no runner is saved.
     */
    suspend fun updateOrderFromListing(it: ListingData) {
        RunnerLocalMapper.convertToRunner(it.data.runnerDetails)?.let {
            runnerRepository.saveRunner(it)
        }
        // The conversation ID is taken from the listing's partner conversation.
        TaskStatusUpdater.ensureConversationTable(it.data.partnerConversation.convId)
        orderRepository.updateOrder(OrderMapper.transform(it))
    }

    suspend fun getRunner(taskId: String) = runnerRepository.getRunner(taskId)

    suspend fun getOrdersByIds(uIds: List<String>): List<OrderListing> {
        val order = orderRepository.getOrderByIds(uIds)
        // A null or empty result becomes an empty list, so callers never receive null.
        return if (!order.isNotNullAndNotEmpty()) emptyList() else order
    }

    /**
     * Both page loaders pass a nullable ID and differ only in the PageType given to loadPage.
     */
    suspend fun loadTrackOrderPage(it: String?) = widgetsRepository.loadPage(it, PageType.TRACK_ORDER)

    suspend fun loadOrderDetailsPage(it: String?) = widgetsRepository.loadPage(it, PageType.ORDER_DETAILS)

    suspend fun fetchAndSaveLatestOrder(taskId: String) {
        // The order is fetched remotely and stored through the repository, and nothing is returned
        // to the caller.
        orderRepository.fetchAndSaveLatestRemoteOrder(taskId)
    }
}
