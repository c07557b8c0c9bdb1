/*
 * Base button state: its label, enabled flag and optional action.
 */
package `in`.calteria.location

open class ActionButtonStates(open val text: String, open val isEnabled: Boolean,open val action:(()->Unit)?)
