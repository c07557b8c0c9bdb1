/*
 * Pairs a required search term with an optional mutable string-to-string map; it is serializable
 * and Parcelable.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SearchObject(
    val searchTerm: String,
    val meta: MutableMap<String, String>? = null
) : Parcelable
