/*
 * A parcelable pair of a required dzid and an optional origin string.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartInfoRequestData(
    val dzid: String,
    val origin: String?
) : Parcelable
