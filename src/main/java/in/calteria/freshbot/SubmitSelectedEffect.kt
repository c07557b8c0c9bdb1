/*
 * Effect that submits the rating data for the given id.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.http.RatingData

data class SubmitSelectedEffect(val id: String, val ratingData: RatingData): FreshbotEffect()
