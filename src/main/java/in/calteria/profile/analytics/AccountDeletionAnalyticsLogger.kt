/*
 * Adds page and location fields to an analytics event's parameters before passing them to
 * Analytics.logEvent.
 */
package `in`.calteria.profile.analytics

import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsEvent.Companion.AREA_ID
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsEvent.Companion.CITY_ID

class AccountDeletionAnalyticsLogger constructor(
    private val source: String,
    private val pageId: String,
    private val homeSnappedAddress: Addresses?
) {

    /**
     * A getter, so the map is rebuilt on each access from the constructor values.
     */
    private val pageIds get() = mapOf("source_page" to source, "landing_page" to pageId)

    fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        // Without a snapped address both ids are null.
        val addressMap = mapOf(
            CITY_ID to homeSnappedAddress?.cityId?.toString(),
            AREA_ID to homeSnappedAddress?.areaId?.toString()
        )
        // Page ids are added only when the caller supplied a map that lacks "source_page";
        // otherwise only the city and area ids are added.
        val analyticsMap =
            if (map != null && !map.containsKey("source_page")) map.addValueNullable(pageIds)
                .addValueNullable(addressMap)
            else map.addValueNullable(addressMap)
        Analytics.logEvent(eventName, analyticsMap)
    }
}
