/*
 * Same fields as ClearCartData, but typed as StoreEffects instead of StoreEvents.
 */
package cart

import app.feedback.action.ScreenAction

data class ClearCartEffect(
    val action: ScreenAction,
    val execute: (() -> Unit)? = null
) : StoreEffects
