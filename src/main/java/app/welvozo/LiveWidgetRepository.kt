/*
 * Stores widget entities and page-state records through a WidgetsDAO, where each page state lists
 * the widget ids shown on one page along with its layout version and screen state. Pages are
 * looked up by an identifier plus a page type string, and a null identifier is looked up as an
 * empty string. The version getters return -1 when no record exists, so a stored version always
 * compares as different.
 */
package app.welvozo

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderdetails.room.LivePageState
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderdetails.room.WidgetEntity
import `in`.calteria.revampedorderdetails.room.WidgetsDAO

class LiveWidgetRepository(private val widgetsDAO: WidgetsDAO) {
    suspend fun getWidget(widgetId: String): WidgetEntity? {
        return widgetsDAO.getWidget(widgetId)
    }

    suspend fun getWidgetVersion(widgetId: String): Int {
        // Returns -1 when the widget is not stored.
        return widgetsDAO.getWidget(widgetId)?.version ?: -1
    }

    suspend fun saveWidgets(widgets: List<WidgetEntity>) {
        widgetsDAO.insertWidget(widgets)
    }

    suspend fun updateWidget(widget: WidgetEntity) {
        widgetsDAO.updateWidget(widget)
    }

    suspend fun clearPageWidgets(pageType: PageType, pageIdentifier: String?) {
        val page = widgetsDAO.getWidgetByPageEntity(pageIdentifier.orEmpty(), pageType.toString())
        page?.widgetIds?.let { widgetIds ->
            widgetsDAO.deleteWidgets(widgetIds)
        }

        // The page row is deleted only after its widgets, because their ids are read from this
        // row.
        page?.let { widgetsDAO.deleteWidgetByPage(it) }
    }

    suspend fun getPageLayoutVersion(pageType: PageType, identifier: String?): Int {
        val page = widgetsDAO.getWidgetByPageEntity(
            identifier.orEmpty(),
            pageType.toString()
        )
        return page?.layoutVersion ?: -1
    }

    suspend fun savePageState(
        owner: String,
        pageType: String?,
        identifier: String?,
        widgetIds: List<String>,
        version: Int,
        layout: String?
    ) {
        // The parameters are mapped unevenly: owner becomes the record's identifier, identifier
        // becomes screenLayoutData, and layout becomes screenState.
        val livePageState = LivePageState(
            identifier = owner,
            pageType = pageType.orEmpty(),
            screenLayoutData = identifier,
            screenState = layout,
            widgetIds = widgetIds,
            layoutVersion = version
        )
        widgetsDAO.insertLivePageState(livePageState)
    }

    suspend fun getPillionIdentifier(): String? {
        // Reads the identifier of the stored PILLION page record, or null if there is none.
        return widgetsDAO.getPillionWidgetByPageEntity(PageType.PILLION.toString())?.identifier
    }

    suspend fun findPagesForWidget(widget: HomeScreenWidget): List<LivePageState>? {
        // Returns null rather than an empty list, so callers can tell an unversioned widget from
        // one found on no page.
        if (widget !is VersionedWidgetInterface) {
            return null
        }

        // Loads every page state and filters them in memory; a null result from the DAO passes
        // through as null.
        val pageStates = widgetsDAO.getWidgetByPageEntities()?.filter { pageState ->
            pageState.widgetIds.contains(widget.widgetId())
        }

        return pageStates
    }

    suspend fun getPageWidgetGroups(identifier: String): List<WidgetEntity> {
        val widgetEntities = arrayListOf<WidgetEntity>()
        val livePageStates = widgetsDAO.getWidgetByPageEntityList(identifier)
        // The map is used only for its side effects, and duplicates are kept. Pages listing [a, b]
        // and [b] yield a, b, b, provided those entities exist.
        livePageStates?.map {
            widgetsDAO.getWidgets(it.widgetIds)?.let { widgetEntities.addAll(it) }
        }

        return widgetEntities
    }

    suspend fun deletePillionWidgets() {
        widgetsDAO.deleteWidgetByPageType(PageType.PILLION.toString())
    }

    suspend fun getPageState(owner: String?, pageType: String): LivePageState? {
        return widgetsDAO.getWidgetByPageEntity(owner.orEmpty(), pageType)
    }

    suspend fun updateScreenState(screenId:String, state: String?) {
        widgetsDAO.updateScreenState(screenId, state)
    }

    suspend fun getScreenState(screenId:String) = widgetsDAO.getScreenState(screenId)
}
