/*
 * Intention that carries only the location field it applies to.
 */
package `in`.calteria.pillion.bookmyride

data class ChangeLocationOnServiceabilityErrorIntention(
    val locationField: LocationField
) : BookMyRideIntention()
