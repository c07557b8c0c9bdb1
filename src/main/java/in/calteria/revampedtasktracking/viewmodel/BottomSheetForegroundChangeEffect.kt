package `in`.calteria.revampedtasktracking.viewmodel

/**
 * Effect flag telling whether the bottom sheet shows a white foreground.
 */
internal data class BottomSheetForegroundChangeEffect(val showWhiteForeground: Boolean) : TaskEffect
