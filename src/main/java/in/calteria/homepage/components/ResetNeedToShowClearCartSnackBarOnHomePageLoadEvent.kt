/*
 * Carries one Boolean flag as a HomeEvent; as a data class, events with equal flags compare equal.
 */
package `in`.calteria.homepage.components

data class ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent(val needToShowClearCartSnackBarOnHomePageLoad:Boolean): HomeEvent
