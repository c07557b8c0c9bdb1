/*
 * Carries nullable query parameters that are serializable and Parcelable; dzid and category stay
 * mutable while the others are fixed.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class QueryContext(
    val tabType: String?,
    var dzid: String?,
    var category: String? = null,
    val filters: String? = null,
    val queryMeta: String? = null
) : Parcelable
