/*
 * A parcelable home screen action tagged LOCAL_HIDE_NAVIGATION_BAR. The type property defaults to
 * that constant, and every instance compares equal.
 */
package `in`.calteria.home.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalHideNavigationBarAction(
    val type: String = TYPE
): HomeScreenAction(), Parcelable {
    override fun type(): String = TYPE

    // All instances are equal; only the action kind matters
    override fun equals(other: Any?): Boolean = other is LocalHideNavigationBarAction

    override fun hashCode(): Int = 1206192369

    /**
     * Prints the constant whatever the type property holds.
     */
    override fun toString(): String = "TYPE = $TYPE"

    companion object {
        const val TYPE = "LOCAL_HIDE_NAVIGATION_BAR"
    }
}
