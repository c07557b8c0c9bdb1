/*
 * Pairs a ScreenAction with an optional callback, null by default, as a StoreEvents value.
 */
package cart

import app.feedback.action.ScreenAction

data class ClearCartData(
    val action: ScreenAction,
    val execute: (() -> Unit)? = null
) : StoreEvents
