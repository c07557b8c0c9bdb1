/*
 * Replaces the screen model's network state with the given AsyncOp.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.dunzocashpage.referral.AsyncOp

data class SetNetworkStateEvent(val state: AsyncOp) : ProductListEvent
