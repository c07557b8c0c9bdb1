/*
 * Holds a pillion task state, an optional display state and the name of the active screen, which
 * defaults to PRE_TRACK_ORDER_PILLION.
 */
package `in`.calteria.pillion.lookingforpartner.driver

import com.calteria.dataclasses.PillionDisplayState

data class PillionState constructor(
    val pillionTaskState: CalteriaPillionTaskState,
    val pillionDisplayState: PillionDisplayState? = null,
    val activeScreen: String = PRE_TRACK_ORDER_PILLION,
) {
    /**
     * Screen names that activeScreen can hold.
     */
    companion object {
        const val TRACK_ORDER = "TRACK_ORDER"
        const val PRE_TRACK_ORDER_PILLION = "PRE_TRACK_ORDER_PILLION"
        const val ORDER_DETAILS = "ORDER_DETAILS"
        const val RETRY_RIDE = "RETRY_RIDE"
    }
}
