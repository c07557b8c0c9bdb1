/*
 * Cancels the flow: sets a canceled activity result, then finishes the hosting activity.
 */
package `in`.calteria.location

import android.app.Activity

internal class GoBackAction(private val fragment: NewLocationSelectionFragment): () -> Unit {
    override fun invoke() {
        with(fragment) {
            setActivityResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }
}
