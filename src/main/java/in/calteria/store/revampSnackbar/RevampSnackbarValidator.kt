package `in`.calteria.store.revampSnackbar

/**
 * Decides whether a response's snackbar info can drive the revamped snackbar: it must be present
 * and carry at least one offer state. The info is read with Gson, which can leave its list null
 * despite the declared type, so that is checked too.
 */
object RevampSnackbarValidator {

    @JvmStatic
    fun isValid(info: RevampSnackBarInfo?): Boolean {
        @Suppress("SENSELESS_COMPARISON")
        return info != null && info.offerStates != null && info.offerStates.isNotEmpty()
    }
}
