/*
 * Builds flat string maps of analytics metadata for media matrix widgets and attaches widget
 * context to navigation actions. preprocessAnalyticsEventData turns UI items into index-keyed
 * ItemViewedData, whose values logWidgetViewedEvent later flattens into per-field lists inside one
 * event map. getModifiedAction and getMediaActionEventMeta serve click and media-playback events
 * separately. The object keeps no state, so every call depends only on its arguments.
 */
package `in`.calteria.analytics

import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductDetailsAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.uimodels.MediaMatrixItemUiModel
import `in`.calteria.home.utils.addValueNullable

object MatrixAnalyticsUtils {

    /**
     * Widget context added to a clicked action. The title is sent under two keys, and values stay
     * nullable for addValueNullable to receive. Position 3 becomes the string "3".
     */
    private fun getAnalyticsData(
        position: Int,
        widgetTitle: String?,
        widgetId: String?,
        widgetType: String?
    ): Map<String, String?> {
        return mapOf(
            "source_widget_type" to widgetType,
            "source_widget_title" to widgetTitle,
            "item_position" to position.toString(),
            "category_list_tag" to widgetTitle,
            "source_widget_id" to widgetId,
        )
    }

    /* supply a ListOfViewedItems*/
    private fun getListOfOfferLabelText(listOfViewedItems: List<ItemViewedData>) =
        listOfViewedItems.map { it.offerLabelText }

    /* Returns the "action" entry of the event data, or NO_ACTION when it is missing or empty */
    fun getAction(eventData: Map<String, String>?): String = when {
        eventData?.get("action").isNullOrEmpty() -> "NO_ACTION"
        else -> eventData?.get("action").orEmpty()
    }

    fun getMediaActionEventMeta(
        actionType: String,
        mediaLength: Long,
        currentVideoTimestampInMillSec: Long,
        position: Int,
        mediaType: String,
    ): Map<String, String> {
        return mapOf(
            "action_type" to actionType,
            "position" to position.toString(),
            "media_type" to mediaType.lowercase(),
            "media_length" to mediaLength.toString(),
            "current_video_timestamp" to currentVideoTimestampInMillSec.toString(),
        )
    }

    /**
     * Only the four listed action types get the widget context merged into their
     * analyticsEventMeta, each through copy, so the passed action object is not changed. Any other
     * action comes back as it was.
     */
    fun getModifiedAction(
        action: HomeScreenAction,
        itemPosition: Int,
        widgetType: String?,
        widgetId: String?,
        widgetTitle: String?,
    ): HomeScreenAction = when (action) {
        is ProductListAction -> action.copy(
            analyticsEventMeta = action.analyticsEventMeta
                .addValueNullable(
                    getAnalyticsData(itemPosition, widgetTitle, widgetId, widgetType)
                )
        )
        is StoreCategoryPageAction -> action.copy(
            analyticsEventMeta = action.analyticsEventMeta
                .addValueNullable(
                    getAnalyticsData(itemPosition, widgetTitle, widgetId, widgetType)
                )
        )

        is ProductDetailsAction -> action.copy(
            analyticsEventMeta = action.analyticsEventMeta
                .addValueNullable(
                    getAnalyticsData(itemPosition, widgetTitle, widgetId, widgetType)
                )
        )
        is CustomPageAction -> action.copy(
            analyticsEventMeta = action.analyticsEventMeta
                .addValueNullable(
                    getAnalyticsData(itemPosition, widgetTitle, widgetId, widgetType)
                )
        )
        else -> action
    }

    /**
     * Every list-valued entry maps one field over listOfViewedItems in the same order and renders
     * it with List.toString, so two items with actions A and null give "[A, null]".
     * length_widget_viewed counts those items, while length_widget_actual is the widget's full
     * item count. The extras map is merged in last through addValueNullable.
     */
    fun logWidgetViewedEvent(widgetData: WidgetViewedData): Map<String, String> {
        return mapOf(
            "widget_viewed" to listOf(
                "widget_title: ${widgetData.widgetTitle}",
                "widget_index: ${widgetData.widgetPosition}"
            ).toString(),
            "action" to widgetData.loadedState,
            "event_meta_data_visible_items" to widgetData.listOfViewedItems
                .map { it.action }.toString(),
            "event_meta_data_id" to widgetData.listOfViewedItems
                .map { it.storeIconId }.toString(),
            "length_widget_actual" to widgetData.widgetItemsLength.toString(),
            "length_widget_viewed" to widgetData.listOfViewedItems.size.toString(),
            "cta_shown" to widgetData.isCtaShown.toString(),
            "header_creative_type" to widgetData.listOfViewedItems.map { it.headerCreativeType.lowercase() }
                .toString(),
            "video_is_loop" to widgetData.listOfViewedItems.map { it.videoIsLoop }.toString(),
            "event_meta_data_offer_text" to getListOfOfferLabelText(widgetData.listOfViewedItems).toString()
        ).addValueNullable(widgetData.extras)
    }

    /**
     * Keys are the items' list indexes, matching itemPosition, and an empty list gives an empty
     * map.
     */
    fun preprocessAnalyticsEventData(items: List<MediaMatrixItemUiModel>) = mutableMapOf<Int, ItemViewedData>().apply {
        items.forEachIndexed { currIndex, item ->
            val eventData = item.eventMeta
            this[currIndex] = ItemViewedData(
                action = when {
                    // Same NO_ACTION rule as getAction, applied here to each item's event
                    // metadata.
                    eventData?.get("action").isNullOrEmpty() -> "NO_ACTION"
                    else -> eventData?.get("action")
                },
                storeIconId = eventData?.get("store_icon_id").toString(),
                itemPosition = currIndex,
                headerCreativeType = item.media.type.toString(),
                videoIsLoop = item.media.autoplayRotations,
                offerLabelText = item.offerLabel?.title?.text
            )
        }
    }
}
