/*
 * A parcelable pair of two required strings, dzid and landingFrom.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContextForSearch(
    val dzid: String,
    val landingFrom: String
):Parcelable
