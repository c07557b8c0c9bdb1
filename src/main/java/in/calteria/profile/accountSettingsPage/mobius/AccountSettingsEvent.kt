package `in`.calteria.profile.accountSettingsPage.mobius

/**
 * Sealed so the when expression in AccountSettingsLogic.update covers every case without an else.
 */
sealed class AccountSettingsEvent
