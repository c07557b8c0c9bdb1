/*
 * Implements the UDF event hooks by forwarding each one to HomepageFragmentAnalytics with the home
 * model. The model is fetched from the provider at every call, so the current state is logged.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.store.udf.UDFEvents

class HomePageUdfEvents(
    private val modelProvider: () -> HomeModel
) : UDFEvents {

    /**
     * Both snackbar hooks share one logger and differ only in the event name they pass.
     */
    override fun logSnackbarBottomSheetClickedEvent(eventData: MutableMap<String, String?>) {
        HomepageFragmentAnalytics.logRevampSnackbarEvents(
            model = modelProvider.invoke(),
            eventData = eventData,
            AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value
        )
    }

    override fun logSnackbarShownEvent(eventData: MutableMap<String, String?>) {
        HomepageFragmentAnalytics.logRevampSnackbarEvents(
            model = modelProvider.invoke(),
            eventData = eventData,
            AnalyticsEvent.SNACKBAR_SHOWN.value
        )
    }

    override fun logUDFDisappearEvent(udfName: String?) {
        HomepageFragmentAnalytics.logUDFDisappearEvent(modelProvider.invoke())
    }

    override fun logUDFLoadEvent(udfName: String?) {
        HomepageFragmentAnalytics.logUDFLoadEvent(modelProvider.invoke())
    }

    override fun logUDFThresholdReachedEvent(udfName: String?) {
        // Only this hook passes udfName on to the analytics call.
        HomepageFragmentAnalytics.logUDFThresholdReachedEvent(udfName, modelProvider.invoke())
    }
}
