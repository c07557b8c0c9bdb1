/*
 * One list of orders plus a flag marking whether its load has finished; isLoaded is mutable.
 */
package `in`.calteria.revampedorderlisting.model

import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrdersData(
    val orders: List<OrderListing> = listOf(),
    var isLoaded: Boolean = false,
) : Parcelable
