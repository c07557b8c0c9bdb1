/*
 * Groups string constants under three nested holder classes, each a singleton with a private
 * constructor and an INSTANCE field. The strings are compile-time constants, so Java inlines them
 * at each use, and callers never need INSTANCE to read them.
 */
package in.calteria.homepage;

import org.jetbrains.annotations.NotNull;

public final class HomePageConstants {

    /**
     * Outer singleton; it holds no state, and the private constructor keeps this the only
     * instance.
     */
    @NotNull
    public static final HomePageConstants INSTANCE = new HomePageConstants();

    private HomePageConstants() {
    }

    /**
     * First fold constants: a launch session id property key and a widgets key.
     */
    public static final class FirstFoldConstants {
        @NotNull
        public static final FirstFoldConstants INSTANCE = new FirstFoldConstants();

        private FirstFoldConstants() {

        }

        @NotNull
        public static final String EVENT_PROPS_LAUNCH_SESSION_ID = "eventprops_launch_session_id";

        @NotNull
        public static final String FIRST_FOLD_WIDGETS = "first_fold_widgets";
    }

    /**
     * LDD constants mix keys such as gps_status and reason with plain values such as active, empty
     * and the digit strings.
     */
    public static final class LDDConstants {
        @NotNull
        public static final LDDConstants INSTANCE = new LDDConstants();

        private LDDConstants() {

        }

        @NotNull
        public static final String GPS_STATUS = "gps_status";

        @NotNull
        public static final String REASON = "reason";

        @NotNull
        public static final String LDD_RESOLVED_FLAG = "ldd_resolved_flag";

        @NotNull
        public static final String ADDRESS_POSITION = "address_position";

        @NotNull
        public static final String CART_DZID = "cart_dzid";

        @NotNull
        public static final String ACTIVE = "active";

        @NotNull
        public static final String EMPTY = "empty";

        @NotNull
        public static final String BUTTON_TITLE = "button_title";

        @NotNull
        public static final String CALTERIA_DAILY = "calteria_daily";

        @NotNull
        public static final String MARKET_PLACE = "market_place";

        @NotNull
        public static final String BOTTOM_SHEET_TYPE = "bottom_sheet_type";

        @NotNull
        public static final String SUB_TEXT = "sub_text";

        /**
         * One and zero are kept as strings, so they match other strings by String.equals, not
         * numerically.
         */
        @NotNull
        public static final String ONE_1 = "1";

        @NotNull
        public static final String ZERO_0 = "0";
    }

    /**
     * Scroll spy event names for view and click, plus a scroller text key.
     */
    public static final class SpyScrollConstants {
        @NotNull
        public static final SpyScrollConstants INSTANCE = new SpyScrollConstants();

        private SpyScrollConstants() {

        }

        @NotNull
        public static final String SCROLL_SPY_VIEWED = "scroll_spy_viewed";

        @NotNull
        public static final String SCROLL_SPY_CLICKED = "scroll_spy_clicked";

        @NotNull
        public static final String SCROLLER_TEXT = "scroller_text";
    }

}
