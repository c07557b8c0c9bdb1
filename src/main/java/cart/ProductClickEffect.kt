/*
 * Store effect pairing a screen action with a reset callback to run.
 */
package cart

import app.feedback.action.ScreenAction

data class ProductClickEffect(
    val action: ScreenAction,
    val resetAction: () -> Unit
) : StoreEffects
