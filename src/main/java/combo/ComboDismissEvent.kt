package combo

/**
 * The combo bottom sheet was closed; status is the sheet state the model keeps afterwards.
 */
data class ComboDismissEvent(
    val status: Boolean
) : ComboEvent
