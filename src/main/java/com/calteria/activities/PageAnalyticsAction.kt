/*
 * Logs a page action for the activity's pageId and source, then retries the API call named by
 * event.
 */
package com.calteria.activities

import com.calteria.utils.Analytics

class PageAnalyticsAction(private val activity: CheckoutActivity, private val event: String) : () -> Unit {
    override fun invoke() {

        Analytics.Companion.trackPageAction(activity.pageId, activity.screenData?.source)

        activity.retryApi(event)
    }
}
