/*
 * Action button state with no action, carrying only its text and enabled flag.
 */
package `in`.calteria.location

data class OutOfCoverageButtonState(
    override val text: String,
    override val isEnabled: Boolean
) :
    ActionButtonStates(text = text, isEnabled = isEnabled, action = null)
