/*
 * Root of the side effects that update logic emits for the handler to run.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

sealed class AccountSettingsEffect
