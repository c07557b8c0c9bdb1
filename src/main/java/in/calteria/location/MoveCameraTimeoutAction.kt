/*
 * Handles a timeout while moving the camera via search by logging it and showing the location
 * error bottom sheet. Its try-again button reruns the fragment's GPS check and prompt. Its cancel
 * button does nothing.
 */
package `in`.calteria.location

import com.calteria.user.R
import `in`.calteria.errors.ActionButton
import logging.CrashlyticsLogger

internal class MoveCameraTimeoutAction(private val fragment: NewLocationSelectionFragment): () -> Unit {
    override fun invoke() {
        CrashlyticsLogger.info("moveCameraViaSearchTimeoutRunnable called")
        val actionButton1 = ActionButton(
            text = fragment.getString(R.string.map_try_again),
            action = CheckGpsAndPromptAction(fragment)
        )
        val actionButton2 = ActionButton(
            text = fragment.getString(R.string.cancel),
            action = NoOpAction
        )

        fragment.showLocationBottomSheetError(actionButton1, actionButton2)
    }
}
