/*
 * A HomeEffect pairing a context change type with the home screen response and a possibly null
 * pickup address.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses

import `in`.calteria.homepage.components.state.HomeAbContextChangeType
import `in`.calteria.homepage.network.api.HomeScreenResponse

data class ContextChangedEffect(
    val type: HomeAbContextChangeType,
    val response: HomeScreenResponse,
    val currentPickup: Addresses?
) : HomeEffect
