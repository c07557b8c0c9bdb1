/*
 * Pairs a numeric rating with reasons, which may be null.
 */
package `in`.calteria.freshbot.http

data class RatingData(
  val rating: Int,
  val reasons: List<String>?
)
