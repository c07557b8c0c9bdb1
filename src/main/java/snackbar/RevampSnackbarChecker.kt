package snackbar

import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo

/**
 * Decides whether the revamped snackbar has anything to show for a screen's presenter info.
 */
object RevampSnackbarChecker {

    /**
     * True only when there is presenter info with at least one offer state; null info (no revamp
     * data passed to the screen) or an empty state list means the old snackbar is used.
     */
    @JvmStatic
    fun canShow(info: PresenterRevampSnackBarInfo?): Boolean =
        info != null && info.offerStates.isNotEmpty()
}
