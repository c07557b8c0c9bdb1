/*
 * Event carrying a successfully received AccountSettingsResponse as an AccountSettingsEvent.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsResponse

data class ApiSuccessEvent(
    val response: AccountSettingsResponse
) : AccountSettingsEvent()
