/*
 * Event that carries the error from a failed or empty page fetch into the update logic.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

data class ApiFailureEvent(val error: Throwable) : AccountDeletionEvent()
