/*
 * Wraps an account deletion response so it can travel as an AccountDeletionEvent.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionResponse

data class ApiSuccessEvent(
    val data: AccountDeletionResponse    // response data
) : AccountDeletionEvent()
