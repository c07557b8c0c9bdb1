package `in`.calteria.slp.network.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Generic holder for additional string flags attached to action based data.
 */
@Parcelize
@Serializable
@Suppress("UNCHECKED_CAST")
data class Meta(
    val map: MutableMap<String, String> = HashMap()
) : Parcelable, MutableMap<String, Any?> by (map as MutableMap<String, Any?>)
