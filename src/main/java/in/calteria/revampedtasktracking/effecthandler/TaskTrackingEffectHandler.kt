/*
 * Builds the Mobius effect handler for the task tracking screen. initialize() returns one
 * ObservableTransformer that matches each incoming TaskEffect by its class and hands it to either
 * a consumer or a transformer. Consumers drive the fixed-section renderer, the bottom-sheet
 * renderer, the navigator or the view-effect consumer, and they emit no events; most run on
 * scheduler.ui, while analytics logging and milestone saving run on scheduler.io. Transformers
 * hand effects to mapper objects, which receive either this handler or the API source, and the
 * events those mappers return are fed back into the loop.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import com.calteria.utils.Analytics
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxMobius
import effects.RefreshEffect
import effects.TaskTrackingEffect
import effects.WidgetDiffEffect
import io.reactivex.ObservableTransformer
import `in`.calteria.extensions.isNotNull
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedorderdetails.model.ItemConfirmEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmFailureEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmSuccessEffect
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.data.remotemodels.TaskTrackingResponse
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.navigation.TaskTrackingNavigator
import `in`.calteria.revampedtasktracking.renderer.BottomSheetRenderer
import `in`.calteria.revampedtasktracking.renderer.FixedSectionRenderer
import `in`.calteria.revampedtasktracking.viewmodel.AnimateActionBarEffect
import `in`.calteria.revampedtasktracking.viewmodel.AnimatedMilestoneEffect
import `in`.calteria.revampedtasktracking.viewmodel.BackdropAlphaChangeEffect
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetHeaderAlphaChangeEffect
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetSlideEffect
import `in`.calteria.revampedtasktracking.viewmodel.ChangeBottomSheetStateEffect
import `in`.calteria.revampedtasktracking.viewmodel.DelayMessageEffect
import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskTrackingEffect
import `in`.calteria.revampedtasktracking.viewmodel.FinishActivityEffect
import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import `in`.calteria.revampedtasktracking.viewmodel.HelpNavigationEffect
import `in`.calteria.revampedtasktracking.viewmodel.InitializationCompleteEffect
import `in`.calteria.revampedtasktracking.viewmodel.LoadTaskDataUpdateEffect
import `in`.calteria.revampedtasktracking.viewmodel.LoadTrackEtaCardEffect
import `in`.calteria.revampedtasktracking.viewmodel.LoadTrackInfoUpdateEffect
import `in`.calteria.revampedtasktracking.viewmodel.MapRecenterEffect
import `in`.calteria.revampedtasktracking.viewmodel.MarkTaskCancelledEffect
import `in`.calteria.revampedtasktracking.viewmodel.OrderDetailsNavigationEffect
import `in`.calteria.revampedtasktracking.viewmodel.RefreshMapEffect
import `in`.calteria.revampedtasktracking.viewmodel.ReloadBottomSheetEffect
import `in`.calteria.revampedtasktracking.viewmodel.ReloadDataEffect
import `in`.calteria.revampedtasktracking.viewmodel.ResetFixedSectionHeightEffect
import `in`.calteria.revampedtasktracking.viewmodel.ShowGIFEffect
import `in`.calteria.revampedtasktracking.viewmodel.ShowMapEffect
import `in`.calteria.revampedtasktracking.viewmodel.ShowSosBottomSheetEffect
import `in`.calteria.revampedtasktracking.viewmodel.ShowSosFailureEffect
import `in`.calteria.revampedtasktracking.viewmodel.SosEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskCancelActivityResultEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskCompleteEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskDataErrorEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingViewEffect
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import app.ordertracking.OrderTrackingApiSource
import retrofit2.HttpException
import widget.WidgetCallback

/**
 * Routes every TaskEffect to a renderer, the navigator or the order-tracking API.
 */
