/*
 * Sends each PnD screen and action event to the shared Analytics logger, filling the logger's
 * named parameters from the fields of a TrackingInfo. Each override makes exactly one Analytics
 * call. The class keeps no state apart from one Gson instance, which is used only to turn the
 * selected category names into a JSON string. The calls do not depend on one another, so they may
 * come in any order.
 */
package `in`.calteria.pnd.analytics

import com.calteria.utils.Analytics
import com.google.gson.Gson

class DefaultPndAnalytics : PndAnalytics {
    /**
     * Created once per instance and reused for every category-selection event instead of being
     * built per call.
     */
    private val gson = Gson()
    override fun ftueWelcomePage(trackingInfo: TrackingInfo) {
        Analytics.logPndFtueWelcomePage(
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            globalTag = trackingInfo.globalTag,
            sourcePage = trackingInfo.sourcePage,
            landingPage = trackingInfo.landingPage
        )
    }

    override fun ftueHelpPage(trackingInfo: TrackingInfo, enabled: Boolean) {
        Analytics.logPndFtueHelpPage(
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage,
            enabled = enabled,
            globalTag = trackingInfo.globalTag,
            landingpage = trackingInfo.landingPage
        )
    }

    /**
     * isUpfront is passed as the text "true" or "false" rather than as a Boolean.
     */
    override fun logIsUpfront(trackingInfo: TrackingInfo, isUpfront: Boolean) {
        Analytics.logPndIsUpfront(
            isUpfront = isUpfront.toString(),
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    /**
     * Only tag, subTag, funnelId and sourcePage are taken from trackingInfo here; status is sent
     * as ele, and id, which may be null, is sent as catId.
     */
    override fun pndCategorySelected(
        trackingInfo: TrackingInfo,
        selectedCategories: List<String>,
        status: String,
        id: String?
    ) {
        Analytics.logPndCategorySelected(
            selCatNames = selectedCategories.toSelectedCategoriesJson(),
            catId = id,
            ele = status,
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage
        )
    }

    override fun pndOrderConfirmed(
        trackingInfo: TrackingInfo, metaString: String
    ) {
        Analytics.logPndOrderConfirmed(
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage,
            metaString = metaString,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    override fun pndPageLoad(trackingInfo: TrackingInfo) {
        Analytics.logPndPageLoad(
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    /**
     * Gson writes the list as a JSON array, so listOf("Veg", "Snacks") becomes ["Veg","Snacks"]
     * and an empty list becomes [].
     */
    private fun List<String>.toSelectedCategoriesJson(): String = gson.toJson(this)
}
