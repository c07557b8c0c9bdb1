package app.sync

import com.calteria.activities.ChatApplication
import com.calteria.utils.CalteriaUtils
import events.TaskEventDispatcher
import `in`.core.welvozo.api.ActiveComponentsInfo
import `in`.core.welvozo.api.ComponentsRequest
import `in`.core.welvozo.api.ComponentsResponse
import `in`.core.welvozo.api.SyncProcessResult
import `in`.core.welvozo.api.SyncRequest
import `in`.core.welvozo.api.SyncResponse
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.core.welvozo.logic.ComponentRefreshEvent
import `in`.core.welvozo.logic.RefreshEvent
import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import javax.inject.Inject
import logging.AppLogger
import logging.CrashlyticsLogger
import notification.NotificationRouter
import app.ordertracking.OrderTrackingApiSource
import app.tracking.PageTypeMapper
import app.tracking.RefreshEventDispatcher
import app.tracking.TrackEtaInfoUtils

/**
 * Brings locally stored task data up to date with the server by comparing version numbers. Only
 * components whose server version is strictly higher than the stored one are fetched and saved.
 * The pages that show them are then refreshed through dispatched events.
 */
class LiveSyncCoordinator() {

    /**
     * Every read and write in this class goes through this field. Because it is lateinit, any use
     * before the injection in init has assigned it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource

    init {
        // Injection runs inside the constructor, so ChatApplication.appComponent must already
        // exist whenever an instance is created.
        ChatApplication.appComponent.inject(this@LiveSyncCoordinator);
    }
    /**
     * Builds one ActiveComponentsInfo per id returned by fetchNonPillionTaskIds, holding the page,
     * track info, task data, ETA and per-widget versions stored locally. An empty id list gives a
     * SyncRequest with an empty map, and a repeated id keeps only its last entry.
     */
    suspend fun buildSyncRequest() : SyncRequest {
        val activeComponentsInfoMap = mutableMapOf<String, ActiveComponentsInfo>()

        val taskIds = postCheckoutModelsWrapperRepository.fetchNonPillionTaskIds()

        taskIds.forEach { taskId ->
            val orderTrackingWidget = postCheckoutModelsWrapperRepository.getTrackOrderWidget(taskId) as? TrackOrderStickyWidget
            val trackOrderTaskVersion = postCheckoutModelsWrapperRepository.loadTrackOrderPage(taskId)
            val loadOrderDetailsPage = postCheckoutModelsWrapperRepository.loadOrderDetailsPage(taskId)
            val trackInfoVersion = postCheckoutModelsWrapperRepository.getTrackInfoVersion(taskId)
            val taskDataVersion = postCheckoutModelsWrapperRepository.getOrderVersion(taskId)
            val etaVersion = postCheckoutModelsWrapperRepository.getTrackEtaCardVersion(taskId)

            val widgetsMap = mutableMapOf<String, Int>()

            // Each returned widget becomes a widgetId to version pair. A later widget with the
            // same id overwrites an earlier one.
            val orderDetailsWidgets = postCheckoutModelsWrapperRepository.deleteWidgetsByOrder(taskId)

            orderDetailsWidgets.forEach { widget ->
                widgetsMap[widget.widgetId] = widget.version
            }
            // The sticky widget is reported only when its data points at this same task. Its key
            // is the id after sanitizeWidgetId, and it overwrites any listed widget already stored
            // under that key.
            if(taskId == orderTrackingWidget?.data?.taskReferenceId){
                widgetsMap[TrackOrderStickyWidget.sanitizeWidgetId(orderTrackingWidget.widgetId())] = orderTrackingWidget.version()
            }

            activeComponentsInfoMap[taskId] = ActiveComponentsInfo(
                orderDetailsVersion = loadOrderDetailsPage,
                trackOrderVersion = trackOrderTaskVersion,
                widgets = widgetsMap,
                trackInfoVersion = trackInfoVersion,
                taskDataVersion = taskDataVersion,
                trackEtaCardVersion = etaVersion
            )
        }

        return SyncRequest(activeComponentsInfoMap)
    }

