package combo

import `in`.core.ComboDetailAction

/**
 * A combo product was tapped to see its combo details.
 */
data class ComboDetailEvent(
    val screenAction: ComboDetailAction
) : ComboEvent
