/*
 * Store event pairing a screen action with a required reset callback.
 */
package cart

import app.feedback.action.ScreenAction

data class ProductClickEvent(
    val action: ScreenAction,
    val resetAction: () -> Unit
) : StoreEvents
