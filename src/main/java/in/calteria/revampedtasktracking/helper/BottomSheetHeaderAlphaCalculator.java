package in.calteria.revampedtasktracking.helper;

import org.jetbrains.annotations.NotNull;

public final class BottomSheetHeaderAlphaCalculator {

    @NotNull
    public static final BottomSheetHeaderAlphaCalculator INSTANCE = new BottomSheetHeaderAlphaCalculator();

    private BottomSheetHeaderAlphaCalculator() {
    }

    public final float getAlphaValue(final float slideOffset, final float threshold) {
        final float result;
        // Above 0.7 the header is hidden whatever the threshold is.
        if (slideOffset > 0.7) {
            result = 0.0f;
        } else {
            if (slideOffset > threshold) {
                // Fades five times faster than the offset moves.
                result = 1 - (slideOffset - threshold) * 5f;
            } else {
                result = 1.0f;
            }
        }

        return result;
    }

}
