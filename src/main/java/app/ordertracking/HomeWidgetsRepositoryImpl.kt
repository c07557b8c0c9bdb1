package app.ordertracking

import app.welvozo.LiveWidgetRepository
import app.tracking.WidgetEntityMapper
import app.widgets.repository.WidgetsRepository
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.revampedorderdetails.room.LivePageState
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderdetails.room.WidgetEntity

/**
 * Implements WidgetsRepository by passing each call to the LiveWidgetRepository it is given. Along
 * the way it does a little conversion of its own. Widget models become WidgetEntity rows through
 * WidgetEntityMapper before they are stored. Page state saves fall back to the stored screen state
 * when no widget keys are passed. The class holds no state, so ordering and persistence rules come
 * from the local data source. Each method is best read by the data source call it makes.
 */
class HomeWidgetsRepositoryImpl(private val widgetsLocalDS : LiveWidgetRepository):WidgetsRepository {

    override suspend fun syncWidgetIds(
        metaWidgets: List<HomeScreenWidget>?,
        lotteryWidgets: List<HomeScreenWidget>?,
        welvoZo: List<HomeScreenWidget>?
    ) {
        // Joins the lists in meta, lottery, welvoZo order, and null or empty lists add nothing:
        // two meta widgets, a null lottery list and one welvoZo widget give three items, while
        // three nulls save an empty list.
        val allWidgets= mutableListOf<HomeScreenWidget>().apply {
            if (metaWidgets.isNotNullAndNotEmpty()) addAll(metaWidgets!!)
            if (lotteryWidgets.isNotNullAndNotEmpty()) addAll(lotteryWidgets!!)
            if (welvoZo.isNotNullAndNotEmpty()) addAll(welvoZo!!)
        }
        val entities = WidgetEntityMapper.toEntities(allWidgets)
        widgetsLocalDS.saveWidgets(entities)
    }

    override suspend fun saveWidget(widget: HomeScreenWidget?) {
        // A null widget skips the write; the second safe call also skips it if the mapper yields
        // null.
        widget?.let { WidgetEntityMapper.toEntity(it) }?.let { widgetsLocalDS.updateWidget(it) }
    }

    override suspend fun updateWidget(widget: HomeScreenWidget) = saveWidget(widget)

    override suspend fun updatePillionWidgets(
        key: String?,
        version: Int,
        identifier: String?,
        screen: String?,
        widgets: List<String>,
        widgetKeys: String?
    ) {
       // Fails before any lookup or write, and lets key be smart-cast to String for the fallback
       // below.
       if (key.isNullOrEmpty()) throw IllegalArgumentException("Identifier must not be null or empty")
        // Only a null widgetKeys triggers the getScreenState lookup; an empty string is saved as
        // given.
        val keys=widgetKeys?:getPageWidgets(key)
        // The data source takes screen before identifier, the reverse of this method's parameter
        // order.
        widgetsLocalDS.savePageState(
            key,
            screen,
            identifier,
            widgets,
            version,
            keys)
    }

    override suspend fun getPageState(key: String?, signature: String): LivePageState? {
      return  widgetsLocalDS.getPageState(key,signature)
    }

    override suspend fun loadPage(widgetKey: String?, type: PageType): Int {
        return  widgetsLocalDS.getPageLayoutVersion(type,widgetKey)

    }

    override suspend fun insertWidget(widget: HomeScreenWidget): List<LivePageState>? {
        return widgetsLocalDS.findPagesForWidget(widget)
    }

    override suspend fun getWidgetEntity(key: String): WidgetEntity? {
        // Converts the key to the task-specific id first, whereas getWidget looks up the name
        // unchanged.
        return  widgetsLocalDS.getWidget(TrackOrderStickyWidget.getUniqueTaskSpecificId(key))
    }

    override suspend fun deleteWidgetsByOrder(key: String): List<WidgetEntity> {
        // Returns the page widget groups for the key; nothing is removed in this method.
        return widgetsLocalDS.getPageWidgetGroups(key)
    }

    override suspend fun getWidget(widgetName: String): WidgetEntity? {
        return  widgetsLocalDS.getWidget(widgetName)
    }

    override suspend fun clearAllTrackInfo(): String? {
        // Only reads and returns the stored pillion identifier.
        return  widgetsLocalDS.getPillionIdentifier()
    }

    override suspend fun clearAll() {
        widgetsLocalDS.deletePillionWidgets()

    }

    override suspend fun savePageState(widgetKey: String?, pageType: PageType) {
        // Passes pageType first and calls clearPageWidgets, so this removes the page's widgets
        // rather than saving anything.
        widgetsLocalDS.clearPageWidgets(pageType,widgetKey)
    }

    override suspend fun fetchWidgets(key: String): Int {
       return  widgetsLocalDS.getWidgetVersion(key)
    }

    private suspend fun getPageWidgets(key: String): String? {
        return  widgetsLocalDS.getScreenState(key)

    }

    override suspend fun updateScreenState(key: String, widgetKeys: String?) {
        widgetsLocalDS.updateScreenState(key,widgetKeys)
    }
}
