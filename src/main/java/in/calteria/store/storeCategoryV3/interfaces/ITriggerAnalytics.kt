/*
 * Contract for logging two analytics events: a tab click with its position, and a batch of viewed
 * SKUs with counts and property maps.
 */
package `in`.calteria.store.storeCategoryV3.interfaces

import analytics.SkuViewed

interface ITriggerAnalytics {
    fun logSpTabClickedEvent(tabId: String?, tabName: String?, position: Int)
    fun logSpSkuViewedEvent(
        productCount: Int,
        skuList: LinkedHashSet<SkuViewed>,
        extraProperties: Map<String, String>,
        properties: Map<String, String>?,
        isSpPage: Boolean = true
    )
}
