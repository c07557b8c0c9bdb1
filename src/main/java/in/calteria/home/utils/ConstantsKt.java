/*
 * Public defaults for the home module: hex color strings in #RRGGBB form, a header media aspect
 * ratio as a float, and integer constants named after their values.
 */
package in.calteria.home.utils;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
    @NotNull
    public static final String DEFAULT_OVERLAY_TEXT_COLOR = "#FFFFFF";
    @NotNull
    public static final String DEFAULT_OVERLAY_TEXT_BG = "#5A27CF";

    @NotNull
    public static final String DEFAULT_MAX_SNACKBAR_BG = "#EF702E";

    public static final float DEFAULT_HEADER_MEDIA_ASPECT_RATIO = 0.33f;
    /**
     * Each NUMBER_n constant equals n. Changing a value without renaming it would make the name
     * wrong.
     */
    public static final int NUMBER_0 = 0;
    public static final int NUMBER_3 = 3;
    public static final int NUMBER_4 = 4;
    public static final int NUMBER_8 = 8;
    public static final int NUMBER_16 = 16;
    public static final int NUMBER_20 = 20;
    public static final int NUMBER_24 = 24;
}
