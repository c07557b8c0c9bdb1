/*
 * Pairs a button's label with the callback run when it is pressed.
 */
package `in`.calteria.errors

data class ActionButton(val text: String, val action: () -> Unit)
