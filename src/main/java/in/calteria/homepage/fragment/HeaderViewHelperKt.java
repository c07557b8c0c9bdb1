/*
 * Holds a single private constant, a default loop count of eight.
 */
package in.calteria.homepage.fragment;

public final class HeaderViewHelperKt {

    private static final int DEFAULT_LOOP_COUNT = 8;

}
