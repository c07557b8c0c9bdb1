/*
 * Effect carrying one Boolean that tells whether the veg switch is enabled.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

data class VegSwitchEffect(
    val vegEnabled: Boolean
): StoreCategoryEffect
