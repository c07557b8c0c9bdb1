/*
 * Effect holding only the URL from which recommendations are fetched.
 */
package `in`.calteria.checkout.components

data class FetchRecommendationsEffect(val url: String) : CheckoutEffect
