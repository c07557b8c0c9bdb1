/*
 * Holds button text, an enabled flag and an optional action, and passes all three to
 * ActionButtonStates.
 */
package `in`.calteria.location

data class ConfirmLocationButtonState(
    override val text: String,
    override val isEnabled: Boolean,
    override val action: (() -> Unit)?
) : ActionButtonStates(text, isEnabled, action)