class TaskTrackingEffectHandler(
    internal val postCheckoutModelsWrapperRepository: OrderTrackingApiSource,
    private val navigator: TaskTrackingNavigator,
    private val fixedSectionRenderer: FixedSectionRenderer,
    private val bottomSheetRenderer: BottomSheetRenderer,
    private val widgetCallback: WidgetCallback,
    private val scheduler: SchedulersProvider,
    private val viewEffectConsumer: Consumer<TaskTrackingViewEffect>
) {

    /**
     * These five mappers are built once, when the handler is built, and each gets this handler as
     * its argument. That gives them the internal repository and shouldRenderTaskTracking. They are
     * called like functions inside the transformers below.
     */
    private val confirmItemsMapper = ConfirmItemsEffectFunction(this)
    private val fetchTaskDataMapper = FetchTaskDataTransformerEffect(this)
    private val forceRefreshWidgetMapper = ForceRefreshWidgetHandler(this)
    private val refreshComponentMapper = RefreshComponentInvoker(this)
    private val refreshUiMapper = RefreshUiFromDbEffect(this)
    /**
     * Unlike the fields above, these three are functions, so each effect that reaches their
     * transformer builds a fresh mapper from the source passed in. For example, two SosEffects
     * produce two separate FetchDataForSosEffectFunction instances.
     */
    private fun sosMapper(source: OrderTrackingApiSource) = FetchDataForSosEffectFunction(source)
    private fun forceRefreshTaskDataMapper(source: OrderTrackingApiSource) = ForceRefreshTaskDataComponentEffect(source)
    private fun cancelTaskMapper(source: OrderTrackingApiSource, schedulers: SchedulersProvider) =
        MarkTaskAsCancelledInvoker(source, schedulers)

    /**
     * The handler is built from a fresh builder on each call, so callers should keep the returned
     * transformer rather than call this repeatedly. Mobius rejects registering an effect class
     * that is assignable to one already registered. A new subtype needs its own addConsumer or
     * addTransformer entry here.
     */
    fun initialize(): ObservableTransformer<TaskEffect, TaskEvent> =
        RxMobius.subtypeEffectHandler<TaskEffect, TaskEvent>()
            .addConsumer(
                InitializationCompleteEffect::class.java,
                {
                    // Passes the effect's map data and init flag straight through.
                    // RefreshMapEffect below calls the same method with null map data instead.
                    fixedSectionRenderer.refreshMap(it.mapData, it.isMapInitialised)
                    // Passes a fixed 2000L to removeShimmer on every initialization. Changing it
                    // changes every screen open.
                    fixedSectionRenderer.removeShimmer(2000L)
                },
                scheduler.ui
            )
            .addConsumer(FinishActivityEffect::class.java, { navigator.finish() }, scheduler.ui)
            .addConsumer(
                HelpNavigationEffect::class.java,
                {
                    // Only the task id is forwarded. The support screen gets nothing else from
                    // this effect.
                    navigator.goToSupportActivity(it.taskId)
                },
                scheduler.ui
            )
            .addConsumer(
                BottomSheetSlideEffect::class.java,
                {
                    // Forwards all four slide values in the order the renderer expects. Swapping
                    // the two heights would compile but pass the wrong values.
                    fixedSectionRenderer.onBottomSheetSlide(
                        it.slideOffset,
                        it.halfExpandedRatio,
                        it.bottomSheetPeekHeight,
                        it.bottomSheetHeaderHeight
                    )
                },
                scheduler.ui
            )
            .addConsumer(
                ReloadDataEffect::class.java,
                {
                    // Partner updates are registered only when the domain model has runner
                    // details. Without a runner, the rest of the reload still runs.
                    it.model.domainModel?.trackInfo?.data?.runnerDetails?.let { runnerDetails ->
                        fixedSectionRenderer.registerPartnerUpdates(
                            runnerDetails.id, runnerDetails.locationPusherChannelName
                        )
                    }
                    // The recycler view is set up before the map or animation branch, so the
                    // bottom sheet is filled on both paths.
                    bottomSheetRenderer.initializeRecyclerView(
                        it.model.adapterModels,
                        widgetCallback
                    )
                    // Any activeComponent other than MAP, including null, takes the animation
                    // branch.
                    if (it.model.activeComponent == MapOrAnimation.MAP) {
                        // The lambda's parameter is named mapData, so `it` below still means the
                        // effect. With mapRenderedOnce false, the first-load flag passed is true.
                        // If mapData is null, nothing is drawn in the fixed section.
                        it.model.domainModel?.mapData?.let {
                            mapData ->
                            fixedSectionRenderer.reloadMapSection(
                                mapData,
                                !it.model.uiState.mapRenderedOnce,
                                it.model.uiState.mapInitialized
                            )
                        }
                    } else {
                        // The URL may be null when the domain model, track info, data or tracking
                        // status is missing. It is passed on as null in that case.
                        fixedSectionRenderer.showAnimationSection(
                            it.model.domainModel?.trackInfo?.data?.trackingStatus?.animationUrl
                        )
                    }
                },
                scheduler.ui
            )
            .addConsumer(
                WidgetDiffEffect::class.java,
                {
                    // Widget diffs go to the bottom sheet only. The fixed section is not touched
                    // here.
                    bottomSheetRenderer.loadWidgetUpdates(it.widgetUpdates)
                },
                scheduler.ui
            )
            .addConsumer(
                LoadTrackInfoUpdateEffect::class.java,
                {
                    // A null trackInfoUpdate makes this effect do nothing. When present, the fixed
                    // section is updated first, then the bottom-sheet header, then partner
                    // updates.
                    it.trackInfoUpdate?.let { trackInfo ->
                        fixedSectionRenderer.loadTrackInfoUpdate(
                            trackInfo,
                            it.mapData,
                            it.isMapInitialised
                        )
                        // The header is refreshed from the same TrackInfo, so the header and the
                        // fixed section show one update.
                        bottomSheetRenderer.loadHeaderUpdates(trackInfo)
                        // The partner is registered on every track-info update that carries a
                        // runner, not only on reload. A runner that appears later is picked up
                        // here.
                        trackInfo.data.runnerDetails?.let { runnerDetails ->
                            fixedSectionRenderer.registerPartnerUpdates(
                                runnerDetails.id, runnerDetails.locationPusherChannelName
                            )
                        }
                    }
                },
                scheduler.ui
            )
            .addConsumer(
                LoadTaskDataUpdateEffect::class.java,
                {
                    // Map data updates go to the fixed section only. Nothing in the bottom sheet
                    // changes here.
                    fixedSectionRenderer.loadMapDataUpdate(it.mapData, it.isMapInitialised)
                },
                scheduler.ui
            )
            .addConsumer(
                LoadTrackEtaCardEffect::class.java,
                {
                    // The ETA card is updated on its own, without reloading the rest of the bottom
                    // sheet.
                    bottomSheetRenderer.updateTrackEtaCard(it.trackEtaCard)
                },
                scheduler.ui
            )
            .addConsumer(
                ShowMapEffect::class.java,
                {
                    // The toggle button is animated before the map section reloads. ShowGIFEffect
                    // keeps the same order.
                    bottomSheetRenderer.animateToggleButton(it.trackingStatus)
                    // Here the first-load flag comes straight from the effect. ReloadDataEffect
                    // instead derives it from uiState.
                    fixedSectionRenderer.reloadMapSection(it.mapData, it.isFirstMapLoad, it.isMapInitialised)
                },
                scheduler.ui
            )
            .addConsumer(
                ShowGIFEffect::class.java,
                {
                    // The same tracking status drives both the toggle and the animation URL. A
                    // null status gives a null URL.
                    bottomSheetRenderer.animateToggleButton(it.trackingStatus)
                    // The animation URL is read from the tracking status and may be null.
                    fixedSectionRenderer.showAnimationSection(it.trackingStatus?.animationUrl)
                },
                scheduler.ui
            )
            .addConsumer(
                MapRecenterEffect::class.java,
                {
                    // The map is recentered only when centerMap is true.
                    if (it.centerMap) {
                        // This call runs only in the true case checked above.
                        fixedSectionRenderer.recenterMap()
                    }
                    // The recenter status is set on both branches, so the bottom sheet always
                    // reflects the latest flag.
                    bottomSheetRenderer.setRecenterStatus(it.centerMap)
                },
                scheduler.ui
            )
            .addConsumer(
                BottomSheetHeaderAlphaChangeEffect::class.java,
                {
                    // Alpha is passed through unchanged. Any range checks are left to the
                    // renderer.
                    bottomSheetRenderer.setHeaderAlpha(it.alpha)
                },
                scheduler.ui
            )
            .addConsumer(
                ChangeBottomSheetStateEffect::class.java,
                {
                    // finalState is forwarded as given. No check against the current sheet state
                    // is made here.
                    bottomSheetRenderer.changeBottomSheetState(it.finalState)
                },
                scheduler.ui
            )
            .addConsumer(
                ResetFixedSectionHeightEffect::class.java,
                {
                    // Takes the same slide offset and heights as onBottomSheetSlide, but without
                    // halfExpandedRatio.
                    fixedSectionRenderer.resetFixedSectionHeight(
                        it.slideOffset,
                        it.bottomSheetPeekHeight,
                        it.bottomSheetHeaderHeight
                    )
                },
                scheduler.ui
            )
            .addConsumer(
                RefreshMapEffect::class.java,
                {
                    // Refreshes the map with null data. Only the init flag comes from the effect.
                    fixedSectionRenderer.refreshMap(null, it.isMapInitialised)
                },
                scheduler.ui
            )
            .addConsumer(
                BackdropAlphaChangeEffect::class.java,
                {
                    // Backdrop alpha is forwarded unchanged to the bottom sheet.
                    bottomSheetRenderer.setBackDropAlpha(it.alpha)
                },
                scheduler.ui
            )
            .addConsumer(
                OrderDetailsNavigationEffect::class.java,
                {
                    // Navigates to order details without finishing this screen. Compare
                    // TaskCompleteEffect below.
                    navigator.goToOrderDetailsActivity(it.taskId)
                },
                scheduler.ui
            )
            .addTransformer(
                MarkTaskCancelledEffect::class.java,
                markTaskAsCancelled(postCheckoutModelsWrapperRepository, scheduler)
            )
            .addConsumer(
                TaskCancelActivityResultEffect::class.java,
                {
                    // Only the result data from the cancel screen is passed to the bottom sheet.
                    bottomSheetRenderer.handleCancelTaskResult(it.data)
                },
                scheduler.ui
            )
            .addConsumer(
                ReloadBottomSheetEffect::class.java,
                {
                    // Reloads the bottom sheet with no arguments.
                    bottomSheetRenderer.reloadBottomSheet()
                },
                scheduler.ui
            )
            .addTransformer(FetchTaskTrackingEffect::class.java, fetchTaskDataTransformer())
            .addConsumer(
                TaskCompleteEffect::class.java,
                {
                    // The order-details screen is opened before this one finishes, so the user
                    // lands on it.
                    navigator.goToOrderDetailsActivity(it.taskId)
                    // Runs after the navigation above.
                    navigator.finish()
                },
                scheduler.ui
            )
            .addConsumer(
                TaskDataErrorEffect::class.java,
                {
                    // Same path as TaskCompleteEffect, but an error is logged for performance
                    // logging between navigating and finishing.
                    navigator.goToOrderDetailsActivity(it.taskId)
                    // Logged between navigating and finishing.
                    navigator.logErrorForPerformanceLogging()
                    // Finishing comes last, after navigation and logging.
                    navigator.finish()
                },
                scheduler.ui
            )
            .addTransformer(TaskTrackingEffect::class.java, refreshUI())
            .addTransformer(ItemConfirmEffect::class.java, confirmItems())
            .addTransformer(RefreshEffect::class.java, refreshComponent())
            .addTransformer(ForceRefreshWidgetEffect::class.java, forceRefreshWidgetEffect())
            .addConsumer(
                ItemConfirmFailureEffect::class.java,
                {
                    // Failure and success differ only in the final flag, false here and true
                    // below.
                    bottomSheetRenderer.hideActionButtonLoader(it.widgetId, it.taskId, false)
                },
                scheduler.ui
            )
            .addConsumer(
                ItemConfirmSuccessEffect::class.java,
                {
                    // The same call as the failure case, with true.
                    bottomSheetRenderer.hideActionButtonLoader(it.widgetId, it.taskId, true)
                },
                scheduler.ui
            )
            .addTransformer(
                OrderListingEffect.ForceRefreshTaskComponentEffect::class.java,
                forceRefreshTaskDataComponent(postCheckoutModelsWrapperRepository)
            )
            .addConsumer(
                TaskTrackingAnalyticsEffect::class.java,
                { Analytics.logEvent(it.eventName, it.eventMeta) },
                scheduler.io
            )
            .addTransformer(SosEffect::class.java, fetchDataForSos(postCheckoutModelsWrapperRepository))
            .addConsumer(
                ShowSosBottomSheetEffect::class.java,
                {
                    // All five values of the effect are forwarded unchanged, including the order
                    // listing.
                    navigator.openSosBottomSheet(it.taskId, it.phoneNumber, it.iconUrl, it.source, it.orderListing)
                },
                scheduler.ui
            )
            .addConsumer(
                ShowSosFailureEffect::class.java,
                { navigator.sosFailure() },
                scheduler.ui
            )
            .addConsumer(
                DelayMessageEffect::class.java,
                {
                    // The let returns Unit, not null, so the run block runs only when delayMessage
                    // itself is null. A message shows the delay text; null hides it.
                    it.delayMessage?.let { delayMessage ->
                        viewEffectConsumer.accept(TaskTrackingViewEffect.RenderShowDelayMessageEffect(delayMessage))
                    } ?: run {
                        // Runs only when the effect carries no delay message.
                        viewEffectConsumer.accept(TaskTrackingViewEffect.RenderHideDelayMessageEffect)
                    }
                },
                scheduler.ui
            )
            .addConsumer(
                AnimateActionBarEffect::class.java,
                { viewEffectConsumer.accept(TaskTrackingViewEffect.RenderShowActionBarEffect) },
                scheduler.ui
            )
            .addConsumer(
                AnimatedMilestoneEffect::class.java,
                {
                    // The consumer only starts the coroutine and returns. The network call happens
                    // on the dispatcher passed here, not on scheduler.io.
                    updateLastAnimatedMilestone(it, Dispatchers.IO)
                },
                scheduler.io
            )
            .build()

    /**
     * Returns true only when all four hold: a non-null response, isUIValid true, a non-null
     * trackInfo and a non-null orderListing. isUIValid is read only after the null check. For
     * example, a response with isUIValid false returns false, whatever the other two arguments
     * are.
     */
    internal fun shouldRenderTaskTracking(
        trackingResponse: TaskTrackingResponse?,
        trackInfo: TrackInfo?,
        orderListing: OrderListing?
    ): Boolean {
        return trackingResponse != null && trackingResponse.isUIValid && trackInfo.isNotNull() && orderListing.isNotNull()
    }

    // Saves the last animated milestone in the background; network failures are only logged.
    private fun updateLastAnimatedMilestone(effect: AnimatedMilestoneEffect, dispatcher: CoroutineDispatcher) {
        // Each call makes a new scope. The job is not kept, so the save runs on its own after this
        // method returns.
        CoroutineScope(dispatcher).launch {
            try {
                // taskId and animatedIndex are sent as they are in the effect.
                postCheckoutModelsWrapperRepository.updateAnimatedMilestone(effect.taskId, effect.animatedIndex)
            } catch (e: HttpException) {
                // HTTP error responses are recorded and then dropped. No event is emitted.
                CrashlyticsLogger.recordError(e)
            } catch (e: IOException) {
                // IO failures are treated the same way as HTTP errors.
                CrashlyticsLogger.recordError(e)
            }
        }
    }

    /**
     * flatMap merges the mapper streams, so events from several confirmations may interleave. An
     * error from any of them ends this transformer's output.
     */
    private fun confirmItems(): ObservableTransformer<ItemConfirmEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMap { confirmItemsMapper(it) }
        }

    /**
     * A new mapper is built for each SosEffect, from the source given when the handler was built.
     */
    private fun fetchDataForSos(
        orderTrackingApiSource: OrderTrackingApiSource
    ): ObservableTransformer<SosEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMap { sosMapper(orderTrackingApiSource).invoke(it) }
        }

    /**
     * flatMapSingle expects exactly one event per fetch effect. An error in one Single ends this
     * transformer's stream.
     */
    private fun fetchTaskDataTransformer(): ObservableTransformer<FetchTaskTrackingEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMapSingle { fetchTaskDataMapper(it) }
        }

    /**
     * The repository is captured once when the handler is built, and a new mapper is made for each
     * effect.
     */
    private fun forceRefreshTaskDataComponent(
        orderTrackingApiSource: OrderTrackingApiSource
    ): ObservableTransformer<OrderListingEffect.ForceRefreshTaskComponentEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMap { forceRefreshTaskDataMapper(orderTrackingApiSource).invoke(it) }
        }

    /**
     * Uses flatMap, so one effect may yield any number of events.
     */
    private fun forceRefreshWidgetEffect(): ObservableTransformer<ForceRefreshWidgetEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMap { forceRefreshWidgetMapper(it) }
        }

    /**
     * A new cancel mapper is made for each effect. It gets the same schedulers provider that the
     * handler uses.
     */
    private fun markTaskAsCancelled(
        orderTrackingApiSource: OrderTrackingApiSource,
        schedulers: SchedulersProvider
    ): ObservableTransformer<MarkTaskCancelledEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMapSingle { cancelTaskMapper(orderTrackingApiSource, schedulers).invoke(it) }
        }

    /**
     * Public, unlike most transformers here. It maps each RefreshEffect to a single event through
     * the shared mapper.
     */
    fun refreshComponent(): ObservableTransformer<RefreshEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMapSingle { refreshComponentMapper(it) }
        }

    /**
     * Delegates directly, so both names return the same kind of transformer.
     */
    fun refreshUI(): ObservableTransformer<TaskTrackingEffect, TaskEvent> = refreshUIFromDBEffect()

    /**
     * One event per TaskTrackingEffect.
     */
    private fun refreshUIFromDBEffect(): ObservableTransformer<TaskTrackingEffect, TaskEvent> =
        ObservableTransformer { observable ->
            observable.flatMapSingle { refreshUiMapper(it) }
        }

    companion object {
        private const val TAG = "TaskTrackingEffectHandler"
    }
}
