/*
 * Keeps private row counts from two to five, each with a same-suffix aspect ratio string, plus a
 * label for the expanded state and a background type string. Nothing outside this class can read
 * them.
 */
package in.calteria.home.uimodels;

import org.jetbrains.annotations.NotNull;

public final class HomeUiModelsKt {
    private static final int ROW_COUNT_2 = 2;
    private static final int ROW_COUNT_3 = 3;
    private static final int ROW_COUNT_4 = 4;
    private static final int ROW_COUNT_5 = 5;
    @NotNull
    private static final String EXPANDED_CTA_TEXT = "View fewer categories";
    @NotNull
    private static final String BG_SOLID = "SOLID";
    /**
     * The ratios are stored as text with a trailing F, so a reader must parse them. They fall from
     * 2.23 to 0.734 as the suffix rises from 2 to 5.
     */
    @NotNull
    private static final String ASPECT_RATIO_2 = "2.23F";
    @NotNull
    private static final String ASPECT_RATIO_3 = "1.45F";
    @NotNull
    private static final String ASPECT_RATIO_4 = "1.05F";
    @NotNull
    private static final String ASPECT_RATIO_5 = "0.734F";
}
