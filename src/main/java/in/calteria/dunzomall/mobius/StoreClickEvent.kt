/*
 * Wraps a store action and its store request as a mall event.
 */
package `in`.calteria.dunzomall.mobius

import `in`.calteria.home.action.StoreAction
import `in`.calteria.store.data.StoreRequest

data class StoreClickEvent(
    val action: StoreAction,
    val request: StoreRequest
) : MallEvent
