/*
 * Effect for a cross click, carrying an id and optional rating data.
 */
package `in`.calteria.freshbot

import `in`.calteria.freshbot.http.RatingData

data class CrossClickedEffect(val id: String, val ratingData: RatingData?) : FreshbotEffect()
