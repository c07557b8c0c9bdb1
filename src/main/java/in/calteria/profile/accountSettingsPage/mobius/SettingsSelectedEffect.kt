/*
 * Effect carrying a single string payload for a selected setting.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

data class SettingsSelectedEffect(
    val data: String
) : AccountSettingsEffect()
