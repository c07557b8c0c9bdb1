/*
 * Store event with a screen action and a reset callback that does nothing by default.
 */
package cart

import app.feedback.action.ScreenAction

data class AddOrRemoveClickEvent internal constructor(
    val action: ScreenAction,
    val resetAction: () -> Unit = {}
) : StoreEvents
