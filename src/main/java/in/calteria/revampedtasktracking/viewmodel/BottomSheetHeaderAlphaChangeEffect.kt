package `in`.calteria.revampedtasktracking.viewmodel

/**
 * Effect carrying a float alpha value for the bottom sheet header.
 */
data class BottomSheetHeaderAlphaChangeEffect(val alpha: Float) : TaskEffect
