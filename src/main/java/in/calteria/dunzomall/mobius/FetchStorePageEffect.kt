/*
 * Mall effect that carries the store action and request for a store fetch.
 */
package `in`.calteria.dunzomall.mobius

import `in`.calteria.home.action.StoreAction
import `in`.calteria.store.data.StoreRequest

data class FetchStorePageEffect(val action: StoreAction, val request: StoreRequest): MallEffect
