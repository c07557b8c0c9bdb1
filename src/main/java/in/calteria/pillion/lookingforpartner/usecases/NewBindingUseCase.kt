/*
 * Turns a stream of view bindings into the first looking-for-partner state for the configured
 * task. Only NEW bindings pass the filter. Each one yields the state for that task and logs a
 * page-loaded analytics event built from the trip, the price and fixed funnel tags.
 */
package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class NewBindingUseCase(
        private val taskId: String,
        private val trip: Trip,
        private val rideChargesTotal: String?,
        private val analytics: Analytics,
        private val source: String,
        private val funnelId: String?
) : ObservableTransformer<Binding, LookingForPartnerState> {

    /**
     * Logging runs in doOnNext, so it fires once per NEW binding, just before that state reaches
     * downstream. Other bindings produce neither a state nor an event.
     */
    override fun apply(bindings: Observable<Binding>): ObservableSource<LookingForPartnerState> =
            bindings.filter { it == Binding.NEW }
                    .map { LookingForPartnerState.forTask(taskId) }
                    .doOnNext { logLookingForPartnerEvent() }

    private fun logLookingForPartnerEvent() {
        analytics.log("PFPI_LOADED", "PFPI", propertiesForAnalytics)
    }

    /**
     * The property is recomputed on every access. Distance and price may be null here, and the
     * base map is combined with the fixed extras through addValueNullable.
     */
    private val propertiesForAnalytics: Map<String, String>
        get() = mapOf(
                "Distance" to trip.distanceInKms?.toString(),
                "Price" to rideChargesTotal,
                "From_Address" to trip.fromAddress.address,
                "To_Address" to trip.whereToAddress.address
        ).addValueNullable(getAnalyticsExtra())

    /**
     * A null funnelId is sent as an empty string, so the funnel_id key is always present.
     */
    private fun getAnalyticsExtra(): Map<String, String> = mapOf(
            "global_tag" to "Pillion",
            "funnel_id" to (funnelId ?: ""),
            "order_tag" to "PILLION",
            "order_subtag" to "PILLION",
            "source_page" to source,
            "landing_page" to "pillion_looking_for_partner_page_loaded"
    )
}
