/*
 * Data-class button state, adding value equality and copy over the inherited fields.
 */
package `in`.calteria.location

data class AddOrEditAddressButtonState(override val text: String, override val isEnabled: Boolean,override val action: (() -> Unit)?) : ActionButtonStates(text,isEnabled,action)
