package app.widgets.repository

import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderdetails.room.LivePageState
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderdetails.room.WidgetEntity

/**
 * The stored live widgets and the page states that list them (home, track order, order details
 * and pillion pages). Versions read here are -1 when nothing is stored.
 */
interface WidgetsRepository {

    suspend fun saveWidget(widget: HomeScreenWidget?)

    suspend fun updateWidget(widget: HomeScreenWidget)

    suspend fun insertWidget(widget: HomeScreenWidget): List<LivePageState>?

    /**
     * Stores the widgets of the three lists (track info, track ETA, order layout); null lists are
     * skipped.
     */
    suspend fun syncWidgetIds(
        trackInfo: List<HomeScreenWidget>?,
        trackEta: List<HomeScreenWidget>?,
        orderLayout: List<HomeScreenWidget>?
    )

    suspend fun updatePillionWidgets(
        screenTitle: String?,
        state: Int,
        flowType: String?,
        taskId: String?,
        widgetIds: List<String> = emptyList(),
        pageType: String?
    )

    suspend fun savePageState(identifier: String?, pageType: PageType)

    suspend fun getPageState(identifier: String?, pageType: String): LivePageState?

    suspend fun updateScreenState(identifier: String, state: String?)

    /**
     * Layout version of the stored page.
     */
    suspend fun loadPage(identifier: String?, pageType: PageType): Int

    /**
     * Version of the stored widget.
     */
    suspend fun fetchWidgets(widgetId: String): Int

    suspend fun getWidget(widgetId: String): WidgetEntity?

    /**
     * The sticky track-order widget stored for a task.
     */
    suspend fun getWidgetEntity(taskId: String): WidgetEntity?

    suspend fun deleteWidgetsByOrder(taskId: String): List<WidgetEntity>

    suspend fun clearAll()

    suspend fun clearAllTrackInfo(): String?
}
