/*
 * Effect wrapping a single OthersScreenData value, implementing OthersEffect.
 */
package `in`.calteria.revampedothers

internal data class PickupSelectionEffect(val screenData: OthersScreenData) : OthersEffect
