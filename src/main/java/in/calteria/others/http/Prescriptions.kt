/*
 * Holds an optional list of image strings that is both Parcelable and Serializable.
 */
package `in`.calteria.others.http

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Prescriptions(
    val images: List<String>? = null
) : Parcelable, Serializable
