/*
 * Collects lowercase font keys, one per family and weight, as string constants on a stateless
 * singleton. Because these fields are compile-time constants, Java copies their values into the
 * classes that use them, so those classes must be recompiled after a value changes.
 */
package in.calteria.extensions;

import org.jetbrains.annotations.NotNull;

public final class CalteriaSpanConstants {
    @NotNull
    public static final CalteriaSpanConstants INSTANCE = new CalteriaSpanConstants();
    @NotNull
    public static final String GILROY_REGULAR = "gilroy-regular";
    @NotNull
    public static final String GILROY_NORMAL = "gilroy-normal";
    @NotNull
    public static final String GILROY_MEDIUM = "gilroy-medium";
    @NotNull
    public static final String GILROY_SEMI_BOLD = "gilroy-semibold";
    @NotNull
    public static final String GILROY_BOLD = "gilroy-bold";
    @NotNull
    public static final String GILROY_MEDIUM_ITALIC = "gilroy-mediumitalic";
    @NotNull
    public static final String MONTSERRAT_EXTRA_BOLD ="montserrat-extrabold";
    @NotNull
    public static final String MONTSERRAT_BOLD = "montserrat-bold";
    @NotNull
    public static final String SORA_REGULAR = "sora-regular";
    @NotNull
    public static final String SORA_BOLD = "sora-bold";

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private CalteriaSpanConstants() {
    }
}
