/*
 * Carries the error from a failed or empty listing fetch into update logic.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

data class ApiFailureEvent(val error: Throwable) : AccountSettingsEvent()
