/*
 * Effect for revamped recommendations, where both the URL and the JSON payload may be null.
 */
package `in`.calteria.checkout.components

import org.json.JSONObject

data class FetchRevampedRecommendationEffect(
  val url: String?,
  val payload: JSONObject?
) : CheckoutEffect
