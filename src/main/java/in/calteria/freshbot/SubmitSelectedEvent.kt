/*
 * Carries a selected item's id and its rating data as a FreshbotEvent.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.http.RatingData

data class SubmitSelectedEvent(val id: String,
                               val ratingData: RatingData)
    : FreshbotEvent()
