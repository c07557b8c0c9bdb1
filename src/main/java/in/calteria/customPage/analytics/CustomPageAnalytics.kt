/*
 * Keeps custom page analytics in process-wide singleton state: a lazily created map for the load
 * event and a load start time. triggerLoadStart should run before triggerLoadEnd, which stores the
 * elapsed uptime milliseconds under "load_time". Without a start, loadStart stays 0 and the value
 * is the whole uptime. getLoadEvent returns the live map rather than a copy, and clearDataSet
 * empties it.
 */
package `in`.calteria.customPage.analytics

import android.os.SystemClock
import `in`.calteria.customPage.mobius.CustomPageModel
import `in`.calteria.home.http.HomeScreenWidget

object CustomPageAnalytics {
    private val cpLoadEventMap: HashMap<String, String> by lazy(CustomPageAnalyticsCpLoadEventMap)

    private var loadStart: Long = 0

    fun getScrollAnalyticsData(
        totalVisible: String,
        totalNumberOfWidgetsViewed: Int,
        model: CustomPageModel,
        pageId: String,
    ): Map<String, String> {
        return mapOf(
            "landing_page" to pageId,
            "total_no_of_widget" to totalVisible,
            "total_no_of_widget_viewed" to
                totalNumberOfWidgetsViewed.toString(),
            "widget_rank" to "-1",
            "scroll_direction" to "top_to_bottom",
            "store_dzid" to model.getCurrentCartDzId().toString(),
            "page_number" to model.pageNumber.toString()
        )
    }

    /**
     * Returns the list's toString form. For example, two widgets where the second has no widget_id
     * give "[a, null]", and a null list gives "[]".
     */
    fun getWidgetList(widgetsList: List<HomeScreenWidget>?): String {
        return arrayListOf<String?>().apply {
            widgetsList?.forEach { widget: HomeScreenWidget ->
                add(widget.eventMeta?.get("widget_id"))
            }
        }.toString()
    }

    fun addtoCpLoadEvent(map: Map<String, String>) {
        cpLoadEventMap.putAll(map)
    }

    fun triggerLoadEnd() {
        addtoCpLoadEvent(
            "load_time",
            (SystemClock.uptimeMillis() - loadStart).toString()
        )
    }

    fun addtoCpLoadEvent(
        key: String,
        value: String,
    ) {
        cpLoadEventMap[key] = value
    }

    fun clearDataSet() {
        cpLoadEventMap.clear()
    }

    fun getLoadEvent(): HashMap<String, String> = cpLoadEventMap

    fun triggerLoadStart() {
        loadStart = SystemClock.uptimeMillis()
    }
}
