package app.tracking

import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedorderdetails.room.WidgetEntity
import `in`.core.welvozo.intefaces.VersionedWidgetInterface

/**
 * Converts live widgets to the rows they are stored in and back. A row holds the widget's id,
 * version and JSON.
 */
object WidgetEntityMapper {

    /**
     * Only versioned widgets are stored; any other widget gives null.
     */
    fun toEntity(widget: HomeScreenWidget): WidgetEntity? {
        val versioned = widget as? VersionedWidgetInterface ?: return null
        return WidgetEntity(versioned.widgetId(), versioned.version(), versioned.widget())
    }

    /**
     * The rows of the versioned widgets, in list order.
     */
    fun toEntities(widgets: List<HomeScreenWidget>): List<WidgetEntity> =
        widgets.mapNotNull { toEntity(it) }

    /**
     * Null when the stored JSON no longer reads as a widget.
     */
    fun toHomeScreenWidget(entity: WidgetEntity): HomeScreenWidget? {
        return try {
            HomeScreenWidgetsTypeAdapter().fromJson(entity.widget)
        } catch (e: Exception) {
            null
        }
    }
}
