/*
 * Home effect bundling a home-screen request with GPS, cart, page and optional address details.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.HomeScreenRequest

data class ApiEffect(
    val request: HomeScreenRequest,
    val isGpsOn :Boolean,
    val globalCartExist: Boolean,
    val currentCartType :String,
    val pageNumber :Int,
    val addressId :String? ,
) : HomeEffect
