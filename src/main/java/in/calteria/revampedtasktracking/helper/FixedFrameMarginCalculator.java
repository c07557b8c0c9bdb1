package in.calteria.revampedtasktracking.helper;

import org.jetbrains.annotations.NotNull;

public final class FixedFrameMarginCalculator {

    @NotNull
    public static final FixedFrameMarginCalculator INSTANCE = new FixedFrameMarginCalculator();

    private FixedFrameMarginCalculator() {
    }

    private static final int MAX_MARGIN = 40;
    private static final float RADIUS_MULTIPLIER = 0.4f;
    private static final float TOP_MARGIN_MULTIPLIER = 1.1f;

    /**
     * Margin of the frame for the given slide offset
     *
     * @param threshold the slide factor after which the margin starts increasing
     * @param slideOffset the slide offset
     * @return the margin of the frame
     */
    public final int calculateFrameMargin(
            final float slideOffset,
            final float threshold
    ) {
        final int margin;
        if (slideOffset < threshold) {
            margin = 0;
        } else {
            // Past the threshold, the margin grows by 4 * MAX_MARGIN per unit of offset and is
            // truncated to an int. Threshold 0.5 with offset 0.75 gives 40, and offset 1.0 gives
            // 80, so the result can exceed MAX_MARGIN.
            margin = (int) ((slideOffset - threshold) * 4 * MAX_MARGIN);
        }

        return margin;
    }

    /**
     * The corner radius for the given margin
     *
     * @param margin the frame margin
     * @return the corner radius for the given margin
     */
    public final float calculateRadius(final int margin) {
        return margin * RADIUS_MULTIPLIER;
    }

    /**
     * The top margin for the given margin
     *
     * @param margin the frame margin
     * @return the top margin for the given margin
     */
    public final int calculateTopMargin(final int margin) {
        // The cast truncates: a margin of 40 gives 44.
        return (int) (margin * TOP_MARGIN_MULTIPLIER);
    }

}
