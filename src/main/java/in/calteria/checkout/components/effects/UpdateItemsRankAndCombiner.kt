/*
 * Combines two update results into one, which is true only when both cart items and sampling items
 * were updated.
 */
package `in`.calteria.checkout.components.effects

internal object UpdateItemsRankAndCombiner : Function2<Boolean, Boolean, Boolean> by { cartItemsUpdated, samplingItemsUpdated ->
    cartItemsUpdated && samplingItemsUpdated
}
