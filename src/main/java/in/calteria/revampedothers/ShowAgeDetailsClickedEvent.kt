/*
 * OthersEvent wrapping one AgeDetailsData, with equality comparing that data.
 */
package `in`.calteria.revampedothers

import `in`.calteria.checkout.pojo.AgeDetailsData

data class ShowAgeDetailsClickedEvent(val ageDetailsData: AgeDetailsData) : OthersEvent
