/*
 * Effect carrying the same SkuSearchScreenData type as SearchClickEvent. It can be emitted as a
 * StoreEffect or a MallEffect.
 */
package `in`.calteria.store.viewModel

import com.calteria.store.SkuSearchScreenData
import `in`.calteria.dunzomall.mobius.MallEffect

data class SearchPageEffect(val skuSearchScreenData : SkuSearchScreenData): StoreEffect, MallEffect
