/*
 * Effect that holds the request data for the initial page. Unlike the events, it is not
 * Parcelable.
 */
package `in`.calteria.revampedageverification.viewmodel

import `in`.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData

data class FlowStartEffect(
    val ageVerificationInitialPageRequestData: AgeVerificationInitialPageRequestData,
) : AgeVerificationEffect
