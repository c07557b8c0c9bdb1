package `in`.calteria.revampedtasktracking.helper

object BottomSheetHeaderAlphaCalculator {

    fun getAlphaValue(slideOffset: Float, threshold: Float): Float =
        // Above 0.7 the header is hidden whatever the threshold is.
        if (slideOffset > 0.7) {
            0.0f
        } else if (slideOffset > threshold) {
            // Fades five times faster than the offset moves.
            1 - (slideOffset - threshold) * 5f
        } else {
            1.0f
        }
}