    /**
     * Applies one components result to local storage and collects RefreshEvents into a single
     * list, which is dispatched once after every component has been looked at. ERROR only logs,
     * and any other status does nothing.
     */
    suspend fun handlePollingResult(componentsResult: Result<*>) {
        CrashlyticsLogger.debugTagged("CalteriaPollingDataHandler", componentsResult.toString())

        when (componentsResult.status) {
            Result.Status.SUCCESS -> {
                // A null data value returns early, so nothing is saved or dispatched. A non-null
                // value of another type makes this cast throw ClassCastException.
                val componentsResponse = componentsResult.data as ComponentsResponse? ?: return
                val allEvents = mutableListOf<RefreshEvent>()

                CrashlyticsLogger.debugTagged("CalteriaPollingDataHandler", componentsResponse.toString())
                componentsResponse.components.forEach { iComponent ->
                    when (iComponent.type()) {
                        ComponentType.WIDGET -> {
                            if (iComponent is VersionedWidgetInterface) {
                                val widgetId = iComponent.widgetId()
                                val existingWidgetVersion = postCheckoutModelsWrapperRepository.fetchOrderDetailsWidgets(widgetId)
                                // The comparison is strict. For example, stored version 3 with
                                // incoming 3 is skipped, while incoming 4 is saved and raises
                                // refresh events.
                                if (iComponent.version() > existingWidgetVersion) {
                                    postCheckoutModelsWrapperRepository.saveWidget(iComponent)
                                    // The sticky widget refreshes only the HOME page. Any other
                                    // widget refreshes each page returned by insertWidget, and a
                                    // null result adds no events.
                                    if(iComponent is TrackOrderStickyWidget) {
                                        allEvents.add(RefreshUIEvent(PageType.HOME, "HOME"))
                                    } else{
                                        val pages = postCheckoutModelsWrapperRepository.insertWidget(iComponent)

                                        pages?.forEach { page ->
                                            val pageType = PageTypeMapper.toPageType(page.pageType)
                                            CrashlyticsLogger.verboseTagged("WIDGET EVENT POLLING", "DISPATCHING EVENTS FOR WIDGETS")

                                            // Pages whose type PageTypeMapper cannot map are
                                            // skipped. The !! on the next line depends on this
                                            // check.
                                            if (pageType.isNotNull()) {
                                                allEvents.add(RefreshUIEvent(pageType!!, page.identifier))
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        ComponentType.TRACK_INFO -> {
                            if(iComponent is TrackInfo) {
                                val taskId = iComponent.data.taskId
                                val existingTrackInfoVersion = postCheckoutModelsWrapperRepository.getTrackInfoVersion(taskId)
                                // This uses the same strict version rule as widgets. The event
                                // targets only the TRACK_ORDER component of this task, not the
                                // whole page.
                                if (iComponent.version > existingTrackInfoVersion) {
                                    CrashlyticsLogger.verboseTagged("TRACK_INFO_UPDATE POLLING: ", "VERSION: ${iComponent.version} ANIMATION URL: ${iComponent.data.trackingStatus.animationUrl}")
                                    postCheckoutModelsWrapperRepository.updateTrackInfo(iComponent)
                                    allEvents.add(ComponentRefreshEvent(PageType.TRACK_ORDER, iComponent.data.taskId, ComponentType.TRACK_INFO))
                                }
                            }

                        }
                        ComponentType.TRACK_ETA_CARD ->{
                            if(iComponent is TrackEtaCard) {
                                // ETA handling is delegated, but allEvents is passed in, so any
                                // events added there join this same batch.
                                TrackEtaInfoUtils.handleEtaUpdate(iComponent, postCheckoutModelsWrapperRepository, allEvents, CALTERIA_POLLING_DATA_HANDLER)
                            }
                        }

                        ComponentType.TASK_DATA -> {
                            if(iComponent is ListingData) {
                                val taskId = iComponent.data.taskId
                                val existingTaskDataVersion = postCheckoutModelsWrapperRepository.getOrderVersion(taskId)

                                // Newer task data refreshes both the task's TRACK_ORDER component
                                // and the ORDER_LISTING page.
                                if(iComponent.version > existingTaskDataVersion) {
                                    postCheckoutModelsWrapperRepository.updateOrderFromListing(iComponent)
                                    allEvents.add(ComponentRefreshEvent(PageType.TRACK_ORDER, iComponent.data.taskId, ComponentType.TASK_DATA))
                                    allEvents.add(RefreshUIEvent(PageType.ORDER_LISTING, "ORDER_LISTING"))

                                    // Comparing with true treats a null
                                    // merchantAwaitingConfirmation or a null show as false. The
                                    // smart cast lets url be read without another null check.
                                    if(iComponent.data.merchantAwaitingConfirmation?.show == true){
                                        CrashlyticsLogger.verbose("MERCHANT EDIT: SHOWING BLOCKER NOW")
                                        NotificationRouter.startEditOrderConfirmation(iComponent.data.taskId, iComponent.data.merchantAwaitingConfirmation.url)
                                    }

                                    // An order that is no longer active also refreshes the home page
                                    if(!iComponent.data.isActive) {
                                        allEvents.add(RefreshUIEvent(PageType.HOME, "HOME"))
                                    }
                                }
                            }
                        }
                        // Pre-pillion data has no version check and is applied every time it
                        // arrives. Its refresh goes straight to refreshPillionAndOrders instead of
                        // into allEvents.
                        ComponentType.PRE_PILLION_TASK_DATA -> {
                            if (iComponent is ListingData) {
                                // There are three cases. A backend-created pillion task deletes,
                                // refetches and refreshes the order. State "CANCELLED" clears
                                // widgets and then stores the auto-cancelled data. Anything else
                                // stores the listing as it is.
                                if (iComponent.data.isPillionTaskCreatedOnBackend) {
                                    val taskId = iComponent.data.taskId
                                    postCheckoutModelsWrapperRepository.deleteOrder(taskId)
                                    postCheckoutModelsWrapperRepository.fetchAndSaveLatestOrder(taskId)
                                    postCheckoutModelsWrapperRepository.refreshTrackOrder(taskId)
                                } else if(iComponent.data.state == "CANCELLED"){
                                    val autoCancelledData = iComponent.getAutoCancelledPillionData()
                                    postCheckoutModelsWrapperRepository.clearAllWidgets()
                                    postCheckoutModelsWrapperRepository.updateOrderFromListing(autoCancelledData)
                                } else {
                                    postCheckoutModelsWrapperRepository.updateOrderFromListing(iComponent)
                                }
                                CrashlyticsLogger.verbose("PILLION_RESPONSE: DISPATCHING PILLION EVENTS")

                                RefreshEventDispatcher.refreshPillionAndOrders(iComponent.data.taskId)
                            }
                        }
                        else -> {

                        }
                    }
                }

                // dispatchEvents is called even when the list is empty. The list can repeat an
                // event, such as HOME being added once by the sticky widget and again by an
                // inactive order.
                CrashlyticsLogger.recordLog("Event type: passing unfiltered event list to dispatcher, Source: polling $allEvents")
                RefreshEventDispatcher.dispatchEvents(allEvents)
            }
            // A failed components call only logs, so no storage change or events follow.
            Result.Status.ERROR -> {
                CrashlyticsLogger.debug("Components api failed ${componentsResult.throwable?.message}")
            }
            else -> {

            }
        }
    }

    /**
     * Returns true when fetchNonPillionTaskIds gives at least one id. This is the same id source
     * that buildSyncRequest uses.
     */
    suspend fun hasPendingPillionTasks(): Boolean {
        val taskIds = postCheckoutModelsWrapperRepository.fetchNonPillionTaskIds()

        return taskIds.isNotEmpty()
    }

    suspend fun syncPillionTask() {
        // The task id comes from the return value of clearAllTrackInfo. A null value stops the
        // sync before any network call.
        val pillionTaskId = postCheckoutModelsWrapperRepository.clearAllTrackInfo()
        if(pillionTaskId == null){
            CrashlyticsLogger.verbose("Unable to start pillion sync as task id is null")
            return
        }

        val request = ComponentsRequest.createPrePillionRequest(pillionTaskId)
        val componentsResult = postCheckoutModelsWrapperRepository.syncComponents(request)
        // The pre-pillion response is handled by the same logic as polling, so it lands in the
        // PRE_PILLION_TASK_DATA branch.
        handlePollingResult(componentsResult)
    }

    /**
     * Runs in two stages. It sends the local versions, then, for each active task the server
     * reports, fetches only the stale components and refreshes whole pages whose version rose. The
     * result is ttl -1 with no ids unless a non-null SyncResponse arrives.
     */
    suspend fun processSync(): SyncProcessResult {
        val request = buildSyncRequest()

        val result = postCheckoutModelsWrapperRepository.syncWidgets(request)

        var ttl: Int = -1
        val activeTaskIds = arrayListOf<String>()
        CrashlyticsLogger.verboseTagged(TAG_SYNC, result.toString())

        when (result.status) {
            Result.Status.SUCCESS -> {
                // A null response skips the whole block, including markSyncFinished, and leaves
                // ttl at -1.
                val syncResponse = result.data as SyncResponse?

                syncResponse?.let { response ->
                    AppLogger.d(response.toString())
                    ttl = response.ttl
                    val tasks = response.activeTasks

                    // Every active task id is recorded, even when nothing for it turns out to be
                    // stale.
                    tasks.forEach { (taskId, value) ->
                        activeTaskIds.add(taskId)

                        val existingTrackInfoVersion = postCheckoutModelsWrapperRepository.getTrackInfoVersion(taskId)
                        val existingTaskDataVersion = postCheckoutModelsWrapperRepository.getOrderVersion(taskId)
                        val existingTrackEtaCardVersion = postCheckoutModelsWrapperRepository.getTrackEtaCardVersion(taskId)

                        val componentsToFetch = mutableListOf<String>()

                        // For example, server track info version 5 against stored 4 adds
                        // TRACK_INFO, while 4 against 4 adds nothing.
                        if (value.trackInfoVersion > existingTrackInfoVersion) {
                            componentsToFetch.add("TRACK_INFO")
                        }

                        if (value.taskDataVersion > existingTaskDataVersion) {
                            componentsToFetch.add("TASK_DATA")
                        }

                        // Without a server ETA card version the local card is removed
                        value.trackEtaCardVersion?.let { intVal ->
                            if(intVal > existingTrackEtaCardVersion) {
                                // The lambda returns Unit whether or not this line adds anything.
                                // So the elvis deletion runs only when the server sent no ETA card
                                // version at all.
                                componentsToFetch.add("TRACK_ETA_CARD")
                            }
                        }?: postCheckoutModelsWrapperRepository.deleteTrackEtaCard(taskId)

                        // Each widget id is requested when its server version exceeds the stored
                        // version.
                        val widgetIdVersions = value.widgets
                        widgetIdVersions.forEach { (widgetId, networkWidgetVersion) ->
                            var existingWidgetVersion = 0

                            // The sticky track order widget is stored under a task specific id
                            if (widgetId == "HOME_TRACK_ORDER") {
                                existingWidgetVersion = postCheckoutModelsWrapperRepository.fetchOrderDetailsWidgets(
                                    TrackOrderStickyWidget.getUniqueTaskSpecificId(taskId)
                                )

                            } else {
                                existingWidgetVersion = postCheckoutModelsWrapperRepository.fetchOrderDetailsWidgets(widgetId)
                            }

                            if (networkWidgetVersion > existingWidgetVersion) {
                                componentsToFetch.add(widgetId)
                            }
                        }

                        // call components api
                        if (componentsToFetch.isNotEmpty()) {
                            // All stale components of one task go in a single request.
                            // handlePollingResult saves them and dispatches that task's own event
                            // batch before the page checks below run.
                            val request = ComponentsRequest(taskId, componentsToFetch)
                            val componentsResult = postCheckoutModelsWrapperRepository.getComponents(request)

                            handlePollingResult(componentsResult)
                        }

                        // Page versions are read only after the component fetch has finished.
                        val loadTrackOrderPage = postCheckoutModelsWrapperRepository.loadTrackOrderPage(taskId)
                        val loadOrderDetailsPage = postCheckoutModelsWrapperRepository.loadOrderDetailsPage(taskId)

                        val orderDetailsVersion = value.orderDetailsVersion
                        val trackOrderVersion = value.trackOrderVersion

                        // Page refreshes use the same strict comparison and are independent of
                        // whether any component was stale.
                        if (trackOrderVersion > loadTrackOrderPage) {
                            postCheckoutModelsWrapperRepository.refreshTrackOrder(taskId)
                        }

                        if (orderDetailsVersion > loadOrderDetailsPage) {
                            postCheckoutModelsWrapperRepository.saveOrderDetailsWidgets(taskId)
                        }
                    }

                    // This runs once, after every task has been processed, and only on a
                    // successful response with data.
                    RefreshEventDispatcher.clearOldCart()

                    CalteriaUtils.markSyncFinished()

                    CrashlyticsLogger.verboseTagged(
                        "CHAT_DOWNLOAD:",
                        "OBJ ADDR: $this"
                    )

                    // Orders are looked up for all active ids. An empty result dispatches nothing.
                    val ordersList =
                        postCheckoutModelsWrapperRepository.getOrdersByIds(activeTaskIds)
                    if (ordersList.isNotEmpty()) {
                        TaskEventDispatcher.dispatchOrders(ordersList)
                    }
                }
            }

            Result.Status.ERROR -> {
                CrashlyticsLogger.debug("Sync api failed ${result.throwable?.message}")
                // Marking the sync failed leaves ttl at -1 and the id list empty in the returned
                // result.
                CalteriaUtils.markSyncFailed()
            }

            else -> {
            }
        }

        return SyncProcessResult(ttl, activeTaskIds)
    }

    companion object {
        /**
         * TAG_SYNC tags the raw sync result log. CALTERIA_POLLING_DATA_HANDLER is passed to
         * TrackEtaInfoUtils as the source label and matches the tag written in
         * handlePollingResult.
         */
        const val TAG_SYNC: String = "SYNC: "
        const val CALTERIA_POLLING_DATA_HANDLER = "CalteriaPollingDataHandler"
    }
}
