/*
 * Parcelable runner record; the last known location and its update time default to null when not
 * supplied.
 */
package `in`.calteria.revampedorderlisting.model

import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class Runner(
    val id: String,
    val name: String,
    val phone: String,
    val state: String,
    val lastKnownPartnerLocation: ListingLocation? = null,
    val locationLastUpdated: Long? = null
) : Parcelable
