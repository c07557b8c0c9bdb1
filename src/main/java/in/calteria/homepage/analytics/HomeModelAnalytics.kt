/*
 * Extension functions that turn a HomeModel's state into analytics parameters and a TaskSession.
 * getAnalyticsData builds a string map of tags, page number, location ids, store dz id and page
 * id, and takes its final area and city ids from getTaskSession. It then drops any null values.
 */
package `in`.calteria.homepage.analytics

import com.calteria.pojo.Addresses
import com.calteria.utils.AppHelpers
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.task.TaskSession

fun HomeModel.getAnalyticsData(
    includeFunnelId: Boolean = true,
    pageId: String
): Map<String, String>? {
    // The current cart's dz id is preferred, and dzId() is used when isNullOrEmpty holds for it.
    var storeDzId = getCurrentCartDzId()
    if (storeDzId.isNullOrEmpty()) storeDzId = dzId()
    // The session-based area_id/city_id entries come later and replace the pickup-based ones
    val taskKeysHashMap: MutableMap<String, String?> = mutableMapOf(
        "order_tag" to tag,
        "order_subtag" to flowSubtag,
        "global_tag" to "MERCHANT_CATALOGUED",
        "page_number" to pageNumber.toString(),
        "city_id" to currentPickup?.cityId.toString(),
        "area_id" to currentPickup?.areaId.toString(),
        "area_id" to getTaskSession().selectedAddress.areaId.toString(),
        "city_id" to getTaskSession().selectedAddress.cityId.toString(),
        "store_dzid" to storeDzId,
        "landing_page" to pageId,
        "page_name" to pageId,
    )
    // A null funnelId is still put here and is then removed by the filter below, so the key is
    // absent rather than null.
    if (includeFunnelId) {
        taskKeysHashMap["funnel_id"] = funnelId
    }
    // Drop entries without a value
    return taskKeysHashMap.filterValues { it != null } as Map<String, String>
}

/**
 * Missing tag, subtag or funnel id become empty strings. The address is currentPickup, or a new
 * Addresses when it is null, passed through AppHelpers.redefineAddress. Each call builds a new
 * TaskSession, so getAnalyticsData builds two.
 */
fun HomeModel.getTaskSession(): TaskSession {
    val orderTag = tag ?: ""
    val orderSubtag = flowSubtag ?: ""
    val funnelId = funnelId ?: ""
    return TaskSession(
        orderTag,
        orderSubtag,
        funnelId,
        null,
        "MERCHANT_CATALOGUED",
        AppHelpers.redefineAddress(currentPickup ?: Addresses())
    )
}
