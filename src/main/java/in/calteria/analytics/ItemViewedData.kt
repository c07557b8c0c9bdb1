/*
 * One viewed item's analytics fields, built by preprocessAnalyticsEventData and read by
 * logWidgetViewedEvent.
 */
package `in`.calteria.analytics

data class ItemViewedData(
    val action: String?,
    val storeIconId: String?,
    val itemPosition: Int,
    val headerCreativeType: String,
    val videoIsLoop: Boolean?,
    val offerLabelText: String?,
)
