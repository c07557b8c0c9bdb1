/*
 * Effect carrying the screen data needed for delivery selection.
 */
package `in`.calteria.revampedothers

data class DeliverySelectionEffect(val screenData: OthersScreenData) : OthersEffect
