package `in`.calteria.revampedorderlisting.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * nextPage defaults to null when omitted.
 */
@Parcelize
data class ListingsData(var nextPage: String? = null, val listings: List<OrderListing>) : Parcelable
