/*
 * Holds one veg flag value that is both a StoreEffect and a MallEffect.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.dunzomall.mobius.MallEffect

data class VegSwitchEffect(val vegEnabled: Boolean) : StoreEffect, MallEffect
