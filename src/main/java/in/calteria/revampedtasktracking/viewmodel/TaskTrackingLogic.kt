/*
 * Works out, for a task tracking screen, the next model and the effects to run for each incoming
 * event, as a Mobius update function that changes nothing outside the returned Next. Data arrives
 * either as a full fetch or as per-component successes for track info, task data and the ETA card.
 * Each of these is compared with the stored domain model first, so map and track-info reloads are
 * emitted only when something actually differs. Map, toggle and bottom sheet events read and
 * update uiState fields such as bottomSheetState, isBottomSheetSliding and mapFirstTimeBoundsSet,
 * and these fields gate what later events emit. Live widget events go to a shared WelvoZoUpdate,
 * and analytics branches merge the model's eventMeta with event-specific keys before emitting
 * TaskTrackingAnalyticsEffect.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.core.welvozo.logic.LiveWidgetRelatedEvent
import `in`.calteria.home.http.CalteriaGyanWidget
import `in`.calteria.home.http.CalteriaOfferWidget
import `in`.calteria.home.http.GenericInfoCollapsibleWidget
import `in`.calteria.revampedorderdetails.model.ConfirmItemsEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsFailureEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsSuccessEvent
import `in`.calteria.revampedorderdetails.model.ItemConfirmEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmFailureEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmSuccessEffect
import `in`.calteria.revampedorderdetails.model.PendingPaymentEvent
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.helper.BackdropAlphaCalculator
import `in`.calteria.revampedtasktracking.helper.BottomSheetHeaderAlphaCalculator
import `in`.calteria.revampedtasktracking.helper.TrackEtaCardDiffCalculator
import `in`.calteria.revampedtasktracking.helper.TrackInfoDiffCalculator
import `in`.calteria.revampedtasktracking.model.MapState
import `in`.calteria.revampedtasktracking.model.TaskTrackingModel
import `in`.calteria.revampedtasktracking.model.TaskTrackingUIState
import app.galvetor.WelvoZoUpdate
import logging.CrashlyticsLogger
import timber.log.Timber

/**
 * A singleton holding no per-screen data apart from welvoZoLogic; everything that varies per
 * screen lives in the model passed to update.
 */
object TaskTrackingLogic : Update<TaskTrackingModel, TaskEvent, TaskEffect> {

    /**
     * Created once with the object and reused for every LiveWidgetRelatedEvent; its result is cast
     * unchecked to this update's Next type.
     */
    private val welvoZoLogic = WelvoZoUpdate()

