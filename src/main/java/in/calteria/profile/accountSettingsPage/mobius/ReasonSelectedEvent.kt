/*
 * Event reporting the type string of a selected reason.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

data class ReasonSelectedEvent(
    val type: String
) : AccountSettingsEvent()
