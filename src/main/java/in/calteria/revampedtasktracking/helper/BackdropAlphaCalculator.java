package in.calteria.revampedtasktracking.helper;

import org.jetbrains.annotations.NotNull;

public final class BackdropAlphaCalculator {

    @NotNull
    public static final BackdropAlphaCalculator INSTANCE = new BackdropAlphaCalculator();

    private BackdropAlphaCalculator() {
    }

    /**
     * Calculate the alpha value based on the slide offset
     *
     * @param threshold The slide factor after which the alpha value starts changing
     * @param slideOffset The slide offset
     * @return The alpha value
     */
    public final float getAlphaValue(final float slideOffset, final float threshold) {
        final float result;
        if (slideOffset < threshold) {
            result = 0.0f;
        } else {
            // Grows linearly from 0 at the threshold and is not capped at 1. With threshold 0.5
            // and offset 1.0 this gives 0.6.
            result = (slideOffset - threshold) * 1.2f;
        }
        return result;
    }

}
