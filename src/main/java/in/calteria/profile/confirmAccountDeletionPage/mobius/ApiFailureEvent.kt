/*
 * Event carrying the error from a failed account deletion request.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

data class ApiFailureEvent(val error: Throwable) : ConfirmAccountDeletionEvent()
