/*
 * Event that carries only the selected reason, as a plain string.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

data class ReasonSelectedEvent(
    val reason: String
) : AccountDeletionEvent()
