/*
 * Holds nullable store fields; @Parcelize generates the Parcelable code so instances can go into a
 * Bundle.
 */
package `in`.calteria.revampedothers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreDetailsData(
    val searchTerm: String?,
    val storeDzid: String?,
    val oldSubTag: String?,
    val oldTag: String?
) : Parcelable
