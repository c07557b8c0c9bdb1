/*
 * Parcelable screen arguments made of a required source string and an optional home snapped
 * address.
 */
package `in`.calteria.profile.accountDeletionPage.model

import android.os.Parcelable
import com.calteria.pojo.Addresses
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteAccountScreenData(
    val source: String,
    val homeSnappedAddress: Addresses?
) : Parcelable
