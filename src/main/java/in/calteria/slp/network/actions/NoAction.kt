/*
 * Marks the absence of an action and is serialized under the NO_ACTION name.
 */
package `in`.calteria.slp.network.actions

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName(NoAction.TYPE)
data class NoAction(val actionType: String = TYPE) : CalteriaAction() {
    /**
     * Every NoAction equals every other whatever its actionType, so hashCode returns one constant
     * to match.
     */
    override fun equals(other: Any?) = other != null && other is NoAction

    override fun hashCode() = 1334385268

    override fun toString() = "TYPE = $TYPE"

    companion object {
        const val TYPE = "NO_ACTION"
    }

    override fun type(): String = TYPE
}
