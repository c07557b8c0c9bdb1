/*
 * Extension helpers for home-screen widgets: they merge string maps into new LinkedHashMaps, build
 * analytics maps from an action or from key-value pairs, attach lazy-loading ids and set disabled
 * flags on sub-items. putKeys passes its result through addValueNullable, so both drop null or
 * empty values.
 */
package `in`.calteria.home.utils

import com.calteria.utils.AnalyticsUtils
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CategoryTile
import `in`.calteria.home.http.GridWidgetItem
import `in`.calteria.home.http.HomeGridItem
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.PastOrderWidgetItem
import `in`.calteria.home.http.PastOrderWidgetItemRevamped
import `in`.calteria.home.http.PopularStoreWidgetItem
import `in`.calteria.home.http.StoreWidgetItem
import java.util.LinkedHashMap

/**
 * Returns a new map and leaves the receiver untouched; on a shared key the argument's value wins,
 * and a null argument gives a plain copy.
 */
fun Map<String, String>.addValue(value: Map<String, String>?): Map<String, String> {
    val newMap = toMutableMap()
    if (value.isNotNull()) {
        newMap.putAll(value!!)
    }
    return newMap
}

/**
 * Either map may be null; entries with null or empty values are skipped and the argument's entries
 * overwrite the receiver's, so {a=1, b=""} plus {a=2} gives {a=2}.
 */
fun Map<String, String?>?.addValueNullable(value: Map<String, String?>?): Map<String, String> {
    val newMap = LinkedHashMap<String, String>()
    this?.apply {
        entries.forEach {
            if (it.isNotNull() && it.value.isNotNullAndNotEmpty()) {
                newMap[it.key] = it.value!!
            }
        }
    }
    value?.apply {
        entries.forEach {
            if (it.isNotNull() && it.value.isNotNullAndNotEmpty()) {
                newMap[it.key] = it.value!!
            }
        }
    }
    return newMap
}

/**
 * Mutates and returns the same widget; only LazyLoadingSupported widgets get the new LazyLoading,
 * and a null id becomes an empty string.
 */
fun HomeScreenWidget.makeCopy(lazyLoadingId: String?): HomeScreenWidget {
    val lazyLoading = LazyLoading("", lazyLoadingId ?: "")
    (this as? LazyLoadingSupported)?.let {
        it.lazyLoading = lazyLoading
    }
    return this
}

fun <HSA : HomeScreenAction> HSA.getHomeWidgetAnalyticsData(event: Map<String, String>?): Map<String, String> {
    val analyticsData = LinkedHashMap<String, String>()
    event?.apply {
        analyticsData.putAll(this)
    }
    // Runs after the event copy, so these five keys overwrite any same-named keys from the event.
    with(AnalyticsUtils) {
        analyticsData["order_tag"] = resolveTag(this@getHomeWidgetAnalyticsData)
        analyticsData["order_subtag"] =
            resolveSubTag(this@getHomeWidgetAnalyticsData)
        analyticsData["funnel_id"] =
            resolveFunnelId(this@getHomeWidgetAnalyticsData)
        analyticsData["global_tag"] =
            resolveEventType(this@getHomeWidgetAnalyticsData)
        analyticsData["landing_page"] =
            resolvePageLoadEvent(this@getHomeWidgetAnalyticsData)
    }
    return analyticsData
}

fun List<Pair<String, String?>>.putKeys(
    basicData: Map<String, String>? = null
): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    apply {
        forEach { analytic ->
            analytic.second?.apply {
                if (isNotNullAndNotEmpty()) {
                    map[analytic.first] = analytic.second!!
                }
            }
        }
    }
    // Pairs with a null or empty second are dropped; basicData is merged last, so its non-empty
    // values replace pair values with the same key.
    return if (basicData.isNotNull()) map.addValueNullable(basicData) else map
}

fun BaseCalteriaWidget.setDisabledStateForSubItems(disabledState: Boolean) {

    // Types not listed are left unchanged; for listed ones an enabled item with disabledState true
    // ends up not disabled, while false disables it.
    when (this) {
        is CategoryTile -> disabled = !enabled() || !disabledState
        is StoreWidgetItem -> disabled = !enabled() || !disabledState
        is PastOrderWidgetItemRevamped -> disable = !enabled() || !disabledState
        is PastOrderWidgetItem -> disabled = !enabled() || !disabledState
        is GridWidgetItem -> disabled = !enabled() || !disabledState
        is PopularStoreWidgetItem -> disabled = !enabled() || !disabledState
        is HomeGridItem -> disabled = !enabled() || !disabledState
    }

}
