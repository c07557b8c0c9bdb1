/*
 * Pairs an optional RedefinedLocation with optional ContactDetails as one Parcelable value
 * generated by @Parcelize.
 */
package `in`.calteria.others.http

import android.os.Parcelable
import com.calteria.pojo.ContactDetails
import `in`.calteria.others.RedefinedLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationDetailsCap(
    val location: RedefinedLocation?,
    val contactDetails: ContactDetails?
) : Parcelable
