package `in`.calteria.revampedtasktracking.helper

object BackdropAlphaCalculator {

    /**
     * Calculate the alpha value based on the slide offset
     *
     * @param threshold The slide factor after which the alpha value starts changing
     * @param slideOffset The slide offset
     * @return The alpha value
     */
    fun getAlphaValue(slideOffset: Float, threshold: Float): Float =
        if (slideOffset < threshold) {
            0.0f
        } else {
            // Grows linearly from 0 at the threshold and is not capped at 1. With threshold 0.5
            // and offset 1.0 this gives 0.6.
            (slideOffset - threshold) * 1.2f
        }
}
