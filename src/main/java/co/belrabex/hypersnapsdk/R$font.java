/*
 * Holds compile-time constant integer identifiers for four font resources, with values rising in
 * alphabetical name order.
 */
package co.belrabex.hypersnapsdk;

public final class R$font {
    public R$font() {
    }

    public static final int hv_muli = 2131296264;
    public static final int roboto_light = 2131296269;
    public static final int roboto_medium = 2131296270;
    public static final int roboto_regular = 2131296272;
}
