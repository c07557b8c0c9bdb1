/*
 * Sends one analytics event per call after passing the caller's map through addValueNullable with
 * the source and page id under two fixed keys.
 */
package `in`.calteria.couponCode.util

import com.calteria.utils.AnalyticsEvents
import com.calteria.utils.AppHelpers
import `in`.calteria.home.utils.addValueNullable

object CouponCodeAnalyticsLogger {
    private const val TAG = "CouponCodeAnalyticsLogger"
    private const val LANDING_PAGE = "landing_page"
    private const val SOURCE_PAGE = "source_page"

    fun logAnalytics(
        eventName: String,
        eventData: Map<String, String>?,
        source: String,
        pageId: String
    ) {
        var eventDataMutable : Map<String, String?>? = eventData
        // A null map still goes out as null parameters without the page keys, and a crash report
        // is logged so the missing data is recorded.
        if(eventData != null) {
            eventDataMutable =
                eventData.addValueNullable(
                    mapOf(
                        SOURCE_PAGE to source,
                        LANDING_PAGE to pageId
                    )
                )
        } else {
            AppHelpers
                .logCrash(TAG, Throwable("eventData was null"))
        }
        AnalyticsEvents.newEvent(eventName)
            .withParams(eventDataMutable)
            .send()
    }
}
