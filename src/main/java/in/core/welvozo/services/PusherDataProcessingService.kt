/*
 * Applies live order updates delivered as JSON strings in an intent. It parses the packet, walks
 * its component array, and writes each change through the injected repository. Along the way it
 * collects refresh events, which go to RefreshEventDispatcher in a single batch. A task packet
 * also compares page-layout versions and clears the old cart, while a pre-task packet only runs
 * component handling. Most component branches deserialize with Moshi or the widget type adapter
 * and write only when the incoming version is strictly greater than the stored one.
 */
package `in`.core.welvozo.services

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.android.AndroidInjection
import app.ordertracking.OrderTrackingApiSource
import app.tracking.PageTypeMapper
import app.tracking.RefreshEventDispatcher
import app.tracking.TrackEtaInfoUtils
import app.tracking.TrackingJsonMapper
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.core.welvozo.logic.ComponentRefreshEvent
import `in`.core.welvozo.logic.RefreshEvent
import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import notification.NotificationRouter

/**
 * As a JobIntentService, queued intents are handed to onHandleWork one at a time on a background
 * thread.
 */
class PusherDataProcessingService : JobIntentService() {


    /**
     * Filled by AndroidInjection.inject in onCreate; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource
    /**
     * A single adapter instance is reused for every WIDGET_UPDATE component handled by this
     * service.
     */
    private val widgetTypeAdapter = HomeScreenWidgetsTypeAdapter()

