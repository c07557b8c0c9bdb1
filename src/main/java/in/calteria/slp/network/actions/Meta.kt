package `in`.calteria.slp.network.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Generic holder for additional string flags attached to action based data.
 */
@Parcelize
@Serializable
data class Meta(
    val map: MutableMap<String, String> = HashMap()
) : Parcelable, MutableMap<String, Any?> by HashMap()
