/*
 * Bundles three Boolean flags into one HomeEvent; equality depends on all three values.
 */
package `in`.calteria.homepage.components

data class ShowBxgyFtueBottomSheetEvent(val isShowBottomSheet:Boolean, val isGpsOn:Boolean, val isLocationPermissionEnabled:Boolean): HomeEvent