    override fun update(
        model: TaskTrackingModel,
        event: TaskEvent
    ): Next<TaskTrackingModel, TaskEffect> {
        // Each branch returns a Next in one of three shapes: next(model, effects) to change state,
        // dispatch(effects) to only run effects, or noChange to do nothing; the final else keeps
        // unknown events from crashing the loop.
        return when (event) {

            is MapInitializationCompleteEvent -> {
                // The flag is set before the effect is built, so the InitializationCompleteEffect
                // here always carries mapInitialized as true. The explicit return exits update
                // directly instead of yielding the when value.
                val modelMapInitialized = model.copy(uiState = model.uiState.copy(mapInitialized = true))
                return Next.next(modelMapInitialized,
                    setOf<TaskEffect>(
                        InitializationCompleteEffect(
                            modelMapInitialized.domainModel?.mapData,
                            modelMapInitialized.uiState.mapInitialized
                        )
                    ))
            }

            is FetchDataEvent -> {
                // Only logs and asks for a fetch by taskId; the model is untouched until a result
                // event arrives.
                CrashlyticsLogger.debug("REFRESH TRACK ORDER: EVENT CALLED")
                Next.dispatch(setOf<TaskEffect>(FetchTaskTrackingEffect(model.taskId)))
            }

            is FetchTaskDataSuccessEvent -> {
                // The diff must run against the old trackInfo, before the domain model is replaced
                // on the next line; done afterwards it would compare the new value with itself and
                // always report no change.
                val isTrackInfoUpdated = TrackInfoDiffCalculator.isTrackInfoUpdated(model.domainModel?.trackInfo, event.domainModel.trackInfo)

                val updatedModel = model.domainModel(event.domainModel)

                // With unchanged track info, only a reload and a page analytics event named by the
                // model's pageId are sent. With changed track info, the map/track update effect is
                // added and the analytics name is the fixed "track_order_page_load".
                if(!isTrackInfoUpdated) {
                    Next.next(
                        updatedModel,
                        setOf<TaskEffect>(
                            ReloadDataEffect(updatedModel),
                            TaskTrackingAnalyticsEffect(updatedModel.pageId, updatedModel.eventMeta)
                        )
                    )
                } else {
                    Next.next(
                        updatedModel,
                        setOf<TaskEffect>(
                            LoadTrackInfoUpdateEffect(
                                event.domainModel.trackInfo,
                                event.domainModel.mapData,
                                updatedModel.uiState.mapInitialized
                            ),
                            ReloadDataEffect(updatedModel),
                            TaskTrackingAnalyticsEffect("track_order_page_load", updatedModel.eventMeta)
                        )
                    )
                }
            }

            is TrackInfoComponentSuccessEvent -> {
                // run only executes when a domain model already exists; with none yet, the elvis
                // at the end returns noChange and the component data is ignored.
                model.domainModel?.run {
                    // As with the full fetch, the comparison uses the stored trackInfo before it
                    // is replaced.
                    val isTrackInfoUpdated = TrackInfoDiffCalculator.isTrackInfoUpdated(
                        model.domainModel?.trackInfo,
                        event.trackInfo
                    )
                    val modelTrackInfoUpdated =
                        model.updateDomainModel(model.domainModel.updateTrackInfo(event.trackInfo))
                    // When nothing differs, noChange is returned and modelTrackInfoUpdated is
                    // dropped, so the stored model keeps its previous trackInfo rather than the
                    // equal incoming one.
                    if (isTrackInfoUpdated) Next.next(
                        modelTrackInfoUpdated,
                        setOf<TaskEffect>(
                            LoadTrackInfoUpdateEffect(
                                event.trackInfo,
                                modelTrackInfoUpdated.domainModel?.mapData,
                                modelTrackInfoUpdated.uiState.mapInitialized
                            )
                        )
                    ) else Next.noChange<TaskTrackingModel, TaskEffect>()
                } ?: Next.noChange()
            }

            is TaskDataComponentSuccessEvent -> {
                // Unlike track info, task data is not diffed: whenever a domain model exists, the
                // order listing and runner details are merged in and a map update effect is always
                // emitted.
                model.domainModel?.run {

                    val modelTaskDataUpdated = model.updateDomainModel(
                        model.domainModel.updateTaskData(
                            event.orderListing,
                            event.runnerDetails
                        )
                    )

                    Next.next(
                        modelTaskDataUpdated,
                        setOf<TaskEffect>(
                            LoadTaskDataUpdateEffect(
                                modelTaskDataUpdated.domainModel?.mapData,
                                modelTaskDataUpdated.uiState.mapInitialized
                            )
                        )
                    )
                } ?: Next.noChange()
            }

            is TrackEtaCardComponentSuccessEvent -> {
                // The run block evaluates to a Next, or to null when there is no domain model,
                // which the elvis below turns into noChange.
                val currentModel = model.domainModel?.run {
                    val isTrackEtaCardUpdated = TrackEtaCardDiffCalculator.isTrackEtaCardUpdated(
                        model.domainModel?.trackEtaCard,
                        event.trackEtaCard
                    )
                    // Both branches emit LoadTrackEtaCardEffect. If the card changed, the new card
                    // is stored and sent; otherwise the model is returned as is and the already
                    // stored card is sent again.
                    val newModel = if (isTrackEtaCardUpdated) {
                        val newModel = model.updateDomainModel(
                            model.domainModel.updateTrackEtaCardData(event.trackEtaCard)
                        )
                        Next.next(newModel, setOf<TaskEffect>(LoadTrackEtaCardEffect(event.trackEtaCard)))

                    } else {
                        Next.next(
                            model,
                            setOf<TaskEffect>(LoadTrackEtaCardEffect(model.domainModel.trackEtaCard))
                        )
                    }
                    newModel
                }
                currentModel ?: Next.noChange()
            }

            is FetchTaskDataErrorEvent -> {
                // Errors carry only the taskId; the model and its data stay as they were.
                Next.dispatch(
                    setOf<TaskEffect>(
                        TaskDataErrorEffect(
                            model.taskId,
                        )
                    )
                )
            }

            is BackClickedEvent -> Next.dispatch(setOf<TaskEffect>(FinishActivityEffect))
            is HelpClickedEvent -> Next.dispatch(
                setOf<TaskEffect>(
                    HelpNavigationEffect(model.taskId), TaskTrackingAnalyticsEffect(
                        "support_button_clicked",
                        model.eventMeta
                    )
                )
            )
            is MapGIFToggleClickedEvent -> {

                 // Flips between the two views: ANIMATION becomes MAP, and any other current
                 // value, MAP included, becomes ANIMATION.
                 when {
                     model.activeComponent == MapOrAnimation.ANIMATION -> {
                         val updatedModel = model.updateActiveComponent(MapOrAnimation.MAP)
                         when {
                             // Switching to the map needs mapData. Without it noChange is returned
                             // and updatedModel is discarded, so activeComponent stays ANIMATION
                             // and the tap has no effect.
                             updatedModel.domainModel?.mapData != null -> {
                                 // If map already rendered then don't expand it
                                 Next.next(
                                     updatedModel,
                                     setOf<TaskEffect>(
                                         ShowMapEffect(
                                             trackingStatus = updatedModel.domainModel.trackInfo.data.trackingStatus,
                                             mapData = updatedModel.domainModel.mapData,
                                             isFirstMapLoad = !updatedModel.uiState.mapRenderedOnce,
                                             isMapInitialised = updatedModel.uiState.mapInitialized
                                         )
                                     )
                                 )
                             }
                             else -> Next.noChange<TaskTrackingModel, TaskEffect>()
                         }
                     }
                     else -> {
                         // The tracking status may be null here if the domain model or its track
                         // info is missing; ShowGIFEffect receives it as is.
                         val updatedModel = model.updateActiveComponent(MapOrAnimation.ANIMATION)
                         Next.next(
                             updatedModel,
                             setOf<TaskEffect>(ShowGIFEffect(updatedModel.domainModel?.trackInfo?.data?.trackingStatus))
                         )
                     }
                 }
            }
            is MapFirstRenderEvent -> Next.next(model.updateMapRenderedFirstTime())
            is MapRecenterClickedEvent -> Next.dispatch(setOf<TaskEffect>(MapRecenterEffect(true)))
            is MapDraggedEvent -> Next.dispatch(setOf<TaskEffect>(MapRecenterEffect(false)))
            is MapLayoutHeightChangedEvent -> {
                //One time refresh map on first appearance
                if (!model.uiState.isBottomSheetSliding && model.uiState.bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED && !model.uiState.mapFirstTimeBoundsSet) {
                    // Runs once: the flag set here makes later height changes fall through to the
                    // recenter branch. It needs the sheet at rest in STATE_HALF_EXPANDED, so a
                    // layout change during a drag or in another state recenters instead.
                    val updatedModel = model.updateFirstBoundsSet()
                    Next.next(updatedModel, setOf<TaskEffect>(RefreshMapEffect(model.uiState.mapInitialized)))
                } else {
                    // Every other layout change, including all changes after the first bounds were
                    // set, just recenters the map.
                    Next.dispatch(setOf<TaskEffect>(MapRecenterEffect(true)))
                }
            }


            is BottomSheetSlideEvent -> {
                // Both alpha values come from the same slideOffset and halfExpandedRatio, so
                // header and backdrop fade together as the sheet moves.
                val headerAlphaChangeEffect = BottomSheetHeaderAlphaChangeEffect(
                    BottomSheetHeaderAlphaCalculator.getAlphaValue(
                        event.slideOffset,
                        event.halfExpandedRatio
                    )
                )
                val backdropAlphaChangeEffect = BackdropAlphaChangeEffect(
                    BackdropAlphaCalculator.getAlphaValue(
                        event.slideOffset,
                        event.halfExpandedRatio
                    )
                )
                // The component chosen for the slide comes from the tracking status in the data,
                // not from model.activeComponent set by the toggle, and falls back to ANIMATION
                // when no status is present.
                val trackingStatus = model.domainModel?.trackInfo?.data?.trackingStatus
                val activeComponent = trackingStatus?.activeComponent ?: MapOrAnimation.ANIMATION
                // A slide only dispatches effects; the model is not updated here, and the peek and
                // header heights come from values stored by earlier state or height events.
                Next.dispatch(
                    setOf<TaskEffect>(
                        BottomSheetSlideEffect(
                            activeComponent,
                            event.slideOffset,
                            event.halfExpandedRatio,
                            model.uiState.bottomSheetPeekHeight,
                            model.uiState.bottomSheetHeaderHeight
                        ),
                        headerAlphaChangeEffect,
                        backdropAlphaChangeEffect
                    )
                )
            }
            is BottomSheetStateChangedEvent -> {
                // The initial state is read from the stored bottomSheetState before the model is
                // updated below, so the analytics pair describes the transition from old to new,
                // for example half expanded to collapsed.
                val finalMapState = TaskTrackingUIState.getMapState(event.state)
                val initialMapState = TaskTrackingUIState.getMapState(model.uiState.bottomSheetState)

                // Mutable because the action bar and resize effects are added only under their
                // conditions.
                val effectSet: MutableSet<TaskEffect> = mutableSetOf(
                    TaskTrackingAnalyticsEffect(
                        "bottom_sheet_state_changed",
                        hashMapOf<String, String>().apply {
                            put("final_toggle_state", finalMapState.name)
                            put("initial_toggle_state", initialMapState.name)

                        }
                    )
                )

                // The sheet opened to full screen collapses the map: the action bar (title, View
                // details, help, back) takes the floating buttons' place.
                if (finalMapState == MapState.COLLAPSED) {
                    effectSet.add(AnimateActionBarEffect)
                }

                // The fixed section is resized only when the sheet lands in half expanded or
                // collapsed and the event reports height changes; other states like expanded or
                // dragging skip it.
                if (isValidStateForResizingFixedSection(event.state) && event.hasBottomSheetHeightChanges()) {
                    // For example, STATE_HALF_EXPANDED with halfExpandedSlideOffset 0.4 gives 0.4,
                    // while STATE_COLLAPSED gives 0.0.
                    val offset = getOffsetForState(event.state, event.halfExpandedSlideOffset)
                    // Heights missing from the event fall back to the values already held in
                    // uiState.
                    val peekHeight = event.bottomSheetPeekHeight ?: model.uiState.bottomSheetPeekHeight
                    val headerHeight = event.bottomSheetHeaderHeight ?: model.uiState.bottomSheetHeaderHeight

                    effectSet.add(
                        ResetFixedSectionHeightEffect(
                            slideOffset = offset,
                            bottomSheetPeekHeight = peekHeight,
                            bottomSheetHeaderHeight= headerHeight
                        )
                    )
                }

                // Only STATE_DRAGGING counts as sliding; settling and every resting state clear
                // the flag that the layout and header height branches check.
                val isBottomSheetSliding = event.state == BottomSheetBehavior.STATE_DRAGGING
                Next.next(
                    model.updateBottomSheetState(
                        event.state,
                        isBottomSheetSliding,
                        event.bottomSheetPeekHeight,
                        event.bottomSheetHeaderHeight
                    ),
                    effectSet
                )
            }
            is BottomSheetHeaderHeightChangedEvent -> {
                // Uses the same analytics name as a state change but records only the initial
                // state, since no new state is being applied.
                val initialMapState = TaskTrackingUIState.getMapState(model.uiState.bottomSheetState)

                val effectSet: MutableSet<TaskEffect> = mutableSetOf(
                    TaskTrackingAnalyticsEffect(
                        "bottom_sheet_state_changed",
                        hashMapOf<String, String>().apply {
                            put("initial_toggle_state", initialMapState.name)
                        }
                    )
                )

                // Heights are stored while bottomSheetState is kept, hence the separate update
                // without state.
                val updatedModel = model.updateBottomSheetWithoutState(
                    event.bottomSheetPeekHeight,
                    event.bottomSheetHeaderHeight
                )

                // The sliding check reads the stored model, not the event, so a header height
                // change arriving mid-drag stores the heights but does not resize the fixed
                // section.
                if (!model.uiState.isBottomSheetSliding && isValidStateForResizingFixedSection(event.state)) {
                    val offset = getOffsetForState(event.state, event.halfExpandedSlideOffset)
                    val peekHeight = event.bottomSheetPeekHeight ?: model.uiState.bottomSheetPeekHeight
                    val headerHeight = event.bottomSheetHeaderHeight ?: model.uiState.bottomSheetHeaderHeight

                    effectSet.add(
                        ResetFixedSectionHeightEffect(
                            slideOffset = offset,
                            bottomSheetPeekHeight = peekHeight,
                            bottomSheetHeaderHeight= headerHeight
                        )
                    )
                }

                Next.next(
                    updatedModel,
                    effectSet
                )
            }
            is BottomSheetHandleClickedEvent -> {
                // Only a collapsed sheet reacts, moving to half expanded; in every other state an
                // empty effect set is dispatched and nothing happens.
                val effects = mutableSetOf<TaskEffect>()
                if (model.uiState.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    effects.add(ChangeBottomSheetStateEffect(BottomSheetBehavior.STATE_HALF_EXPANDED))
                }
                Next.dispatch(effects)
            }
            is CovidInfoCollapseStateChangedEvent -> Next.dispatch(setOf(ReloadBottomSheetEffect as TaskEffect))
            is TaskCancelActivityResultEvent -> Next.dispatch(
                setOf<TaskEffect>(TaskCancelActivityResultEffect(event.data))
            )
            is TaskCancelledRemoteEvent -> Next.dispatch(
                setOf<TaskEffect>(
                    MarkTaskCancelledEffect(
                        model.taskId
                    )
                )
            )
            is TaskCancelledLocalUpdatedEvent -> Next.dispatch(
                setOf(
                    FinishActivityEffect as TaskEffect,
                    OrderDetailsNavigationEffect(model.taskId)
                )
            )
            is LiveWidgetRelatedEvent -> welvoZoLogic.handleEvent(model, event) as Next<TaskTrackingModel, TaskEffect>
            is TaskCompleteEvent -> Next.dispatch(setOf<TaskEffect>(TaskCompleteEffect(event.taskId)))
            is ConfirmItemsEvent -> {
                // The widget id is stored as pending before the confirm effect is emitted, so the
                // loader state is already set when the effect runs.
                Next.next(
                    model.updatePendingLoaderWidgetId(event.widgetId),
                    setOf<TaskEffect>(ItemConfirmEffect(event.taskId, event.type, event.url, event.widgetId))
                )
            }

            is OrderListingEvent.ForceUpdateTaskComponentEvent -> {
                // Clears the pending loader id and asks for a forced refresh of the task
                // component.
                Next.next(
                    model.updatePendingLoaderWidgetId(null),
                    setOf<TaskEffect>(OrderListingEffect.ForceRefreshTaskComponentEffect(event.taskId))
                )
            }

            is PendingPaymentEvent -> {
                // Only records the pending loader widget id; no effect is emitted.
                Next.next(
                    model.updatePendingLoaderWidgetId(event.widgetId),
                )
            }

            is ConfirmItemsFailureEvent -> {
                // The pending loader id is left as is here; ForceUpdateTaskComponentEvent is the
                // branch that clears it.
                Next.dispatch(
                    setOf<TaskEffect>(
                        ItemConfirmFailureEffect(
                            event.widgetId,
                            event.taskId
                        )
                    )
                )
            }

            is ConfirmItemsSuccessEvent -> {
                // Like the failure branch, this only dispatches and leaves the stored pending
                // loader id unchanged.
                Next.dispatch(
                    setOf<TaskEffect>(ItemConfirmSuccessEffect(event.widgetId, event.taskId))
                )
            }

            is ForceRefreshWidgetEvent -> {
                // Passes the widget and task ids straight through without touching the model.
                Next.dispatch(
                    setOf<TaskEffect>(ForceRefreshWidgetEffect(event.widgetId, event.taskId))
                )
            }
            is WidgetViewedEvent -> {
                // findLast means that when several versioned widgets share this widgetId, the last
                // one wins. The index is the widget's position in the whole welvoZo list, so
                // non-versioned widgets ahead of it still count.
                val widget = model.domainModel?.welvoZo?.withIndex()
                    ?.findLast { (it.value is VersionedWidgetInterface) && (it.value as VersionedWidgetInterface).widgetId() == event.widgetId }

                // Example: for a list of a non-versioned widget, then versioned "x", then
                // versioned "x", the third entry is chosen with index 2. No match, or no widget
                // list, ends in noChange.
                widget?.let { indexedWidget ->
                    val v = (indexedWidget.value as VersionedWidgetInterface)
                    // Only these three widget types contribute their own eventMeta; any other
                    // versioned widget adds no extra keys.
                    val metaData = v.run {
                        when (this) {
                            is CalteriaOfferWidget -> eventMeta
                            is GenericInfoCollapsibleWidget -> eventMeta
                            is CalteriaGyanWidget -> eventMeta
                            else -> null
                        }
                    }
                    // Later writes win: screen eventMeta goes in first, widget metadata overrides
                    // it, and the three widget keys override both.
                    val eventData = hashMapOf<String, String?>()
                        .also {
                            model.eventMeta?.let { eventMeta -> it.putAll(eventMeta) }
                            metaData?.let { meta -> it.putAll(meta) }
                            it["widget_id"] = v.widgetId()
                            it["widget_type"] = indexedWidget.value.viewTypeForBaseAdapter
                            it["widget_index"] = indexedWidget.index.toString()
                        }
                    Next.dispatch<TaskTrackingModel, TaskEffect>(
                        setOf<TaskEffect>(TaskTrackingAnalyticsEffect("widget_viewed", eventData))
                    )
                } ?: Next.noChange()
            }

            is TaskTrackingAnalyticsEvent -> {
                // Copies the screen metadata so adding event keys never mutates the map held by
                // the model; keys in eventData override those copied from the screen.
                val metaData = HashMap<String, String?>(model.eventMeta)

                event.eventData?.let {
                    metaData.putAll(it)
                }

                Next.dispatch(
                    setOf<TaskEffect>(
                        TaskTrackingAnalyticsEffect(
                            eventName = event.eventName,
                            eventMeta = metaData
                        )
                    )
                )
            }
            is SosEvent -> Next.dispatch(
                setOf<TaskEffect>(
                    SosEffect(
                        model.taskId,
                        event.phoneNumber,
                        event.iconUrl,
                        event.source
                    )
                )
            )
            is ShowSosBottomSheetSuccessEvent -> {
                // The orderListing from the event is forwarded so the SOS sheet can be shown with
                // order details along with the phone, icon and source.
                Next.dispatch(
                    setOf<TaskEffect>(
                        ShowSosBottomSheetEffect(
                            model.taskId,
                            event.phoneNumber,
                            event.iconUrl,
                            event.source,
                            event.orderListing
                        )
                    )
                )
            }
            is ShowSosBottomSheetFailureEvent -> Next.dispatch(setOf<TaskEffect>(ShowSosFailureEffect))
            is NoChangeEvent -> Next.noChange()
            is OrderDetailsNavigationEvent -> Next.dispatch(
                setOf<TaskEffect>(
                    OrderDetailsNavigationEffect(
                        model.taskId
                    )
                )
            )
            is DelayMessageEvent -> Next.dispatch(setOf<TaskEffect>(DelayMessageEffect(event.delayMessage)))
            is AnimatedMilestoneEvent -> Next.dispatch(setOf<TaskEffect>(AnimatedMilestoneEffect(event.animatedIndex, model.taskId)))
            else -> {
                // Unknown events are logged and answered with the same model and no effects, so
                // the loop keeps running.
                Timber.e("Some unexpected event is being used, please remove it.")
                Next.next(model)
            }

        }
    }

    /**
     * Maps a resting sheet state to the slide offset used for resizing: half expanded gives the
     * offset the event supplies, and every other state gives the collapsed offset of 0.
     */
    private fun getOffsetForState(
        state: Int,
        halfExpandedSlideOffset: Float
    ): Float {
        return when (state) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> halfExpandedSlideOffset
            else -> BOTTOM_SHEET_COLLAPSED_OFFSET
        }
    }

    /**
     * The only states in which the fixed section is resized; every caller checks this before
     * calling getOffsetForState.
     */
    private fun isValidStateForResizingFixedSection(state: Int) =
        state == BottomSheetBehavior.STATE_HALF_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Slide offset used for the collapsed sheet, and for any state other than half expanded, when
     * resizing the fixed section.
     */
    private const val BOTTOM_SHEET_COLLAPSED_OFFSET = 0.0f

}
