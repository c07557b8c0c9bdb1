package `in`.calteria.profile.accountSettingsPage.mobius

/**
 * Carries no data, so the single INSTANCE is used. The constructor is private.
 */
object FetchAccountSettingsPageRetryEvent : AccountSettingsEvent()
