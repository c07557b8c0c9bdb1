package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Carries no state, so callers always use the single INSTANCE here.
 */
object DismissConfirmationPageEvent : ConfirmAccountDeletionEvent()
