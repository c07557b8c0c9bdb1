/*
 * Event carrying the user's feedback text for an account deletion request.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

data class DeleteAccountRequestEvent(val feedbackData: String) : ConfirmAccountDeletionEvent()
