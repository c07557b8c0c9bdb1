/*
 * Sends analytics events for the store category screen. Every event goes through one dispatcher
 * that picks extra keys by event name, merges them with session fields read from the model and
 * with caller-supplied values, and passes the result to Analytics.logEvent together with source
 * and pageId. Session data is rebuilt on each call, so it reflects the model's state at that
 * moment, and only the catch-all branch sets logToAll explicitly.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.util

import com.calteria.utils.Analytics
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampModel

object StoreCategoryRevampAnalyticsLogger {

    /**
     * Collects dzid, the task session identifiers and the currently selected category under fixed
     * snake_case keys; tag and subTag come from nullable session fields, and putKeys turns the
     * pairs into the String map returned.
     */
    private fun getAnalyticsData(storeCategoryRevampModel: StoreCategoryRevampModel):Map<String,String>{
       return listOf(
                "dzid" to storeCategoryRevampModel.screenData.dzid,
                "order_tag" to storeCategoryRevampModel.screenData.taskSession.tag,
                "order_subtag" to storeCategoryRevampModel.screenData.taskSession.subTag,
                "funnel_id" to storeCategoryRevampModel.screenData.taskSession.funnelId,
                "global_tag" to
                    storeCategoryRevampModel.screenData.taskSession.globalTag,
                "category" to storeCategoryRevampModel.currentSelectedCategory
        ).putKeys()
    }

    /**
     * Dispatches on the raw event string: eventName must equal an AnalyticsEvent value to reach a
     * specific branch, and any other string falls to else. map may be null and is handed as is to
     * addValueNullable.
     */
    fun logAnalytics(
            eventName: String,
            map: Map<String, String>?,
            model: StoreCategoryRevampModel,
            source: String,
            pageId: String
    ) {
        // Event-specific keys go here and are combined with the session data after map has already
        // been merged into it.
        val params: MutableMap<String, String> = mutableMapOf()
        when (eventName) {
            AnalyticsEvent.SP_CATEGORY_DROP_DOWN_CLICKED.value -> {
                // This branch uses a space-separated page label, while the else branch uses
                // store_category with an underscore.
                params["page_type_name"] = "store category"
                params["category_name"] = model.currentSelectedCategory
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            // Both scroll directions send the same page label, so the label alone does not
            // separate them; only eventName does.
            AnalyticsEvent.SP_CATEGORY_DROP_DOWN_SCROLLED.value -> {
                params["page_type_name"] = "sp category drop down"
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            AnalyticsEvent.SP_CATEGORY_DROP_UP_SCROLLED.value -> {
                params["page_type_name"] = "sp category drop down"
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            // Page load and the two tab scroll events add no keys of their own and send only
            // session data plus map.
            AnalyticsEvent.SP_CATEGORY_PAGE_LOAD.value -> {
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            AnalyticsEvent.SP_CATEGORY_CLICKED.value -> {
                // currentSelectedCategory is read at call time, so the value logged depends on
                // whether the caller logs before or after changing the selection.
                params["from_category_name"] = model.currentSelectedCategory
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            AnalyticsEvent.SP_TAB_SCROLLED_RIGHT.value -> {
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            AnalyticsEvent.SP_TAB_SCROLLED_LEFT.value -> {
                Analytics.logEvent(
                        eventName,
                        params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                        source = source,
                        pageId = pageId
                )
            }
            // The three coupon bottom sheet events share one branch and, like page load, add no
            // keys of their own.
            AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_VIEWED.value,
            AnalyticsEvent.BOTTOM_SHEET_COUPON_ID_COPIED.value ,
            AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_DISMISSED.value -> {
                Analytics.logEvent(
                    eventName,
                    params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                    source = source,
                    pageId = pageId
                )
            }
            else -> {
                // Any event not matched above gets this page label; logToAll is false only for
                // SEARCH_RESULTS_CLICKED and true for every other event reaching this branch.
                params["page_type_name"] = "store_category"
                Analytics.logEvent(
                      eventName,
                      params.addValueNullable(getAnalyticsData(model).addValueNullable(map)),
                      source = source,
                      pageId = pageId,
                      logToAll = eventName !in listOf(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
              )
            }
        }
    }


}
