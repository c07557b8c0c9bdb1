/*
 * Handles a map-load timeout by logging it and showing the fragment's location error bottom sheet
 * with two buttons. Try again reruns the strict GPS check and location fetch. Go back sets a
 * canceled result and finishes the activity.
 */
package `in`.calteria.location

import com.calteria.user.R
import `in`.calteria.errors.ActionButton
import logging.CrashlyticsLogger

internal class LoadMapTimeoutAction(private val fragment: NewLocationSelectionFragment): () -> Unit {
    override fun invoke() {
        CrashlyticsLogger.info("loadMapTimeoutRunnable called")
        val actionButton1 = ActionButton(
            text = fragment.getString(R.string.try_again),
            action = RetryLocationFetchAction(fragment)
        )
        val actionButton2 = ActionButton(
            text = fragment.getString(`in`.dortarix.hypersdk.R.string.go_back),
            action = GoBackAction(fragment)
        )

        fragment.showLocationBottomSheetError(actionButton1, actionButton2)
    }
}
