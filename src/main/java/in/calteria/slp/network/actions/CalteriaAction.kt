/*
 * Sealed base for parcelable, polymorphically serializable actions; each subtype reports its type
 * string and shares these key constants.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed class CalteriaAction : Parcelable {

    abstract fun type(): String

    companion object {
        const val KEY_FUNNEL_ID: String = "funnelId"
        const val KEY_SUBTAG: String = "subTag"
        const val KEY_TAG: String = "tag"
    }
}
