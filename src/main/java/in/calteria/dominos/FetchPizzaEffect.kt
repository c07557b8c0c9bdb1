/*
 * Bundles id, dzId and storeMetaString into a DominosEffect value.
 */
package `in`.calteria.dominos

data class FetchPizzaEffect(val id: String, val dzId: String, val storeMetaString: String) : DominosEffect()
