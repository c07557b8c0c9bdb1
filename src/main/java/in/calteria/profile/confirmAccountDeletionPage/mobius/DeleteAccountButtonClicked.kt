package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Carries no state, so one shared instance is used and the constructor stays private.
 */
object DeleteAccountButtonClicked : ConfirmAccountDeletionEvent()
