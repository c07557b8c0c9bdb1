/*
 * Holds the state of a task-tracking screen: bottom-sheet and map UI flags, task identifiers used
 * for analytics, and the latest domain model from the live feed. Update methods return copies,
 * except the activeComponent setter, which writes into the nested domain model in place.
 * adapterModels builds the adapter list from tracking data, and updateDomainModel merges each
 * incoming domain model into the current one.
 */
package `in`.calteria.revampedtasktracking.model

import android.os.Parcelable

import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.BottomSheetHeaderData
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.helper.TrackInfoDiffCalculator

import json.adapters.WidgetModel

import kotlinx.parcelize.Parcelize

import `in`.core.welvozo.base.BaseLiveModel

@Parcelize
data class TaskTrackingModel(
    val uiState: TaskTrackingUIState = TaskTrackingUIState(),
    val taskId: String,
    val domainModel: TaskTrackingDomainModel? = null,
    val funnelId : String? = "",
    val source: String,
    val pageId: String = "track_order_page_load",
    val sessionId: String,
    val layoutVersion: Int = -1,
    val widgetIdWithPendingLoader: String? = null
) : Parcelable, BaseLiveModel<TaskTrackingModel> {

    private fun getBottomSpacingWidget(): WidgetModel = SpaceWidget(
        bgColor = "#FFFFFF",
        height = 200,
        disabled = false,
        viewTypeForBaseAdapter = "SEPARATOR"
    )


    /**
     * Requires a domain model with at least one widget. adapterModels still returns the header and
     * spacer when this is false, so that list is never empty.
     */
    fun isValid() = domainModel.isNotNull() && domainModel?.widgets.isNotNullAndNotEmpty()

    private fun getHeaderData() =
        BottomSheetHeaderData(domainModel?.trackInfo?.data?.trackingStatus,
            sosButtonData = domainModel?.trackInfo?.data?.sosButtonData,
            trackEtaCard = domainModel?.trackEtaCard
            )

    /**
     * Recomputed on every access. For example, a domain model with three widgets yields five
     * items: the header, the three widgets, then the spacer.
     */
    val adapterModels: List<WidgetModel>
        get() = mutableListOf<WidgetModel>().also {
            it.add(getHeaderData())
            if (domainModel?.widgets.isNotNullAndNotEmpty()) {
                it.addAll(domainModel!!.widgets!!)
            }
            it.add(getBottomSpacingWidget())
        }

    /**
     * When the domain model or its tracking status is missing, the setter's write is dropped and
     * the getter falls back to ANIMATION.
     */
    var activeComponent: MapOrAnimation
        get() = domainModel?.trackInfo?.data?.trackingStatus?.activeComponent ?: MapOrAnimation.ANIMATION
        set(value) {
            domainModel?.trackInfo?.data?.trackingStatus?.activeComponent = value
        }

    /**
     * Domain event meta is copied in first, so the five keys set below override any same-named
     * keys coming from domainModel.eventMeta.
     */
    val eventMeta: HashMap<String, String> get() {
        // funnelId is stored as is, even when it is null
        val eventMeta = HashMap<String, String?>()
        domainModel?.eventMeta?.let { eventMeta.putAll(it) }
        eventMeta["funnel_id"] = funnelId
        eventMeta["source_page"] = source
        eventMeta["session_id"] = sessionId
        eventMeta["landing_page"] = pageId
        eventMeta["task_id"] = taskId
        @Suppress("UNCHECKED_CAST")
        return eventMeta as HashMap<String, String>
    }


    /**
     * With no domain model, the copy keeps domainModel as null.
     */
    fun updateActiveComponent(activeComponent: MapOrAnimation): TaskTrackingModel {
        return copy(domainModel = domainModel?.updateActiveComponent(activeComponent))
    }

    /**
     * bottomSheetState and ETA visibility are always replaced, while a null height keeps the
     * previous value.
     */
    fun updateBottomSheetState(
        bottomSheetState: Int,
        trackEtaARIStatus: Boolean,
        bottomSheetPeekHeight: Int?,
        bottomSheetHeaderHeight: Int?
    ) = copy(
        uiState = uiState.copy(
            bottomSheetState = bottomSheetState,
            isTrackEtaCardVisible = trackEtaARIStatus,
            bottomSheetPeekHeight = bottomSheetPeekHeight ?: uiState.bottomSheetPeekHeight,
            bottomSheetHeaderHeight = bottomSheetHeaderHeight
                ?: uiState.bottomSheetHeaderHeight
        )
    )

    /**
     * Leaves bottomSheetState and ETA-card visibility unchanged and only updates the heights that
     * are non-null.
     */
    fun updateBottomSheetWithoutState(
        bottomSheetPeekHeight: Int?,
        bottomSheetHeaderHeight: Int?
    ) = copy(
        uiState = uiState.copy(
            bottomSheetPeekHeight = bottomSheetPeekHeight ?: uiState.bottomSheetPeekHeight,
            bottomSheetHeaderHeight = bottomSheetHeaderHeight
                ?: uiState.bottomSheetHeaderHeight
        )
    )

    fun updateFirstBoundsSet() = copy(uiState = uiState.copy(mapFirstTimeBoundsSet = true))

    fun updateMapRenderedFirstTime() = copy(uiState = uiState.copy(mapRenderedOnce = true))

    /**
     * The cast throws ClassCastException for any other BaseLiveDomainModel type. If track info
     * changed, the incoming model replaces the current one. Otherwise the current model merges it
     * through updateDomainModelExceptTrackInfo, and the incoming model is taken whole when there
     * is no current model.
     */
    override fun updateDomainModel(domainModel: BaseLiveDomainModel): TaskTrackingModel {
        val trackInfo = (domainModel as TaskTrackingDomainModel).trackInfo
        return if (TrackInfoDiffCalculator.isTrackInfoUpdated(this.domainModel?.trackInfo, trackInfo)) {
            copy(domainModel = domainModel)
        } else {
            copy(domainModel = this.domainModel?.updateDomainModelExceptTrackInfo(domainModel) ?: domainModel)
        }
    }

    override fun fetchDomainModel(): BaseLiveDomainModel? {
        return domainModel
    }

    fun domainModel(domainModel: TaskTrackingDomainModel?) =
        copy(domainModel = domainModel)

    fun updatePendingLoaderWidgetId(widgetId: String?) =
        copy(widgetIdWithPendingLoader = widgetId)

    companion object {
        fun initialModel(
            taskId: String,
            source: String,
            sessionId: String,
            funnelId: String?
        ): TaskTrackingModel {
            // Starts with a default UI state, no domain model, pageId "track_order_page_load" and
            // layoutVersion -1.
            return TaskTrackingModel(taskId = taskId, funnelId = funnelId, source = source, sessionId = sessionId)
        }
    }
}
