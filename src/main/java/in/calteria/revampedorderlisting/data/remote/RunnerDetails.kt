/*
 * Runner identity, phone and state as non-null strings, Parcelable for passing between Android
 * components.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RunnerDetails(
    val id: String,
    val name: String,
    val phone: String,
    val state: String,
) : Parcelable
