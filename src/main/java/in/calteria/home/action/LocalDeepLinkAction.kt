/*
 * A parcelable home screen action tagged LOCAL_DEEP_LINK. Its type property defaults to that
 * constant, and every instance compares equal.
 */
package `in`.calteria.home.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalDeepLinkAction(
    val type: String = TYPE
): HomeScreenAction(), Parcelable {
    override fun type(): String = TYPE

    // All instances are equal; only the action kind matters
    override fun equals(other: Any?): Boolean = other is LocalDeepLinkAction

    /**
     * The constant hash is consistent with equals treating all instances alike.
     */
    override fun hashCode(): Int = -839966855

    override fun toString(): String = "TYPE = $TYPE"

    companion object {
        const val TYPE = "LOCAL_DEEP_LINK"
    }
}