    /**
     * runBlocking lets the synchronous work callback drive the suspend handlers, so the worker
     * thread waits until every repository write and dispatch finishes.
     */
    override fun onHandleWork(intent: Intent) = runBlocking {
        try {
            // The two extras are alternatives: when both are present, only the task extra is
            // processed.
            val task = intent.getStringExtra(PUSHER_PACKET)
            val pretask = intent.getStringExtra(PUSHER_PACKET_PRE_TASK)
            CrashlyticsLogger.logger.verboseTagged(
                "PUSHER: ",
                "SERVICE ON HANDLE task - $task \n pretask - $pretask"
            )
            if (task != null) {
                // A string whose JSON root is not an object makes asJsonObject throw; the catch
                // below logs it and the work item ends without dispatching anything.
                val jsonPacket = JsonParser.parseString(task).asJsonObject
                handleTaskPacket(jsonPacket)
                // Runs after handleTaskPacket returns, even if that method swallowed an error
                // partway through.
                RefreshEventDispatcher.clearOldCart()
                return@runBlocking
            }
            if (pretask != null) {
                val jsonPacket = JsonParser.parseString(pretask).asJsonObject
                // Gson returns null when the key is absent, and handleComponents then does
                // nothing.
                val components: JsonArray? = jsonPacket.getAsJsonArray(COMPONENTS)
                handleComponents(components)
                return@runBlocking
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logger.recordError(Throwable("Could not parse pusher packet: ${e.message}"))
            e.printStackTrace()
            CrashlyticsLogger.logger.debug("Some issue in parsing: ${Unit}")
        }
    }


    /**
     * Components are handled in array order into one shared list, and the whole list is dispatched
     * once; an empty array still results in a dispatch of an empty list.
     */
    private suspend fun handleComponents(componentsPacket: JsonArray?) {
        if(componentsPacket == null) return
        val events = mutableListOf<RefreshEvent>()
        componentsPacket.forEach {
           it?.run {
                // An element that is not a JSON object throws here, which aborts the remaining
                // components, and the events gathered so far are never dispatched.
                val jsonPayload = this.asJsonObject
                handlePacket(jsonPayload, events)
            }
        }
        CrashlyticsLogger.logger.recordLog("Event type: passing unfiltered event list to dispatcher, Source: pusher " +events)
        RefreshEventDispatcher.dispatchEvents(events)
    }

    /**
     * This function handles the task packet
     * All the components in the packet are queued to the RefreshEventDispatcher,
     * Whether the component is to be handled is decided by the dispatcher
     * */
    private suspend fun handleTaskPacket(taskPacket: JsonObject) {
        // Any failure in this block is logged and swallowed, so the caller still goes on to clear
        // the old cart.
        try {
            val components: JsonArray? = taskPacket.getAsJsonArray(COMPONENTS)
            CrashlyticsLogger.logger.verboseTagged("PUSHER: ", "UPDATE: $components")
            // Components are applied before the reference id is read, so their updates and events
            // survive even if the id is missing.
            handleComponents(components)

            // If task_reference_id is absent, get returns null and asString throws; the catch
            // below handles it and both version checks are skipped.
            val taskReferenceID: String = taskPacket.get("task_reference_id").asString
            // A missing server version becomes -1, which triggers a refresh only when the stored
            // version is lower still. For example, a server value of 5 against a stored 3
            // refreshes the page, while 3 against 3 does not.
            val orderDetailsVersion = taskPacket.get(ORDERDETAILS_VERSION)?.asInt ?: -1
            val trackOrderLayoutVersion = taskPacket.get(TRACKLAYOUT_VERSION)?.asInt ?: -1
            val localOrderDetailsVersion =
                postCheckoutModelsWrapperRepository.loadOrderDetailsPage(taskReferenceID)
            val localTrackOrderVersion =
                postCheckoutModelsWrapperRepository.loadTrackOrderPage(taskReferenceID)

            // refreshes the order details
            if (orderDetailsVersion > localOrderDetailsVersion) {
                postCheckoutModelsWrapperRepository.saveOrderDetailsWidgets(taskReferenceID)
            }
            // refreshes the track order
            if (trackOrderLayoutVersion > localTrackOrderVersion) {
                // Each page is checked separately, so one packet can refresh order details, track
                // order, both, or neither.
                postCheckoutModelsWrapperRepository.refreshTrackOrder(taskReferenceID)
            }
        } catch (error: Exception) {
            CrashlyticsLogger.logger.recordError(Throwable("Could not update pusher packet in db: ${error.message}"))
            CrashlyticsLogger.logger.debug("Error updating DB ${error.message}")
        }
    }


    /**
     * This function handles an individual component according to the type of component we encounter
     * */
    private suspend fun handlePacket(jsonComponent: JsonObject, events: MutableList<RefreshEvent>) {
        CrashlyticsLogger.logger.verboseTagged("PUSHER_COMPONENT: ", "HANDLING COMPONENT $jsonComponent")
        // Components lacking either key are skipped without adding any event.
        if (jsonComponent.get(DATA) == null || jsonComponent.get(TYPE) == null) {
            CrashlyticsLogger.logger.debug("Something is wrong with pusher packet. $jsonComponent")
            return
        }
        // The data object is turned back into a string because the Moshi adapters and the widget
        // adapter parse from strings.
        val data = jsonComponent.getAsJsonObject(DATA).toString()
        val type = jsonComponent.get(TYPE).asString
        // Type strings with no matching branch fall through silently, because there is no else
        // case.
        when (type) {
            // The repository work runs on the IO dispatcher. Each withContext completes before the
            // next component starts, so the shared events list is never touched concurrently.
            TRACK_INFO -> withContext(Dispatchers.IO) {
                val trackinfoEvent =
                    TrackingJsonMapper.instance.moshi.adapter(TrackInfo::class.java)
                        .fromJson(data) as TrackInfo? ?: return@withContext

                val serverTrackInfoVersion = trackinfoEvent.version
                val taskId = trackinfoEvent.data.taskId
                val currentTrackInfoVersion =
                    postCheckoutModelsWrapperRepository.getTrackInfoVersion(taskId)
                val animationUrl = trackinfoEvent.data.trackingStatus.animationUrl
                // The comparison is strict, so a repeated packet is ignored: a server version of 4
                // against a stored 4 neither writes nor adds an event.
                if (serverTrackInfoVersion > currentTrackInfoVersion) {
                    CrashlyticsLogger.logger.verboseTagged("TRACK_INFO_UPDATE: ","VERSION: $serverTrackInfoVersion ANIMATION URL: $animationUrl")
                    postCheckoutModelsWrapperRepository.updateTrackInfo(trackinfoEvent)
                    events.add(
                        ComponentRefreshEvent(
                            pageType = PageType.TRACK_ORDER,
                            identifier = taskId,
                            componentType = ComponentType.TRACK_INFO
                        )
                    )
                }
            }

            // This branch has no version check and adds nothing to the events list. Instead, it
            // asks RefreshEventDispatcher to refresh directly on each of its three paths.
            PRE_PILLION_TASK_DATA -> withContext(Dispatchers.IO) {
                val pillionTaskData =
                    TrackingJsonMapper.instance.moshi.adapter(ListingData::class.java)
                        .fromJson(data) as ListingData? ?: return@withContext
                val orderId = pillionTaskData.data.taskId
                if (pillionTaskData.data.isPillionTaskCreatedOnBackend) {
                    postCheckoutModelsWrapperRepository.deleteOrder(orderId)
                } else {
                    // The cancelled path wipes all stored widgets before saving the auto-cancelled
                    // form of the listing.
                    if (pillionTaskData.data.state == "CANCELLED") {
                        val listingData = pillionTaskData.getAutoCancelledPillionData()
                        postCheckoutModelsWrapperRepository.clearAllWidgets()
                        postCheckoutModelsWrapperRepository.updateOrderFromListing(listingData)
                        RefreshEventDispatcher.refreshPillionAndOrders(orderId)
                        return@withContext
                    } else {
                        postCheckoutModelsWrapperRepository.updateOrderFromListing(pillionTaskData)
                        RefreshEventDispatcher.refreshPillionAndOrders(orderId)
                        return@withContext
                    }
                }
                // Only reached when the task is marked as created on the backend, because both
                // other paths return. In that case the local order is deleted, then fetched again
                // and its track order refreshed.
                postCheckoutModelsWrapperRepository.fetchAndSaveLatestOrder(
                    taskId = orderId
                )
                postCheckoutModelsWrapperRepository.refreshTrackOrder(orderId = orderId)
                RefreshEventDispatcher.refreshPillionAndOrders(orderId)
            }

            TASK_DATA -> withContext(Dispatchers.IO) {
                val taskEvent = TrackingJsonMapper.instance.moshi.adapter(ListingData::class.java)
                    .fromJson(data) as ListingData? ?: return@withContext

                val orderId = taskEvent.data.taskId
                val currentVersion = postCheckoutModelsWrapperRepository.getOrderVersion(orderId)

                // For example, an incoming version of 8 against a stored 7 updates the order and
                // queues up to three refresh events.
                if (taskEvent.version > currentVersion) {
                    postCheckoutModelsWrapperRepository.updateOrderFromListing(taskEvent)

                    val editOrderEntity = taskEvent.data.merchantAwaitingConfirmation
                    // The comparison with true also covers a null entity or a null show flag, and
                    // neither opens the confirmation.
                    if (editOrderEntity?.show == true) {
                        NotificationRouter.startEditOrderConfirmation(
                            orderId,
                            editOrderEntity.url
                        )
                    }

                    events.add(
                        ComponentRefreshEvent(
                            pageType = PageType.TRACK_ORDER,
                            identifier = orderId,
                            componentType = ComponentType.TASK_DATA
                        )
                    )
                    events.add(
                        RefreshUIEvent(
                            pageType = PageType.ORDER_LISTING,
                            identifier = ORDER_LISTING
                        )
                    )
                    // An order that is no longer active also refreshes the home page.
                    if (!taskEvent.data.isActive) {
                        events.add(RefreshUIEvent(pageType = PageType.HOME, identifier = HOME_ACTIVE))
                    }
                }
            }

            TRACK_ETA_CARD -> withContext(Dispatchers.IO) {
                // Version checks and event additions for ETA cards happen inside
                // TrackEtaInfoUtils, which receives the shared events list.
                TrackingJsonMapper.instance.moshi.adapter(TrackEtaCard::class.java)
                    .fromJson(data)?.let { trackEtaCard ->
                        TrackEtaInfoUtils.handleEtaUpdate(
                            trackEtaCard,
                            postCheckoutModelsWrapperRepository,
                            events,
                            TAG
                        )
                    }
            }

            WIDGET_UPDATE -> withContext(Dispatchers.IO) {
                val widget = widgetTypeAdapter.fromJson(data) ?: return@withContext
                // Only widgets that carry a version can be compared with the stored copy, so any
                // other widget is dropped.
                if (widget !is VersionedWidgetInterface) return@withContext
                val serverWidgetVersion = widget.version()
                val localWidget = postCheckoutModelsWrapperRepository.fetchOrderDetailsWidgets(
                    widget.widgetId()
                )
                // The stored value is compared with the server version. For example, a server
                // version of 7 against a stored 6 saves the widget, while 6 against 6 does
                // nothing.
                if (serverWidgetVersion > localWidget) {
                    postCheckoutModelsWrapperRepository.saveWidget(widget)
                    // A sticky track-order widget also refreshes the home page.
                    if (widget is TrackOrderStickyWidget)
                        events.add(
                            RefreshUIEvent(
                                pageType = PageType.HOME,
                                identifier = HOME_ACTIVE
                            )
                        )
                    // A null result adds nothing. Each returned entry is mapped to a page type,
                    // and entries whose page type does not map are skipped.
                    postCheckoutModelsWrapperRepository.insertWidget(widget)?.forEach {
                        val widgetType =
                            PageTypeMapper.toPageType(it.pageType)
                        CrashlyticsLogger.logger.verboseTagged("DIFF_TRACK_ORDER","DISPATCHING EVENTS FOR WIDGETS")
                        if (widgetType.isNotNull()) {
                            events.add(
                                RefreshUIEvent(
                                    pageType = widgetType!!,
                                    identifier = it.identifier
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        CrashlyticsLogger.logger.verboseTagged("PUSHER: ","SERVICE CREATED")
        // Injection happens after super.onCreate and before any work is handled, which is what the
        // lateinit repository relies on.
        AndroidInjection.inject(this)
    }

    /**
     * Groups the intent extra keys, the packet JSON keys, the component type strings and the
     * refresh identifiers; HOME_ACTIVE holds the identifier "HOME".
     */
    companion object {
        private const val PUSHER_PACKET = "pusher_packet"
        private const val PUSHER_PACKET_PRE_TASK = "pusher_packet_pre_task"
        private const val COMPONENTS = "components"
        private const val ORDERDETAILS_VERSION = "order_details_version"
        private const val TRACKLAYOUT_VERSION = "track_layout_version"
        private const val DATA = "data"
        private const val TYPE = "type"
        private const val TRACK_INFO = "TRACK_INFO"
        private const val PRE_PILLION_TASK_DATA = "PRE_PILLION_TASK_DATA"
        private const val TASK_DATA = "TASK_DATA"
        private const val TRACK_ETA_CARD = "TRACK_ETA_CARD"
        private const val WIDGET_UPDATE = "WIDGET_UPDATE"
        private const val ORDER_LISTING = "ORDER_LISTING"
        private const val HOME_ACTIVE = "HOME"
        private const val TAG = "PusherDataProcessingService"
    }
}
