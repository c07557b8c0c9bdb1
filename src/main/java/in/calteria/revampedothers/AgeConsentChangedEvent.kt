/*
 * Event carrying the age-consent state and whether an API call should follow.
 */
package `in`.calteria.revampedothers

data class AgeConsentChangedEvent(
    val isAgeConsentProvided : Boolean,
    val makeApiCall : Boolean
) : OthersEvent
